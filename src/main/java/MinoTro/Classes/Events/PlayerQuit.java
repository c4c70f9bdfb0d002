/*
 * Handles a player leaving while their current_arena is set. It frees their team slot, teleports
 * them to the lobby spawn and decrements the arena's online counter. It then counts how many
 * enabled teams still hold a player; if exactly one is left, it dispatches bw silent_endgame for
 * that arena. Finally it clears current_arena and sets emergency_quit, which PlayerJoin reads on
 * the next join to restore the lobby state. The order matters: the slot must be freed before
 * counting, and current_arena must still hold the arena name while the loops read it.
 */
package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {

	private MainClass main;
	public PlayerQuit(MainClass main) {
		this.main = main;
	}
	
    @EventHandler
   public void onPlayerQuit(PlayerQuitEvent e) {
		  if(!"none".equals(main.dataConfig.get("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena"))){
			  // av stops the search at the first matching slot on an enabled team. So at most one
			  // slot is freed and at most one teleport happens.
			  boolean av = false;
			  
              Player player = e.getPlayer();
              
              // Loads the lobby world so the lookup below returns it for the teleport.
              Bukkit.createWorld(new WorldCreator(main.getConfig().getString("general.lobbyspawn.world")));
			   World lobbyw = main.getServer().getWorld(main.getConfig().getString("general.lobbyspawn.world"));
              
  
  			String[] teams = {"blue", "red", "green", "yellow", "dark_green","dark_red","dark_blue","purple","pink"};
  
  			      	for(int x1 = 0; x1 < teams.length; x1++) {
  						 int autoselect = 1;
  			      		 while (autoselect <= main.mapsConfig.getInt(("maps." + main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".general.team_size"))) {
  			        			 	if(av == false) {
  			        			 		if((main.mapsConfig.getString(("maps." + main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + (autoselect)))).equalsIgnoreCase(player.getName()) == true) {
  			        			 			// Only a slot on a team whose enabled flag is true is
  			        			 			// freed. A name found on a disabled team leaves av
  			        			 			// false, and the player is not teleported here.
  			        			 			if(main.mapsConfig.getBoolean(("maps." + main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".enabled"))){
  	  			        			 		av = true;
  							    			  // Writing "none" frees the slot, and the counting
  							    			  // loop below treats "none" as empty.
  							    			  main.mapsConfig.set(("maps." + main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + (autoselect)), "none");
  	  									  main.saveAll();
  	  				                      player.teleport(new Location(lobbyw, main.getConfig().getDouble("general.lobbyspawn.x"), main.getConfig().getDouble("general.lobbyspawn.y"), main.getConfig().getDouble("general.lobbyspawn.z")));
  	  			        			 		}
  			        			 		}
  			        			 	}
  			        			 autoselect++;
  			        			 }
  			      	}  
  			      	
  				 	// Read before current_arena is reset, so the counter update and the endgame
  				 	// check can still use the arena name.
  				 	String LastArena = main.dataConfig.getString("miccelaneous.playerdata." + player.getName() + ".general.current_arena");	

				 
						  // Example: online 5 becomes 4.
						  main.mapsConfig.set(("maps." + LastArena + ".players.online"), ((main.mapsConfig.getInt("maps." + LastArena + ".players.online")) - 1));
						  main.saveAll();
  			      	
  			      	// Count teams that still have at least one player in the arena
  			      	int TeamsLeft = 0;

  			        // av is reset for each team, so each enabled team adds at most 1 to TeamsLeft
  			        // however many players it has. Example: red with two players and blue with one
  			        // give 2.
  			        for(int x1 = 0; x1 < teams.length; x1++) {
  			        	av = false;
  				         int autoselect = 1;
  				             while (autoselect <= main.mapsConfig.getInt(("maps." + main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(player.getName()).getName() + ".general.current_arena") + ".general.team_size"))) {
  				        		 if(av == false) {
  				      	    	   if((main.mapsConfig.getString(("maps." + main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(player.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + (autoselect)))).equalsIgnoreCase("none") == false) {
  				      	    		if(main.mapsConfig.getBoolean(("maps." + main.dataConfig.get("miccelaneous.playerdata." + Bukkit.getPlayer(player.getName()).getName() + ".general.current_arena") + ".teams." + teams[x1] + ".enabled"))){
  			  				      	    		av = true;
  			  										TeamsLeft++;
  				      	    		}
  				      	       }
  				        		}
  				              autoselect++;				      	    	    
  				       	 }	      	
  				      }

  			// Cleared before the online-player scan, so the leaving player no longer matches
  			// LastArena there.
  			main.dataConfig.set(("miccelaneous.playerdata." + player.getName() + ".general.current_arena"), "none");  							
  			
  			// Only exactly one remaining team triggers the endgame; 0 or 2 or more do nothing
  			// here.
  			if(TeamsLeft == 1) {
	  			boolean allow_next = true;
	  			// Every online player still in LastArena passes the check, but allow_next limits
	  			// the endgame command to one dispatch.
	  			for(Player pl : Bukkit.getOnlinePlayers()) {
	  				
	  				if(main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(LastArena)) {
		      		    player.setGameMode(GameMode.SURVIVAL);
		      		    main.dataConfig.set(("miccelaneous.playerdata." + player.getName() + ".general.spectator"), false);
				      		if(allow_next) {
				      		allow_next = false;
				      		// The arena name passed is the matching player's entry, which equals
				      		// LastArena ignoring case.
				      		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "bw silent_endgame "+ (main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena")));
				      		}
	  				}
	  			}
  			}
              
  		    main.getConfig().options().copyDefaults(true);
		      main.dataConfig.set(("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena"), "none"); 
		      // With emergency_quit true, PlayerJoin sends the player to the lobby and restores
		      // their saved items on their next join.
		      main.dataConfig.set(("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.emergency_quit"), true); 
		      main.saveAll();
           }  
   }
}

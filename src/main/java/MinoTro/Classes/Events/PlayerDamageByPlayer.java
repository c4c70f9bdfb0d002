/*
 * Applies two damage rules. Players can never hurt specially named villagers, and once an arena
 * has started, hits between members of the same team are cancelled. The damaged entity's arena
 * comes from dataConfig. Team membership is found by scanning every team's player slots in
 * mapsConfig for both the victim's and the damager's names.
 */
package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class PlayerDamageByPlayer  implements Listener {

	private MainClass main;
	public PlayerDamageByPlayer(MainClass main) {
		this.main = main;
	}

	@EventHandler
    public void onPlayerDamage(EntityDamageByEntityEvent e) {
		// This cancel does not depend on any arena. It only looks at the damager and victim types
		// and at the colour-coded prefix of the victim's custom name.
		if((e.getDamager().getType() == EntityType.PLAYER) && (e.getEntity().getType() == EntityType.VILLAGER) && (e.getEntity().getCustomName() != null) && (e.getEntity().getCustomName().startsWith("§7[§e"))) { e.setCancelled(true); }
		
    	if(!"none".equals(main.dataConfig.get("miccelaneous.playerdata." + e.getEntity().getName() + ".general.current_arena"))){
    		String Current_map_name = main.dataConfig.getString(("miccelaneous.playerdata." + e.getEntity().getName() + ".general.current_arena"));
    		// The team check runs only while started is above 100.
    		if((main.mapsConfig.getInt("maps." + Current_map_name + ".general.started") > 100)) {
    			String[] teams = {"blue", "red", "green", "yellow", "dark_green","dark_red","dark_blue","purple","pink"};
    			String PlayerTeam = "none";
    			String DamagerTeam = "none";
            	// Checks slots player1 to playerN for each of the nine teams, where N is
            	// team_size. If a name sits in several slots, the last team scanned wins.
            	for(int x1 = 0; x1 < teams.length; x1++) {
            		 int autoselect = 1;
            		 while (autoselect <= main.mapsConfig.getInt(("maps." + Current_map_name + ".general.team_size"))) {
            			 if(main.mapsConfig.getString(("maps." + Current_map_name + ".teams." + teams[x1] + ".players.player" + (autoselect))).equalsIgnoreCase(e.getEntity().getName())) {
            				 PlayerTeam = teams[x1];
            			 }
            			 
            			 if(main.mapsConfig.getString(("maps." + Current_map_name + ".teams." + teams[x1] + ".players.player" + (autoselect))).equalsIgnoreCase(e.getDamager().getName())) {
            				 DamagerTeam = teams[x1];
            			 }
            			 autoselect++;
            		 }
            	}
            	
            	// Entities found in no slot, such as a mob damager, keep "none". So two unlisted
            	// entities count as the same team, and the damage is cancelled.
            	if(PlayerTeam.equals(DamagerTeam)) {
            		e.setCancelled(true);
            	}
	    		
    		}
    	}
    }	
}

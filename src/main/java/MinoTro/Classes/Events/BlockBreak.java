package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class BlockBreak implements Listener
{
	private MainClass main;
	public BlockBreak(MainClass main) 
	{
	    this.main = main;
	}
	
	 @EventHandler
	 public void onBlockBreak (BlockBreakEvent e)
	 {
		 // Only players whose stored arena is not "none" are restricted; a player with no
		 // playerdata entry makes getString return null and this throws NullPointerException.
		 if (!main.dataConfig.getString("miccelaneous.playerdata." + (e.getPlayer().getName()) + ".general.current_arena").equalsIgnoreCase("none"))
		 {
			 // A block may be broken only if the block at the same Y and Z, 5000 lower on X, is
			 // air; otherwise the break is cancelled.
			 if (e.getPlayer().getWorld().getBlockAt(e.getBlock().getX() - 5000, e.getBlock().getY(), e.getBlock().getZ()).getType() != Material.AIR)
			 {
				 e.setCancelled(true);
			 }
			 
			 // These checks must follow the non-air cancel, so a wooden, iron or gold pressure
			 // plate at the offset position re-allows the break.
			 if (e.getPlayer().getWorld().getBlockAt(e.getBlock().getX() - 5000, e.getBlock().getY(), e.getBlock().getZ()).getType() == Material.WOOD_PLATE)
			 {
				 e.setCancelled(false);
			 }
			 
			 if (e.getPlayer().getWorld().getBlockAt(e.getBlock().getX() - 5000, e.getBlock().getY(), e.getBlock().getZ()).getType() == Material.IRON_PLATE)
			 {
				 e.setCancelled(false);
			 }
			 
			 if (e.getPlayer().getWorld().getBlockAt(e.getBlock().getX() - 5000, e.getBlock().getY(), e.getBlock().getZ()).getType() == Material.GOLD_PLATE)
			 {
				 e.setCancelled(false);
			 }
			 
			 // teams and teams_cc are parallel: index i gives a team's config key and its colour
			 // code.
			 String[] teams = {"blue", "red", "green", "yellow", "dark_green", "dark_red", "dark_blue", "purple", "pink"};
			 String[] teams_cc = {"\u00a79", "\u00a7c", "\u00a7a", "\u00a7e", "\u00a72", "\u00a74", "\u00a71", "\u00a75", "\u00a7d"};
			 
			 if (e.getBlock().getType() == Material.BED_BLOCK)
			 {
				 String PlayerTeam = "none";
				 if (this.main.dataConfig.get("miccelaneous.playerdata." + (e.getPlayer().getName()) + ".general.current_arena") != "none")
				 {
					 String Current_map_name = this.main.dataConfig.getString("miccelaneous.playerdata." + (e.getPlayer().getName()) + ".general.current_arena");
					 // The breaker's team is looked up only once the map's started value exceeds
					 // 100; otherwise PlayerTeam stays "none".
					 if (main.mapsConfig.getInt("maps." + Current_map_name + ".general.started") > 100)
					 {
				    	 for(int x1 = 0; x1 < teams.length; x1++)
				    	 {
				    		 // Scans slots player1 to playerN, where N is team_size; if several
				    		 // slots match, the last one wins.
				    		 for(int autoselect = 1; autoselect <= main.mapsConfig.getInt("maps." + Current_map_name + ".general.team_size"); autoselect++)
				    		 {
				    			 if (main.mapsConfig.getString("maps." + Current_map_name + ".teams." + teams[x1] + ".players.player" + autoselect).equalsIgnoreCase(e.getPlayer().getName()))
				    			 {
					    			 PlayerTeam = teams[x1];
					    		 }
				    		 }
					     }
					 }
				 }
				 // The bed is removed first so the loop below finds which team's bed position is
				 // now air.
				 e.getBlock().setType(Material.AIR);
				 
				 for(int x1 = 0; x1 < teams.length; x1++)
				 {
					 int x = this.main.mapsConfig.getInt("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + (e.getPlayer().getName()) + ".general.current_arena") + ".teams." + teams[x1] + ".location.bed.x");
					 int y = this.main.mapsConfig.getInt("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + (e.getPlayer().getName()) + ".general.current_arena") + ".teams." + teams[x1] + ".location.bed.y");
					 int z = this.main.mapsConfig.getInt("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + (e.getPlayer().getName()) + ".general.current_arena") + ".teams." + teams[x1] + ".location.bed.z");
					 // A team counts as newly broken only when its bed position is air and its
					 // broken flag is unset, so each team is announced once.
					 if (e.getPlayer().getWorld().getBlockAt(x, y, z).getType() == Material.AIR && !(this.main.mapsConfig.getBoolean("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + (e.getPlayer().getName()) + ".general.current_arena") + ".teams." + teams[x1] + ".broken")))
					 {
						 // PlayerTeam is either the "none" literal or an element of teams, so
						 // identity matches only the breaker's own team; breaking your own bed
						 // puts it back.
						 if (PlayerTeam == teams[x1])
						 {
							e.getBlock().setType(Material.BED_BLOCK);
						 }
						 else
						 {
                            this.main.mapsConfig.set("maps." + this.main.dataConfig.get("miccelaneous.playerdata." + (e.getPlayer().getName()) + ".general.current_arena") + ".teams." + teams[x1] + ".broken", true);
                            for ( Player pl : Bukkit.getOnlinePlayers())
                            {
                                if (this.main.dataConfig.getString("miccelaneous.playerdata." + pl.getName() + ".general.current_arena").equalsIgnoreCase(this.main.dataConfig.getString("miccelaneous.playerdata." + (e.getPlayer().getName()) + ".general.current_arena")))
                                {
                                    // The title goes through the console to every online player
                                    // whose current arena equals the breaker's, ignoring case.
                                    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), "title " + Bukkit.getPlayer(pl.getName()).getName() + " title {\"text\":\"§f●•∙ §cКровать команды " + teams_cc[x1] + teams[x1] + "§c разрушена! §f∙•●\",\"color\":\"gold\"}");
                                }
                            }
                        }
				     }
				 }
			 }
		 }
	 }
}

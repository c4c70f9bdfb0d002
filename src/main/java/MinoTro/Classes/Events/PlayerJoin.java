/*
 * Runs on join and does two things. First, it creates any missing per-player records in
 * dataConfig. Then, if the last session ended with emergency_quit set, it resets the player in the
 * lobby and restores the inventory and armour stored under inventories.<name>. PlayerQuit sets
 * that flag when a player leaves during an arena. All records are keyed by player name. Each
 * missing key is written and saved on its own, so a brand-new player causes six saves.
 */
package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.WorldCreator;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerJoin implements Listener {
	
	private MainClass main;
	public PlayerJoin(MainClass main) {
		this.main = main;
	}
	 	
	   @EventHandler
	    public void onPlayerJoin(PlayerJoinEvent e) {
		   // The defaults are: current_arena "none"; wins, loses and plays 0; emergency_quit and
		   // spectator false. Keys that already exist are left alone, so stats survive rejoining.
		   // Each write also enables copyDefaults on the main config before saving.
		   if(!main.dataConfig.contains("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena")) { main.getConfig().options().copyDefaults(true); main.dataConfig.set(("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena"), "none"); main.saveAll(); }
		   if(!main.dataConfig.contains("miccelaneous.playerdata." + e.getPlayer().getName() + ".stats.wins")) { main.getConfig().options().copyDefaults(true); main.dataConfig.set(("miccelaneous.playerdata." + e.getPlayer().getName() + ".stats.wins"), 0); main.saveAll(); }
		   if(!main.dataConfig.contains("miccelaneous.playerdata." + e.getPlayer().getName() + ".stats.loses")) { main.getConfig().options().copyDefaults(true); main.dataConfig.set(("miccelaneous.playerdata." + e.getPlayer().getName() + ".stats.loses"), 0); main.saveAll(); }
		   if(!main.dataConfig.contains("miccelaneous.playerdata." + e.getPlayer().getName() + ".stats.plays")) { main.getConfig().options().copyDefaults(true); main.dataConfig.set(("miccelaneous.playerdata." + e.getPlayer().getName() + ".stats.plays"), 0); main.saveAll(); }
		   if(!main.dataConfig.contains("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.emergency_quit")) { main.getConfig().options().copyDefaults(true); main.dataConfig.set(("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.emergency_quit"), false); main.saveAll(); }
		   if(!main.dataConfig.contains("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.spectator")) { main.getConfig().options().copyDefaults(true); main.dataConfig.set(("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.spectator"), false); main.saveAll(); }
		   
		   
		   
		   // Only true after PlayerQuit marked the player as having left an arena mid-game.
		   if(main.dataConfig.getBoolean("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.emergency_quit") == true) {
			   // Loads the lobby world first, so the lookup by the same configured name finds a
			   // loaded world for the teleport.
			   Bukkit.createWorld(new WorldCreator(main.getConfig().getString("general.lobbyspawn.world")));
			   World lobbyw = main.getServer().getWorld(main.getConfig().getString("general.lobbyspawn.world"));
	              e.getPlayer().teleport(new Location(lobbyw, main.getConfig().getDouble("general.lobbyspawn.x"), main.getConfig().getDouble("general.lobbyspawn.y"), main.getConfig().getDouble("general.lobbyspawn.z")));
	              e.getPlayer().setGameMode(GameMode.SURVIVAL);
	              // The inventory and armour are cleared first, so nothing carried from the arena
	              // mixes with the restored items.
	              e.getPlayer().getInventory().clear();
	              e.getPlayer().getInventory().setArmorContents(null);
	              e.getPlayer().setAllowFlight(false);
	              e.getPlayer().setFlying(false);
	              // Health is set to the player's health scale, and food is set to the maximum of
	              // 20.
	              e.getPlayer().setHealth(e.getPlayer().getHealthScale());
	              e.getPlayer().setFoodLevel(20);
				   // Slots 0 to 35 are the hotbar and main storage. Every slot is overwritten with
				   // its saved stack; a missing entry gives null, which leaves that slot empty.
				   for (int x = 0; x < 36; x++) {
						ItemStack itemstack = main.dataConfig.getItemStack("inventories." + e.getPlayer().getName() + ".slot" + x);
				   e.getPlayer().getInventory().setItem(x, itemstack);
				   }  
				   
					// Armour is restored from separate keys in the same way; a missing piece
					// leaves that armour slot empty.
					ItemStack helmet = main.dataConfig.getItemStack("inventories." + e.getPlayer().getName() + ".armor.helmet");
					ItemStack chestplate = main.dataConfig.getItemStack("inventories." + e.getPlayer().getName() + ".armor.chestplate");
					ItemStack leggings = main.dataConfig.getItemStack("inventories." + e.getPlayer().getName() + ".armor.leggings");
					ItemStack boots = main.dataConfig.getItemStack("inventories." + e.getPlayer().getName() + ".armor.boots");
					e.getPlayer().getInventory().setHelmet(helmet);
					e.getPlayer().getInventory().setChestplate(chestplate);
					e.getPlayer().getInventory().setLeggings(leggings);
					e.getPlayer().getInventory().setBoots(boots);
			   
			   // Cleared so the restore runs only once per quit. No saveAll follows here, so this
			   // change reaches the file with the next save.
			   main.dataConfig.set(("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.emergency_quit"), false); 
		   }
	    }
}

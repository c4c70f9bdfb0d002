/*
 * Screens each command a player types before the server runs it, using per-player flags in
 * dataConfig and lobby coordinates in the main config. A spectator's next command is cancelled and
 * they are returned to survival at the lobby. Players inside an arena may only run commands
 * starting with /sw or /bw unless they hold bedwars.cmds. A bare /sw is cancelled and replaced by
 * bw about.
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
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandBlacklist implements Listener
{
	private MainClass main;
	public CommandBlacklist(MainClass main) 
	{
	    this.main = main;
	}
	
	 @EventHandler
	 public void onPlayerCommandPreprocess (PlayerCommandPreprocessEvent e)
	 {
		 // Clearing the flag here means this spectator path only runs for one command; the arena
		 // check below still runs in the same call.
		 if (main.dataConfig.getBoolean("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.spectator"))
		 {
			 e.setCancelled(true);
			 main.dataConfig.set("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.spectator", false);
			 e.getPlayer().setGameMode(GameMode.SURVIVAL);
			 // The lobby world is created or loaded before the lookup, so getWorld can find it
			 // even if it was not loaded yet.
			 Bukkit.createWorld(new WorldCreator(main.getConfig().getString("general.lobbyspawn.world")));
			 World lobbyw = main.getServer().getWorld(main.getConfig().getString("general.lobbyspawn.world"));
			 e.getPlayer().teleport(new Location(lobbyw, main.getConfig().getDouble("general.lobbyspawn.x"), main.getConfig().getDouble("general.lobbyspawn.y"), main.getConfig().getDouble("general.lobbyspawn.z")));
		 }
		 // current_arena ends with none when the player is outside any game; only the prefix of
		 // the typed text is checked.
		 if (!e.getMessage().startsWith("/sw") && !e.getMessage().startsWith("/bw") && !main.dataConfig.getString("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena").endsWith("none") && !e.getPlayer().hasPermission("bedwars.cmds"))
		 {
			 if (main.langConfig.contains("language.command_block"))
			 {
				 e.getPlayer().sendMessage(main.langConfig.getString("language.command_block"));
			 }
			 else
			 {
				 // When the language entry is missing, the built-in text is sent and also written
				 // to langConfig and saved, so later blocks read it from there.
				 main.getConfig().options().copyDefaults(true);
				 e.getPlayer().sendMessage("§cВы не можете ипользовать команды во время игры! Напишите §7/bw leave§c, чтобы выйти!");
				 main.langConfig.set("language.command_block", "§cВы не можете ипользовать команды во время игры! Напишите §7/bw leave§c, чтобы выйти!");
				 main.saveAll();
			 }
			 e.setCancelled(true);
		 }
		 
		 if ("/sw".equals(e.getMessage()))
		 {
			 e.setCancelled(true);
			 main.getServer().dispatchCommand(e.getPlayer(), "bw about");
		 }
	 }
}

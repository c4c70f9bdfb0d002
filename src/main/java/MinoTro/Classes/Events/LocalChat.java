/*
 * Restricts chat according to game state read from dataConfig. Spectators have their messages
 * cancelled and get a notice. Players in an arena have the normal broadcast cancelled, and the
 * text goes only to online players whose current_arena matches theirs, formatted with the admin or
 * the normal template from the main config. Players whose current_arena ends with none chat
 * normally.
 */
package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class LocalChat implements Listener
{
	private MainClass main;
	public LocalChat(MainClass main) 
	{
	    this.main = main;
	}
	
	 @EventHandler
	 public void onAsyncPlayerChat (AsyncPlayerChatEvent e)
	 {
		 if (main.dataConfig.getBoolean("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.spectator"))
		 {
			 e.setCancelled(true);
			 if (main.langConfig.contains("language.spec_chat"))
			 {
				 e.getPlayer().sendMessage(main.langConfig.getString("language.spec_chat"));
			 }
			 else
			 {
				 // When the language entry is missing, the built-in text is sent, stored in
				 // langConfig and saved, so later notices come from the file.
				 main.getConfig().options().copyDefaults(true);
				 e.getPlayer().sendMessage("§cВы не можете комментировать происходящее т.к. вы - наблюдатель! Напишите §7/bw leave§c, чтобы выйти!");
				 main.langConfig.set("language.spec_chat", "§cВы не можете комментировать происходящее т.к. вы - наблюдатель! Напишите §7/bw leave§c, чтобы выйти!");
				 main.saveAll();
			 }
		 }
		 if (!main.dataConfig.getBoolean("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.spectator"))
		 {
		 if (!main.dataConfig.getString("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena").endsWith("none"))
		 {
			 e.setCancelled(true);
			 
			 for ( Player pl : Bukkit.getOnlinePlayers())
			 {
				 // The sender's own entry also matches, so the sender sees their own message; the
				 // comparison ignores case.
				 if (this.main.dataConfig.getString("miccelaneous.playerdata." + e.getPlayer().getName() + ".general.current_arena").equalsIgnoreCase(this.main.dataConfig.getString("miccelaneous.playerdata." + Bukkit.getPlayer(pl.getName()).getName() + ".general.current_arena")))
		         {
					 // The template depends on the sender's bedwars.admin permission, not the
					 // recipient's.
					 if (e.getPlayer().hasPermission("bedwars.admin"))
					 {
						 // <player> is replaced before <message> is inserted, so a message that
						 // itself contains <player> is shown as typed.
						 Bukkit.getPlayer(pl.getName()).sendMessage(main.getConfig().getString("chat.admin_message_format").replace("<player>", e.getPlayer().getName()).replace("<message>", e.getMessage()));
					 }
					 else
					 {
						 Bukkit.getPlayer(pl.getName()).sendMessage(main.getConfig().getString("chat.message_format").replace("<player>", e.getPlayer().getName()).replace("<message>", e.getMessage()));
					 }
		         }
			 }
		 }
		 }
	 }
}

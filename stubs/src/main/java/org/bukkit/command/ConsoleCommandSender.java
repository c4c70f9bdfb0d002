// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
	public boolean hasPermission(String permission) {
		return true;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[console] " + message);
	}
}

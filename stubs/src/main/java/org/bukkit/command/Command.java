// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.command;

public class Command {
	private final String name;

	public Command(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}

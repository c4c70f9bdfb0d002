// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit;

public class WorldCreator {
	private final String name;

	public WorldCreator(String name) {
		this.name = name;
	}

	public String name() {
		return name;
	}
}

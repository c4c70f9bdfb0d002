// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit;

public class Chunk {
	private boolean loaded = true;

	/**
	 * Always true here; Bukkit's load returns false when loading fails.
	 */
	public boolean load() {
		loaded = true;
		return true;
	}

	public void unload() {
		loaded = false;
	}

	public boolean isLoaded() {
		return loaded;
	}
}

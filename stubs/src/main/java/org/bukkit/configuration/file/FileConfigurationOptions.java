// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	/** The plug-in never adds defaults, so there is nothing to copy. */
	public FileConfigurationOptions copyDefaults(boolean value) {
		return this;
	}
}

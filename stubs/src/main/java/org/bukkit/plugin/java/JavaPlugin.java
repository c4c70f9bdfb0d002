// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
// The loader names the plug-in with init(name); its files live in plugins/<name>/.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class JavaPlugin implements Plugin, CommandExecutor {
	private File configFile;
	private FileConfiguration config;

	public void init(String name) {
		configFile = new File("plugins/" + name + "/config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public PluginCommand getCommand(String name) {
		return getServer().getPluginCommand(name);
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/**
	 * Loads only the data folder's file, while Bukkit also sets the config.yml inside the plug-in
	 * jar as its defaults.
	 */
	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(configFile);
	}

	public void saveConfig() {
		try {
			((YamlConfiguration) getConfig()).save(configFile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

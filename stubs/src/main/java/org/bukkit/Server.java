// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
// The server's state: worlds, players, commands, events, scheduler; what it prints goes to one stream.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {
	private final PrintStream out;
	private final Map<String, World> worlds = new LinkedHashMap<String, World>();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, PluginCommand> commands = new LinkedHashMap<String, PluginCommand>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ScoreboardManager scoreboardManager = new ScoreboardManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public Server(PrintStream out) {
		this.out = out;
	}

	public void print(String line) {
		out.println(line);
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ScoreboardManager getScoreboardManager() {
		return scoreboardManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public World getWorld(String name) {
		return worlds.get(name);
	}

	public World createWorld(String name) {
		if (name != null && !worlds.containsKey(name)) {
			worlds.put(name, new World(name));
		}
		return worlds.get(name);
	}

	public Collection<World> getWorlds() {
		return worlds.values();
	}

	public Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(players.values());
	}

	/**
	 * Needs the exact name here, unlike Bukkit, whose getPlayer also matches the closest online
	 * name that begins with the given text.
	 */
	public Player getPlayer(String name) {
		return players.get(name);
	}

	public void addPlayer(Player player) {
		players.put(player.getName(), player);
	}

	public void removePlayer(Player player) {
		players.remove(player.getName());
	}

	public void registerCommand(String name, CommandExecutor executor) {
		commands.put(name, new PluginCommand(name, executor));
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/** Runs the plug-in command named by the first word; any other command is only printed. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		// An unknown command is only printed to the server stream here, while Bukkit tells the
		// sender that the command is unknown.
		if (command == null) {
			print("[server] /" + commandLine);
			return false;
		}
		try {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			print("[server] error: an internal error occurred while running /" + commandLine + ": " + e);
			return true;
		}
	}
}

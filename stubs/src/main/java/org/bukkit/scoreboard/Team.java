// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.OfflinePlayer;

public class Team {
	public enum Option {
		NAME_TAG_VISIBILITY
	}

	public enum OptionStatus {
		ALWAYS
	}

	private final String name;
	private String prefix = "";
	private final List<String> players = new ArrayList<String>();

	Team(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}

	/**
	 * Keeps duplicates; a Bukkit team holds each name once.
	 */
	public void addPlayer(OfflinePlayer player) {
		players.add(player.getName());
	}

	public List<String> getPlayers() {
		return players;
	}

	// Name tags and invisible teammates are what a client shows; the stand-in's players hit each other as the plug-in lets them
	public void setOption(Option option, OptionStatus status) {
	}

	public void setCanSeeFriendlyInvisibles(boolean value) {
	}

	public void setAllowFriendlyFire(boolean value) {
	}
}

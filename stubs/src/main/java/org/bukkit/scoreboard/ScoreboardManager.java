// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.scoreboard;

public class ScoreboardManager {
	private final Scoreboard main = new Scoreboard();

	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}

	public Scoreboard getMainScoreboard() {
		return main;
	}
}

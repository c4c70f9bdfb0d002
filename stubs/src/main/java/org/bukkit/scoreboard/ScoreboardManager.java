// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.scoreboard;

public class ScoreboardManager {
	public Scoreboard getNewScoreboard() {
		return new Scoreboard();
	}
}

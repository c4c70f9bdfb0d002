// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Objective {
	private String displayName;
	private DisplaySlot slot;
	private final Map<String, Score> scores = new LinkedHashMap<String, Score>();

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		this.slot = slot;
	}

	public DisplaySlot getDisplaySlot() {
		return slot;
	}

	public Score getScore(String entry) {
		Score score = scores.get(entry);
		if (score == null) {
			score = new Score(entry);
			scores.put(entry, score);
		}
		return score;
	}

	/**
	 * Absent from Bukkit's Objective; the console's board line lists entries with it.
	 */
	public Map<String, Score> getScores() {
		return scores;
	}
}

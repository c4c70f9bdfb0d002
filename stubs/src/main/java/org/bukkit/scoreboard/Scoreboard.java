// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {
	private final List<Objective> objectives = new ArrayList<Objective>();
	private final List<Team> teams = new ArrayList<Team>();

	/**
	 * Name and criteria are ignored, while Bukkit throws on a name that is already registered.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		Objective objective = new Objective();
		objectives.add(objective);
		return objective;
	}

	public Team registerNewTeam(String name) {
		Team team = new Team(name);
		teams.add(team);
		return team;
	}

	public Objective getObjective(DisplaySlot slot) {
		for (Objective objective : objectives) {
			if (objective.getDisplaySlot() == slot) {
				return objective;
			}
		}
		return null;
	}

	public List<Team> getTeams() {
		return teams;
	}
}

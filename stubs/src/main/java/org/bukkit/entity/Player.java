// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends HumanEntity implements CommandSender, OfflinePlayer {
	private final boolean op;
	private final Set<String> permissions = new HashSet<String>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight, flying;
	private double health = 20;
	private int foodLevel = 20;
	private Scoreboard scoreboard;

	public Player(String name, Location location, boolean op) {
		super(name, location);
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		return op || permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}

	public Scoreboard getScoreboard() {
		return scoreboard;
	}

	public void playEffect(Location location, Effect effect, int data) {
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public void setGameMode(GameMode gameMode) {
		this.gameMode = gameMode;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setAllowFlight(boolean allowFlight) {
		this.allowFlight = allowFlight;
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setFlying(boolean flying) {
		this.flying = flying;
	}

	public boolean isFlying() {
		return flying;
	}

	/**
	 * No range check here: Bukkit throws IllegalArgumentException for health below 0 or above the
	 * maximum, while this keeps any value.
	 */
	public void setHealth(double health) {
		this.health = health;
	}

	public double getHealth() {
		return health;
	}

	public double getHealthScale() {
		return 20;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	/**
	 * Always slot 0, where Bukkit gives the held hotbar slot.
	 */
	public ItemStack getItemInHand() {
		return getInventory().getItem(0);
	}
}

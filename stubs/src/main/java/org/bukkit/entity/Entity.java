// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final EntityType type;
	private Location location;
	private String customName;

	public Entity(EntityType type, Location location) {
		this.type = type;
		this.location = location;
	}

	public EntityType getType() {
		return type;
	}

	public String getName() {
		return customName != null ? customName : type.name();
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomName(String name) {
		this.customName = name;
	}

	/** Whether a client shows the name above the entity: the console prints every name anyway. */
	public void setCustomNameVisible(boolean visible) {
	}

	public void remove() {
		location.getWorld().removeEntity(this);
	}

	public World getWorld() {
		return location.getWorld();
	}

	public Location getLocation() {
		return location;
	}

	/**
	 * Always succeeds here; Bukkit's teleport can return false when the move fails.
	 */
	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}
}

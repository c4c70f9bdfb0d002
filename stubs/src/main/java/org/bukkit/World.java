// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class World {
	private final String name;
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		String key = x + "," + y + "," + z;
		Block block = blocks.get(key);
		if (block == null) {
			block = new Block(this, x, y, z);
			blocks.put(key, block);
		}
		return block;
	}

	/** A copy, so that callers may remove entities while they loop over it. */
	public List<Entity> getEntities() {
		return new ArrayList<Entity>(entities);
	}

	public Entity spawnEntity(Location location, EntityType type) {
		return add(new Entity(type, location));
	}

	public Item dropItem(Location location, ItemStack item) {
		return (Item) add(new Item(location, item));
	}

	/**
	 * Plays nothing here, while Bukkit plays the sound to players near the location.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
	}

	public Entity add(Entity entity) {
		entities.add(entity);
		return entity;
	}

	public void removeEntity(Entity entity) {
		entities.remove(entity);
	}
}

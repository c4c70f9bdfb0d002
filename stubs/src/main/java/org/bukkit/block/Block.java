// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
	private final World world;
	private final int x, y, z;
	private Material type = Material.AIR;
	private byte data;
	private final String[] lines = {"", "", "", ""};

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
		this.data = 0;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}

	public Location getLocation() {
		return new Location(world, x, y, z);
	}

	public int getTypeId() {
		return type.getId();
	}

	public byte getData() {
		return data;
	}

	public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
		this.type = Material.getMaterial(type);
		this.data = data;
		return true;
	}

	public boolean setTypeId(int type) {
		return setTypeIdAndData(type, (byte) 0, true);
	}

	public BlockState getState() {
		return type == Material.SIGN_POST ? new Sign(lines.clone()) : new BlockState();
	}

	/** The text of a sign block, as the console's sign line writes it. */
	public String[] getLines() {
		return lines;
	}
}

// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class HumanEntity extends Entity {
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	private Inventory openInventory;

	public HumanEntity(String name, Location location) {
		super(EntityType.PLAYER, location);
		this.name = name;
	}

	@Override
	public String getName() {
		return name;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The inventory on the player's screen: an opened one, else the player's own. */
	public Inventory getOpenInventory() {
		return openInventory != null ? openInventory : inventory;
	}

	public InventoryView openInventory(Inventory inventory) {
		openInventory = inventory;
		sendMessage("(opens \"" + inventory.getTitle() + "\")");
		return new InventoryView();
	}

	public void closeInventory() {
		openInventory = null;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print("[" + name + "] " + message);
	}
}

// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.ItemStack;

import standin.CancellableEvent;

public class InventoryClickEvent extends CancellableEvent {
	private final HumanEntity whoClicked;
	private final ItemStack currentItem;

	public InventoryClickEvent(HumanEntity whoClicked, ItemStack currentItem) {
		this.whoClicked = whoClicked;
		this.currentItem = currentItem;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}
}

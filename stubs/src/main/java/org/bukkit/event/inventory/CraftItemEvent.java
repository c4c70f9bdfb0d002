// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;

import standin.CancellableEvent;

public class CraftItemEvent extends CancellableEvent {
	private final HumanEntity whoClicked;

	public CraftItemEvent(HumanEntity whoClicked) {
		this.whoClicked = whoClicked;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}
}

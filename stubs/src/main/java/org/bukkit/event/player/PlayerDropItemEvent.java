// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.event.player;

import org.bukkit.entity.Item;

import standin.CancellableEvent;

public class PlayerDropItemEvent extends CancellableEvent {
	private final Item drop;

	public PlayerDropItemEvent(Item drop) {
		this.drop = drop;
	}

	public Item getItemDrop() {
		return drop;
	}
}

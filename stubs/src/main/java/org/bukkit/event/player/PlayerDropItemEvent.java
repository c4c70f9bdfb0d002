// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;

import standin.CancellableEvent;

public class PlayerDropItemEvent extends CancellableEvent {
	private final Player player;
	private final Item drop;

	public PlayerDropItemEvent(Player player, Item drop) {
		this.player = player;
		this.drop = drop;
	}

	public Player getPlayer() {
		return player;
	}

	public Item getItemDrop() {
		return drop;
	}
}

// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

import standin.CancellableEvent;

public class BlockBreakEvent extends CancellableEvent {
	private final Block block;
	private final Player player;

	public BlockBreakEvent(Block block, Player player) {
		this.block = block;
		this.player = player;
	}

	public Block getBlock() {
		return block;
	}

	public Player getPlayer() {
		return player;
	}
}

// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
// A right-click with the item in hand; on a block when one is given (the action is then RIGHT_CLICK_BLOCK, else none).
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {
	private final Player player;
	private final Block block;
	private final boolean hasItem;

	public PlayerInteractEvent(Player player, Block block) {
		this.player = player;
		this.block = block;
		this.hasItem = player.getItemInHand() != null;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean hasBlock() {
		return block != null;
	}

	public Action getAction() {
		return block != null ? Action.RIGHT_CLICK_BLOCK : null;
	}

	public Block getClickedBlock() {
		return block;
	}

	public boolean hasItem() {
		return hasItem;
	}
}

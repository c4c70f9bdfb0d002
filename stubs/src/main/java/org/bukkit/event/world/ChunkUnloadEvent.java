// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.event.world;

import org.bukkit.Chunk;

import standin.CancellableEvent;

public class ChunkUnloadEvent extends CancellableEvent {
	private final Chunk chunk;

	public ChunkUnloadEvent(Chunk chunk) {
		this.chunk = chunk;
	}

	public Chunk getChunk() {
		return chunk;
	}
}

// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.map;

import java.util.ArrayList;
import java.util.List;

public class MapView {
	private final List<MapRenderer> renderers = new ArrayList<MapRenderer>();

	/** A copy, so that callers may remove renderers while they loop over it. */
	public List<MapRenderer> getRenderers() {
		return new ArrayList<MapRenderer>(renderers);
	}

	public void addRenderer(MapRenderer renderer) {
		renderers.add(renderer);
	}

	public boolean removeRenderer(MapRenderer renderer) {
		return renderers.remove(renderer);
	}
}

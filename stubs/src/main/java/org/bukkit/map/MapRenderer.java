// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.map;

import org.bukkit.entity.Player;

public abstract class MapRenderer {
	public abstract void render(MapView map, MapCanvas canvas, Player player);
}

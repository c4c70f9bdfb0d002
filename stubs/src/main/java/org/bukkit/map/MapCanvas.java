// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
// Records what is drawn on it, one line a drawing.
package org.bukkit.map;

import java.awt.Image;
import java.util.ArrayList;
import java.util.List;

public class MapCanvas {
	private final List<String> drawn = new ArrayList<String>();

	public void drawImage(int x, int y, Image image) {
		drawn.add("image " + image.getWidth(null) + "x" + image.getHeight(null) + " at " + x + "," + y);
	}

	public List<String> getDrawn() {
		return drawn;
	}
}

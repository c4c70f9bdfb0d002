/*
 * Reads /logo.png from the classpath on the first render and keeps it in the field, then draws it
 * from the canvas's top-left corner on each render; a read that throws skips drawing and is tried
 * again on the next render.
 */
package MinoTro.Classes.Miccelaneous;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.bukkit.entity.Player;
import org.bukkit.map.MapCanvas;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

// Рисует логотип плагина (logo.png, 128x128) на каждой новой карте
public class MapRenderLogo extends MapRenderer {
	
	private BufferedImage logo;
	
	@Override
	public void render(MapView map, MapCanvas canvas, Player player) {
		try {
			if (logo == null) {
				logo = ImageIO.read(MapRenderLogo.class.getResource("/logo.png"));
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		canvas.drawImage(0, 0, logo);
	}
}

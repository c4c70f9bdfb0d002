/*
 * Replaces the renderers of each map as it is initialised with a single new MapRenderLogo. The old
 * renderers are removed before the new one is added, so each map draws through that one renderer
 * only.
 */
package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;
import MinoTro.Classes.Miccelaneous.MapRenderLogo;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.MapInitializeEvent;
import org.bukkit.map.MapRenderer;
import org.bukkit.map.MapView;

public class MapInitialise  implements Listener {
	
	private MainClass main;
	public MapInitialise(MainClass main) {
		this.main = main;
	}
	
	@EventHandler
    public void onMapInitialise(MapInitializeEvent event) {
        MapView map = event.getMap();
        for(MapRenderer renders : map.getRenderers()) {
            map.removeRenderer(renders);
        }
        map.addRenderer(new MapRenderLogo());
    }
}

/*
 * Keeps chunks loaded by cancelling every chunk unload event the server fires, whatever the world
 * or the arena state.
 */
package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkUnloadEvent;

public class ChunkUnload implements Listener
{
	private MainClass main;
	public ChunkUnload(MainClass main) 
	{
	    this.main = main;
	}
	
	 @EventHandler
	 public void onChunkUnloaded (ChunkUnloadEvent event)
	 {
		 event.setCancelled(true);
	 }
}

/*
 * Stops crafting whenever the player's current_arena entry in dataConfig is anything other than
 * the exact string none, including when the entry is absent.
 */
package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.CraftItemEvent;

public class CraftItem implements Listener
{
	private MainClass main;
	public CraftItem(MainClass main) 
	{
	    this.main = main;
	}
	
	 @EventHandler
	 public void onCraftItem (CraftItemEvent e)
	 {
		 if (!"none".equals(main.dataConfig.get("miccelaneous.playerdata." + (e.getWhoClicked().getName()) + ".general.current_arena")))
		 {
			 e.setCancelled(true);
		 }
	 }
}

/*
 * Prevents dropping the team selector item, recognised by its display name §eКоманда compared
 * ignoring case; other items drop normally.
 */
package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerDropItemEvent;

public class ItemDrop implements Listener
{
	private MainClass main;
	public ItemDrop(MainClass main) 
	{
	    this.main = main;
	}
	
	 @EventHandler
	 public void onItemDrop (PlayerDropItemEvent e)
	 {
		 if ("§eКоманда".equalsIgnoreCase(e.getItemDrop().getItemStack().getItemMeta().getDisplayName()))
		 {
			 e.setCancelled(true);
		 }
	 }
	 
}

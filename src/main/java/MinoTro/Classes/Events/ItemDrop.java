package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;

import org.bukkit.entity.Player;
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
		 Player p = e.getPlayer();
		 
		 if ("§eКоманда".equalsIgnoreCase(e.getItemDrop().getItemStack().getItemMeta().getDisplayName()))
		 {
			 e.setCancelled(true);
		 }
	 }
	 
}

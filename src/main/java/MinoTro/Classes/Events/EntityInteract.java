/*
 * Handles right-clicks on villagers according to whether the player is in an arena. Outside one, a
 * villager whose custom name starts with the shop prefix refuses the click with a message. Inside
 * one, any villager click is cancelled and replaced by an 18-slot menu showing a row of shop
 * categories over a row of filler panes.
 */
package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EntityInteract implements Listener
{
	private MainClass main;
	public EntityInteract(MainClass main) 
	{
	    this.main = main;
	}
	
	 @EventHandler
	 public void onVillagerInteract (PlayerInteractEntityEvent e)
	 {
		 // A missing current_arena entry does not equal none, so that player takes the in-arena
		 // branch below.
		 if ("none".equals(this.main.dataConfig.get("miccelaneous.playerdata." + (e.getPlayer().getName()) + ".general.current_arena")))
		 { 
			 if (e.getRightClicked().getType() == EntityType.VILLAGER && e.getRightClicked().getCustomName() != null && (e.getRightClicked().getCustomName().startsWith("§7[§e")))
		     {
				 e.setCancelled(true);
				 e.getPlayer().sendMessage("§cПрежде, чем покупать у барыги, войди в игру!");
		     }
		 }
		 else
		 {
		     if (e.getRightClicked().getType() == EntityType.VILLAGER)
		     {
		         e.setCancelled(true);
		         Inventory Shop = Bukkit.createInventory(null , 18 , "§4Выбирай, что хочешь!");
			     // Filler pane with data value 7, named with only formatting codes so it shows no
			     // visible title.
			     ItemStack Empty = new ItemStack(Material.STAINED_GLASS_PANE, 1, Short.parseShort("0"), Byte.valueOf("7"));
			     ItemMeta Empty_meta = Empty.getItemMeta();
			     Empty_meta.setDisplayName("§r§e§o§r");
			     Empty.setItemMeta(Empty_meta);
			     // Categories and Categories_mat are parallel arrays: index x pairs a label with
			     // its icon, so both must keep the same length and order.
			     String[] Categories = {"Блоки", "Еда", "Броня", "Кирки", "Мечи", "Луки", "Сундуки", "Зелья", "Разное"};
			     Material[] Categories_mat = {Material.SANDSTONE, Material.APPLE, Material.CHAINMAIL_CHESTPLATE, Material.STONE_PICKAXE, Material.IRON_SWORD, Material.BOW, Material.CHEST, Material.POTION, Material.FLINT_AND_STEEL};
			     // addItem fills the first free slots, so the nine categories land in slots 0 to 8
			     // of the new inventory.
			     for ( int x = 0; x < Categories.length; x++)
			     {
			    	 ItemStack Category = new ItemStack(Categories_mat[x], 1);
			      	 ItemMeta Category_meta = Category.getItemMeta();
			     	 Category_meta.setDisplayName("§e" + Categories[x]);
			     	 Category.setItemMeta(Category_meta);
			     	 Shop.addItem(Category);
			     }
			     
			     // Slots 9 to 17 form the second row, each set to the same filler pane.
			     for (int x = 9; x < 18; x++)
			     {
			    	 Shop.setItem(x, Empty);
			     }
			     
			     e.getPlayer().openInventory(Shop);
		     }
		 }
	 }
}

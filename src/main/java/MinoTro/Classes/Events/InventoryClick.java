/*
 * Handles every inventory click for a shop and a team picker built from named item stacks, using
 * the clicked item's display name as the only key, tested by a long chain of independent if
 * statements. A name that starts with a product prefix runs a purchase: the click is cancelled, a
 * button sound plays, and a counted stack of named currency is swapped for the goods. A category
 * header name builds and opens a fresh 27-slot page with a header row, a filler row and priced
 * listings whose names begin with those same product prefixes. A name holding a team colour code
 * plus a team name moves the clicker into a free slot of that team in the arena configuration
 * reached through main, then saves. Any null met along the way ends the handler through the catch
 * at its end.
 */
package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stateless apart from the reference to main, so one instance can serve every player's clicks; all
 * per-player and per-arena data is read from and written to main's configuration objects on each
 * click.
 */
public class InventoryClick implements Listener {

    /**
     * Gives access to mapsConfig, dataConfig and saveAll, which the team-selection part uses to
     * read arena settings, move the player between team slots and persist the result; the shop
     * part does not touch it.
     */
    private MainClass main;

    /**
     * Stores the given main reference for later clicks; nothing is read from it here, so
     * construction has no side effects.
     */
    public InventoryClick(MainClass main) {
        this.main = main;
    }

    /**
     * Runs once per inventory click. The same clicked item is tested against every branch in
     * order, because no branch returns early. A shop listing, a category header and a team item
     * each match a different prefix, so in practice only one branch acts on a given click.
     */
    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        // The whole body is guarded because almost every branch starts from
        // event.getCurrentItem().getItemMeta().getDisplayName(). A click on an empty slot, or on
        // an item with no meta or no display name, makes this chain throw NullPointerException.
        // The catch below then ends the handler with no effect beyond any branches that already
        // ran.
        try {
            // Kept only for the team-selection part, which needs the clicker's name to build
            // configuration paths and needs to close their inventory; the shop branches call
            // event.getWhoClicked() directly instead.
            HumanEntity player = event.getWhoClicked();
            // Any item whose name contains this text is locked in place: the click is cancelled,
            // and nothing else happens in this branch.
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains("§eКоманда")) {
                event.setCancelled(true);
            }
            // This is the exact display name given to the filler panes in rows 9 to 17 of every
            // shop page, so clicks on those panes are cancelled and cannot move them.
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains("§r§e§o§r")) {
                event.setCancelled(true);
            }
            // Purchase pattern shared by every prefix branch down to the WEB one: build a cost
            // stack of currency, play a sound, cancel the click, and trade only if the player
            // holds enough. Here 1 named CLAY_BRICK buys 2 SANDSTONE. The prefix matches the
            // listing name built for the blocks page, which begins with "§eSANDSTONE".
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eSANDSTONE")) {
                // The stack's amount is the price and its display name is the currency marker.
                // containsAtLeast and removeItem compare with item similarity, which includes the
                // display name, so a plain unnamed CLAY_BRICK does not count toward the price and
                // is never taken.
                ItemStack Bronze = new ItemStack (Material.CLAY_BRICK, 1);
                ItemMeta Bronze_meta = Bronze.getItemMeta();
                Bronze_meta.setDisplayName("§cБронза");
                Bronze.setItemMeta(Bronze_meta);
                // The sound and the cancellation happen before the balance check, so a player who
                // cannot pay still hears the click and the listing still stays in the shop; the
                // purchase itself simply does not happen.
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                // containsAtLeast adds up every stack similar to Bronze across the player
                // inventory and compares the total to 1. The currency can therefore be split over
                // several slots, for example two stacks of three bricks each.
                if(event.getWhoClicked().getInventory().containsAtLeast(Bronze, 1)) {
                    // removeItem takes away as many similar items as the cost stack's amount, here
                    // 1, drawing from several slots if needed. That is why the amount given to the
                    // ItemStack constructor must equal the price checked just above.
                    event.getWhoClicked().getInventory().removeItem(Bronze);
                    // The goods are a new unnamed stack, so they do not carry the listing's price
                    // text in their name.
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.SANDSTONE, 2));
                }
            }
            // Price 7 named bricks for 1 ENDER_STONE. Both the constructor amount and the
            // containsAtLeast argument are 7 and must change together; if only one changed, the
            // check and the deduction would disagree.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eENDER_STONE")) {
                ItemStack Bronze = new ItemStack (Material.CLAY_BRICK, 7);
                ItemMeta Bronze_meta = Bronze.getItemMeta();
                Bronze_meta.setDisplayName("§cБронза");
                Bronze.setItemMeta(Bronze_meta);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(Bronze, 7)) {
                    event.getWhoClicked().getInventory().removeItem(Bronze);
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.ENDER_STONE, 1));
                }
            }
            // 14 named bricks buy 7 GLASS, so a player holding 20 bricks ends with 6 bricks and 7
            // glass. The "§eGLASS" prefix does not also match the "§eGLOWSTONE" listing, because
            // the fourth letter differs.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eGLASS")) {
                ItemStack Bronze = new ItemStack (Material.CLAY_BRICK, 14);
                ItemMeta Bronze_meta = Bronze.getItemMeta();
                Bronze_meta.setDisplayName("§cБронза");
                Bronze.setItemMeta(Bronze_meta);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(Bronze, 14)) {
                    event.getWhoClicked().getInventory().removeItem(Bronze);
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.GLASS, 7));
                }
            }
            // Same price and yield as the glass branch: 14 named bricks for 7 GLOWSTONE.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eGLOWSTONE")) {
                ItemStack Bronze = new ItemStack (Material.CLAY_BRICK, 14);
                ItemMeta Bronze_meta = Bronze.getItemMeta();
                Bronze_meta.setDisplayName("§cБронза");
                Bronze.setItemMeta(Bronze_meta);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(Bronze, 14)) {
                    event.getWhoClicked().getInventory().removeItem(Bronze);
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.GLOWSTONE, 7));
                }
            }
            // First branch paid in the second currency: 3 IRON_INGOT named with the silver marker
            // buy one IRON_BLOCK. The display name set on the cost stack must match the name
            // carried by the player's ingots, or they are not counted.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eIRON_BLOCK")) {
                ItemStack Iron = new ItemStack (Material.IRON_INGOT, 3);
                ItemMeta Iron_meta = Iron.getItemMeta();
                Iron_meta.setDisplayName("§7Серебро");
                Iron.setItemMeta(Iron_meta);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(Iron, 3)) {
                    event.getWhoClicked().getInventory().removeItem(Iron);
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.IRON_BLOCK, 1));
                }
            }
            // 1 named brick for 3 APPLE. The prefix "§eAPPLE" cannot match the golden apple
            // listing, because that name continues "§eGOLDEN".
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eAPPLE")) {
                ItemStack Bronze = new ItemStack (Material.CLAY_BRICK, 1);
                ItemMeta Bronze_meta = Bronze.getItemMeta();
                Bronze_meta.setDisplayName("§cБронза");
                Bronze.setItemMeta(Bronze_meta);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(Bronze, 1)) {
                    event.getWhoClicked().getInventory().removeItem(Bronze);
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.APPLE, 3));
                }
            }
            // 2 named bricks for 1 COOKED_BEEF, the second listing on the food page.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eCOOKED_BEEF")) {
                ItemStack Bronze = new ItemStack (Material.CLAY_BRICK, 2);
                ItemMeta Bronze_meta = Bronze.getItemMeta();
                Bronze_meta.setDisplayName("§cБронза");
                Bronze.setItemMeta(Bronze_meta);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(Bronze, 2)) {
                    event.getWhoClicked().getInventory().removeItem(Bronze);
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.COOKED_BEEF, 1));
                }
            }
            // Paid in the third currency: 2 GOLD_INGOT named with the gold marker buy 1
            // GOLDEN_APPLE. The stack is called cost rather than Bronze here, but it works exactly
            // the same way.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eGOLDEN_APPLE")) {
                ItemStack cost = new ItemStack (Material.GOLD_INGOT, 2);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§6Золото");
                cost.setItemMeta(cost_meta);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 2)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE, 1));
                }
            }
            // 1 named brick buys a LEATHER_HELMET; the goods carry no enchantment, unlike the
            // chainmail tiers below.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eLEATHER_HELMET")) {
                ItemStack Bronze = new ItemStack (Material.CLAY_BRICK, 1);
                ItemMeta Bronze_meta = Bronze.getItemMeta();
                Bronze_meta.setDisplayName("§cБронза");
                Bronze.setItemMeta(Bronze_meta);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(Bronze, 1)) {
                    event.getWhoClicked().getInventory().removeItem(Bronze);
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.LEATHER_HELMET, 1));
                }
            }
            // 1 named brick buys LEATHER_BOOTS; same pattern as the helmet.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eLEATHER_BOOTS")) {
                ItemStack Bronze = new ItemStack (Material.CLAY_BRICK, 1);
                ItemMeta Bronze_meta = Bronze.getItemMeta();
                Bronze_meta.setDisplayName("§cБронза");
                Bronze.setItemMeta(Bronze_meta);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(Bronze, 1)) {
                    event.getWhoClicked().getInventory().removeItem(Bronze);
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.LEATHER_BOOTS, 1));
                }
            }
            // 1 named brick buys LEATHER_LEGGINGS; same pattern as the helmet.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eLEATHER_LEGGINGS")) {
                ItemStack Bronze = new ItemStack (Material.CLAY_BRICK, 1);
                ItemMeta Bronze_meta = Bronze.getItemMeta();
                Bronze_meta.setDisplayName("§cБронза");
                Bronze.setItemMeta(Bronze_meta);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(Bronze, 1)) {
                    event.getWhoClicked().getInventory().removeItem(Bronze);
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.LEATHER_LEGGINGS, 1));
                }
            }
            // All three chainmail tiers share the type name, so the prefix includes the price text
            // from the armour page listing to tell them apart. This one matches only the 1-silver
            // listing, and the text must stay identical to the name built for the first chainmail
            // listing on the armour page.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eCHAINMAIL_CHESTPLATE§7 - §71 серебро")) {
                ItemStack Iron = new ItemStack (Material.IRON_INGOT, 1);
                ItemMeta Iron_meta = Iron.getItemMeta();
                Iron_meta.setDisplayName("§7Серебро");
                Iron.setItemMeta(Iron_meta);
                ItemStack Item = new ItemStack (Material.CHAINMAIL_CHESTPLATE, 1);
                // addEnchantment accepts only enchantments valid for the item at a level within
                // range; protection level 1 on a chestplate meets both. The goods are built before
                // the balance check but are only handed over if the player can pay.
                Item.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(Iron, 1)) {
                    event.getWhoClicked().getInventory().removeItem(Iron);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // Middle tier: the prefix carries the 3-silver price text, the cost is 3 named ingots,
            // and the chestplate gets protection level 2.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eCHAINMAIL_CHESTPLATE§7 - §73 серебра")) {
                ItemStack Iron = new ItemStack (Material.IRON_INGOT, 3);
                ItemMeta Iron_meta = Iron.getItemMeta();
                Iron_meta.setDisplayName("§7Серебро");
                Iron.setItemMeta(Iron_meta);
                ItemStack Item = new ItemStack (Material.CHAINMAIL_CHESTPLATE, 1);
                Item.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(Iron, 3)) {
                    event.getWhoClicked().getInventory().removeItem(Iron);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // Top tier: 7 named ingots buy a chestplate with protection 3 and projectile
            // protection 1. The prefix text must equal the 7-silver listing name on the armour
            // page.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eCHAINMAIL_CHESTPLATE§7 - §77 серебра")) {
                ItemStack Iron = new ItemStack (Material.IRON_INGOT, 7);
                ItemMeta Iron_meta = Iron.getItemMeta();
                Iron_meta.setDisplayName("§7Серебро");
                Iron.setItemMeta(Iron_meta);
                ItemStack Item = new ItemStack (Material.CHAINMAIL_CHESTPLATE, 1);
                Item.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
                Item.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 1);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(Iron, 7)) {
                    event.getWhoClicked().getInventory().removeItem(Iron);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // 8 named bricks buy a WOOD_PICKAXE with durability 1, the same enchantment shown on
            // the pickaxe page listing.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eWOOD_PICKAXE")) {
                ItemStack cost = new ItemStack (Material.CLAY_BRICK, 8);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§cБронза");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.WOOD_PICKAXE, 1);
                Item.addEnchantment(Enchantment.DURABILITY, 1);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 8)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // 2 silver-named IRON_INGOT buy a STONE_PICKAXE with efficiency 1. The charge is set
            // here and does not depend on the price wording in the listing name.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eSTONE_PICKAXE")) {
                ItemStack cost = new ItemStack (Material.IRON_INGOT, 2);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§7Серебро");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.STONE_PICKAXE, 1);
                Item.addEnchantment(Enchantment.DIG_SPEED, 1);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 2)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // 1 gold-named ingot buys an IRON_PICKAXE with efficiency 1.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eIRON_PICKAXE")) {
                ItemStack cost = new ItemStack (Material.GOLD_INGOT, 1);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§6Золото");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.IRON_PICKAXE, 1);
                Item.addEnchantment(Enchantment.DIG_SPEED, 1);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 1)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // 8 named bricks buy a STICK with knockback 1.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eSTICK")) {
                ItemStack cost = new ItemStack (Material.CLAY_BRICK, 8);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§cБронза");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.STICK, 1);
                // Knockback is not a normal enchantment for a stick, so addEnchantment would
                // reject it with IllegalArgumentException. That exception is outside the
                // NullPointerException catch. addUnsafeEnchantment skips the check, and the
                // listing on the swords page is built the same way.
                Item.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 8)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // The two GOLD_SWORD tiers share a type name, so the prefix includes the price text.
            // This one matches only the 1-silver listing and gives durability 1 with sharpness 1.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eGOLD_SWORD§7 - §71 серебро")) {
                ItemStack cost = new ItemStack (Material.IRON_INGOT, 1);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§7Серебро");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.GOLD_SWORD, 1);
                Item.addEnchantment(Enchantment.DURABILITY, 1);
                Item.addEnchantment(Enchantment.DAMAGE_ALL, 1);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 1)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // 3-silver tier: same sword with durability 1 and sharpness 2, charged 3 named ingots.
            // The prefix differs from the previous one only in the digit after the price colour
            // code.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eGOLD_SWORD§7 - §73 серебро")) {
                ItemStack cost = new ItemStack (Material.IRON_INGOT, 3);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§7Серебро");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.GOLD_SWORD, 1);
                Item.addEnchantment(Enchantment.DURABILITY, 1);
                Item.addEnchantment(Enchantment.DAMAGE_ALL, 2);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 3)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // Only one IRON_SWORD listing exists, so the bare type prefix is enough: 7 gold-named
            // ingots for sharpness 2 and knockback 1.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eIRON_SWORD")) {
                ItemStack cost = new ItemStack (Material.GOLD_INGOT, 7);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§6Золото");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.IRON_SWORD, 1);
                Item.addEnchantment(Enchantment.DAMAGE_ALL, 2);
                Item.addEnchantment(Enchantment.KNOCKBACK, 1);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 7)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // Three BOW tiers are told apart by the gold price text in their names; this one costs
            // 3 gold and gives infinity only.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eBOW§7 - §63 золото")) {
                ItemStack cost = new ItemStack (Material.GOLD_INGOT, 3);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§6Золото");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.BOW, 1);
                Item.addEnchantment(Enchantment.ARROW_INFINITE, 1);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 3)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // 6-gold bow tier: infinity plus power 2.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eBOW§7 - §66 золото")) {
                ItemStack cost = new ItemStack (Material.GOLD_INGOT, 6);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§6Золото");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.BOW, 1);
                Item.addEnchantment(Enchantment.ARROW_INFINITE, 1);
                Item.addEnchantment(Enchantment.ARROW_DAMAGE, 2);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 6)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // 9-gold bow tier: infinity, power 3 and punch 1. Three enchantments go on one bow
            // here, all valid for a bow, so addEnchantment accepts each.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eBOW§7 - §69 золото")) {
                ItemStack cost = new ItemStack (Material.GOLD_INGOT, 9);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§6Золото");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.BOW, 1);
                Item.addEnchantment(Enchantment.ARROW_INFINITE, 1);
                Item.addEnchantment(Enchantment.ARROW_DAMAGE, 3);
                Item.addEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 9)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // 1 gold-named ingot buys a single ARROW. The prefix carries the price text even
            // though only one arrow listing exists.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eARROW§7 - §61 золото")) {
                ItemStack cost = new ItemStack (Material.GOLD_INGOT, 1);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§6Золото");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.ARROW, 1);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 1)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // 2 silver-named ingots buy one CHEST. The prefix "§eCHEST" does not clash with the
            // chainmail prefix, since the names differ from the third letter on.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eCHEST")) {
                ItemStack cost = new ItemStack (Material.IRON_INGOT, 2);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§7Серебро");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.CHEST, 1);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 2)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // Matches the kit listing on the potions page, whose name starts with this word rather
            // than a material name. 6 gold-named ingots buy nine separate stacks added one after
            // another.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eНабор")) {
                ItemStack cost = new ItemStack (Material.GOLD_INGOT, 6);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§6Золото");
                cost.setItemMeta(cost_meta);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 6)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    // Each addItem call places its stack in the first fitting or empty slot, in
                    // the order written. The gold has already been removed by the time these run,
                    // so the slots it freed can take the first of the added stacks.
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.BREWING_STAND_ITEM, 1));
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.POTION, 1));
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.FERMENTED_SPIDER_EYE, 2));
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.SPIDER_EYE, 2));
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.GHAST_TEAR, 2));
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.GLOWSTONE_DUST, 2));
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.NETHER_STALK, 2));
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.REDSTONE, 2));
                    event.getWhoClicked().getInventory().addItem(new ItemStack(Material.BLAZE_POWDER, 8));
                }
            }
            // 7 silver-named ingots buy one plain POTION with no effect data set. The prefix
            // matches the potion listing, whose name starts with the type name.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§ePOTION")) {
                ItemStack cost = new ItemStack (Material.IRON_INGOT, 7);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§7Серебро");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.POTION, 1);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 7)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // 8 named bricks buy 2 LADDER, so the yield is set by the goods stack amount, not by
            // the price.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eLADDER")) {
                ItemStack cost = new ItemStack (Material.CLAY_BRICK, 8);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§cБронза");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.LADDER, 2);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 8)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // The highest price in the shop: 13 gold-named ingots for one ENDER_PEARL; constructor
            // amount and check must both stay 13.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eENDER_PEARL")) {
                ItemStack cost = new ItemStack (Material.GOLD_INGOT, 13);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§6Золото");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.ENDER_PEARL, 1);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 13)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }
            // 8 named bricks buy one WEB; this is the last purchase branch before the category
            // pages.
            if (event.getCurrentItem().getItemMeta().getDisplayName().startsWith("§eWEB")) {
                ItemStack cost = new ItemStack (Material.CLAY_BRICK, 8);
                ItemMeta cost_meta = cost.getItemMeta();
                cost_meta.setDisplayName("§cБронза");
                cost.setItemMeta(cost_meta);
                ItemStack Item = new ItemStack (Material.WEB, 1);
                event.getWhoClicked().getWorld().playSound(event.getWhoClicked().getLocation(), Sound.UI_BUTTON_CLICK,1,1);
                event.setCancelled(true);
                if(event.getWhoClicked().getInventory().containsAtLeast(cost, 8)) {
                    event.getWhoClicked().getInventory().removeItem(cost);
                    event.getWhoClicked().getInventory().addItem(Item);
                }
            }


            // ИГРОВОЙ МАГАЗИН
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains("§eБлоки")) {
                // Opening a category page is a click on its header item; the click is cancelled so
                // the header stays in place. The same header row appears on every page, so a click
                // on it switches between pages.
                event.setCancelled(true);
                // A new, unowned 27-slot inventory is built on each click and titled with the
                // clicked header's name; nothing is kept between clicks.
                Inventory Shop = Bukkit.createInventory(null,27,"§eБлоки");
                // Categories and Categories_mat are parallel arrays: index x pairs a header name
                // with the material shown for it. Both must keep the same length and order, since
                // the loop reads both by the same index.
                String[] Categories = {"Блоки", "Еда", "Броня", "Кирки", "Мечи", "Луки", "Сундуки", "Зелья", "Разное"};
                Material[] Categories_mat = {Material.SANDSTONE, Material.APPLE, Material.CHAINMAIL_CHESTPLATE, Material.STONE_PICKAXE, Material.IRON_SWORD, Material.BOW, Material.CHEST, Material.POTION, Material.FLINT_AND_STEEL};
                // Filler pane stack built with a damage value and a data byte through the numeric
                // constructor; the same stack object is placed in all nine slots of the middle
                // row.
                ItemStack Empty = new ItemStack (Material.STAINED_GLASS_PANE, 1, Short.parseShort("0"), Byte.valueOf("7"));
                ItemMeta Empty_meta = Empty.getItemMeta();
                // This name is exactly the one the early branch in this handler tests, so clicks
                // on these panes are cancelled.
                Empty_meta.setDisplayName("§r§e§o§r");
                Empty.setItemMeta(Empty_meta);


                // The inventory is empty here and addItem fills the first free slot each time, so
                // the nine headers land in slots 0 to 8 in array order.
                for (int x = 0; x < Categories.length; x++) {
                    ItemStack Category = new ItemStack(Categories_mat[x], 1);
                    ItemMeta Category_meta = Category.getItemMeta();
                    Category_meta.setDisplayName("§e" + Categories[x]);
                    Category.setItemMeta(Category_meta);
                    // Each header name is "§e" plus the category word, which is exactly the text
                    // the category branches test with contains, so clicking a header here opens
                    // that page.
                    Shop.addItem(Category);
                }

                // Fills slots 9 to 17 with the filler pane. This must run before the listings are
                // added, or addItem would put listings into this row.
                for (int x = 9; x < 18; x++) {
                    Shop.setItem(x, Empty);
                }

                // With slots 0 to 17 full, each addItem below goes to the next free slot from 18
                // on, so listings appear in the bottom row in the order they are written. The
                // stack amount here, 2, shows the quantity bought and matches the purchase branch.
                ItemStack Item1 = new ItemStack(Material.SANDSTONE, 2);
                ItemMeta Item1_meta = Item1.getItemMeta();
                // The listing name is "§e" plus the material name, then the price text. Its start
                // is exactly the prefix the purchase branch tests; for example, "§eSANDSTONE§7 -
                // §c1 бронза" matches the SANDSTONE branch. Changing the material or this format
                // breaks that link.
                Item1_meta.setDisplayName("§e" + Item1.getType().name().toUpperCase() + "§7 - §c1 бронза");
                Item1.setItemMeta(Item1_meta);
                Shop.addItem(Item1);

                // Shown with amount 1 and a 7-brick price text, mirroring the ENDER_STONE purchase
                // branch; the displayed price is text only, and the charge lives in the branch.
                ItemStack Item2 = new ItemStack(Material.ENDER_STONE, 1);
                ItemMeta Item2_meta = Item2.getItemMeta();
                Item2_meta.setDisplayName("§e" + Item2.getType().name().toUpperCase() + "§7 - §c7 бронзы");
                Item2.setItemMeta(Item2_meta);
                Shop.addItem(Item2);

                ItemStack Item3 = new ItemStack(Material.GLASS, 7);
                ItemMeta Item3_meta = Item3.getItemMeta();
                Item3_meta.setDisplayName("§e" + Item3.getType().name().toUpperCase() + "§7 - §c14 бронзы");
                Item3.setItemMeta(Item3_meta);
                Shop.addItem(Item3);

                ItemStack Item4 = new ItemStack(Material.GLOWSTONE, 7);
                ItemMeta Item4_meta = Item4.getItemMeta();
                Item4_meta.setDisplayName("§e" + Item4.getType().name().toUpperCase() + "§7 - §c14 бронзы");
                Item4.setItemMeta(Item4_meta);
                Shop.addItem(Item4);

                // Priced in silver text to match the IRON_BLOCK branch, which charges 3
                // silver-named ingots.
                ItemStack Item5 = new ItemStack(Material.IRON_BLOCK, 1);
                ItemMeta Item5_meta = Item5.getItemMeta();
                Item5_meta.setDisplayName("§e" + Item5.getType().name().toUpperCase() + "§7 - §73 серебра");
                Item5.setItemMeta(Item5_meta);
                Shop.addItem(Item5);


                // Opening the new page replaces the one just clicked. The remaining branches still
                // test the same clicked item, but no other branch matches a header name.
                event.getWhoClicked().openInventory(Shop);
            }



            // Food page: the same header row and filler row as the blocks page, followed by three
            // food listings.
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains("§eЕда")) {
                event.setCancelled(true);
                Inventory Shop = Bukkit.createInventory(null,27,"§eЕда");
                String[] Categories = {"Блоки", "Еда", "Броня", "Кирки", "Мечи", "Луки", "Сундуки", "Зелья", "Разное"};
                Material[] Categories_mat = {Material.SANDSTONE, Material.APPLE, Material.CHAINMAIL_CHESTPLATE, Material.STONE_PICKAXE, Material.IRON_SWORD, Material.BOW, Material.CHEST, Material.POTION, Material.FLINT_AND_STEEL};
                ItemStack Empty = new ItemStack (Material.STAINED_GLASS_PANE, 1, Short.parseShort("0"), Byte.valueOf("7"));
                ItemMeta Empty_meta = Empty.getItemMeta();
                Empty_meta.setDisplayName("§r§e§o§r");
                Empty.setItemMeta(Empty_meta);


                for (int x = 0; x < Categories.length; x++) {
                    ItemStack Category = new ItemStack(Categories_mat[x], 1);
                    ItemMeta Category_meta = Category.getItemMeta();
                    Category_meta.setDisplayName("§e" + Categories[x]);
                    Category.setItemMeta(Category_meta);
                    Shop.addItem(Category);
                }

                for (int x = 9; x < 18; x++) {
                    Shop.setItem(x, Empty);
                }

                // The listing shows 3 apples, the same quantity the APPLE purchase branch hands
                // out for one brick.
                ItemStack Item1 = new ItemStack(Material.APPLE, 3);
                ItemMeta Item1_meta = Item1.getItemMeta();
                Item1_meta.setDisplayName("§e" + Item1.getType().name().toUpperCase() + "§7 - §c1 бронза");
                Item1.setItemMeta(Item1_meta);
                Shop.addItem(Item1);

                ItemStack Item2 = new ItemStack(Material.COOKED_BEEF, 1);
                ItemMeta Item2_meta = Item2.getItemMeta();
                Item2_meta.setDisplayName("§e" + Item2.getType().name().toUpperCase() + "§7 - §c2 бронзы");
                Item2.setItemMeta(Item2_meta);
                Shop.addItem(Item2);

                // A gold-priced listing; the GOLDEN_APPLE branch charges 2 gold-named ingots.
                ItemStack Item3 = new ItemStack(Material.GOLDEN_APPLE, 1);
                ItemMeta Item3_meta = Item3.getItemMeta();
                Item3_meta.setDisplayName("§e" + Item3.getType().name().toUpperCase() + "§7 - §62 золота");
                Item3.setItemMeta(Item3_meta);
                Shop.addItem(Item3);

                // Opens the food page in place of the clicked inventory.
                event.getWhoClicked().openInventory(Shop);
            }



            // Armour page: three leather pieces for one brick each and three chainmail tiers for
            // silver.
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains("§eБроня")) {
                event.setCancelled(true);
                Inventory Shop = Bukkit.createInventory(null,27,"§eБроня");
                String[] Categories = {"Блоки", "Еда", "Броня", "Кирки", "Мечи", "Луки", "Сундуки", "Зелья", "Разное"};
                Material[] Categories_mat = {Material.SANDSTONE, Material.APPLE, Material.CHAINMAIL_CHESTPLATE, Material.STONE_PICKAXE, Material.IRON_SWORD, Material.BOW, Material.CHEST, Material.POTION, Material.FLINT_AND_STEEL};
                ItemStack Empty = new ItemStack (Material.STAINED_GLASS_PANE, 1, Short.parseShort("0"), Byte.valueOf("7"));
                ItemMeta Empty_meta = Empty.getItemMeta();
                Empty_meta.setDisplayName("§r§e§o§r");
                Empty.setItemMeta(Empty_meta);


                for (int x = 0; x < Categories.length; x++) {
                    ItemStack Category = new ItemStack(Categories_mat[x], 1);
                    ItemMeta Category_meta = Category.getItemMeta();
                    Category_meta.setDisplayName("§e" + Categories[x]);
                    Category.setItemMeta(Category_meta);
                    Shop.addItem(Category);
                }

                for (int x = 9; x < 18; x++) {
                    Shop.setItem(x, Empty);
                }

                // Helmet listing; its name prefix "§eLEATHER_HELMET" is what the helmet purchase
                // branch matches.
                ItemStack Item1 = new ItemStack(Material.LEATHER_HELMET, 1);
                ItemMeta Item1_meta = Item1.getItemMeta();
                Item1_meta.setDisplayName("§e" + Item1.getType().name().toUpperCase() + "§7 - §c1 бронза");
                Item1.setItemMeta(Item1_meta);
                Shop.addItem(Item1);

                ItemStack Item2 = new ItemStack(Material.LEATHER_LEGGINGS, 1);
                ItemMeta Item2_meta = Item2.getItemMeta();
                Item2_meta.setDisplayName("§e" + Item2.getType().name().toUpperCase() + "§7 - §c1 бронзы");
                Item2.setItemMeta(Item2_meta);
                Shop.addItem(Item2);

                ItemStack Item3 = new ItemStack(Material.LEATHER_BOOTS, 1);
                ItemMeta Item3_meta = Item3.getItemMeta();
                Item3_meta.setDisplayName("§e" + Item3.getType().name().toUpperCase() + "§7 - §c1 бронзы");
                Item3.setItemMeta(Item3_meta);
                Shop.addItem(Item3);

                // The enchantment goes on before getItemMeta, so the fetched meta already holds it
                // and setItemMeta keeps it. If the meta were fetched first, setting it back would
                // replace the stack's meta with a version lacking the enchantment.
                ItemStack Item4 = new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1);
                Item4.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
                ItemMeta Item4_meta = Item4.getItemMeta();
                // The price text is part of the name the chainmail branches match with startsWith,
                // so this exact wording must stay identical to the first chainmail branch's
                // prefix.
                Item4_meta.setDisplayName("§e" + Item4.getType().name().toUpperCase() + "§7 - §71 серебро");
                Item4.setItemMeta(Item4_meta);
                Shop.addItem(Item4);

                // Second chainmail tier: protection 2, name ending in the 3-silver text that the
                // middle chainmail branch expects.
                ItemStack Item5 = new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1);
                Item5.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
                ItemMeta Item5_meta = Item5.getItemMeta();
                Item5_meta.setDisplayName("§e" + Item5.getType().name().toUpperCase() + "§7 - §73 серебра");
                Item5.setItemMeta(Item5_meta);
                Shop.addItem(Item5);

                // Third tier: two enchantments added before the meta is read, and a name ending in
                // the 7-silver text that the top chainmail branch expects.
                ItemStack Item6 = new ItemStack(Material.CHAINMAIL_CHESTPLATE, 1);
                Item6.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
                Item6.addEnchantment(Enchantment.PROTECTION_PROJECTILE, 1);
                ItemMeta Item6_meta = Item6.getItemMeta();
                Item6_meta.setDisplayName("§e" + Item6.getType().name().toUpperCase() + "§7 - §77 серебра");
                Item6.setItemMeta(Item6_meta);
                Shop.addItem(Item6);

                // Opens the armour page for the clicker.
                event.getWhoClicked().openInventory(Shop);
            }



            // Pickaxe page: three pickaxes, one per currency, each shown with the enchantment the
            // matching purchase branch gives.
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains("§eКирки")) {
                event.setCancelled(true);
                Inventory Shop = Bukkit.createInventory(null,27,"§eКирки");
                String[] Categories = {"Блоки", "Еда", "Броня", "Кирки", "Мечи", "Луки", "Сундуки", "Зелья", "Разное"};
                Material[] Categories_mat = {Material.SANDSTONE, Material.APPLE, Material.CHAINMAIL_CHESTPLATE, Material.STONE_PICKAXE, Material.IRON_SWORD, Material.BOW, Material.CHEST, Material.POTION, Material.FLINT_AND_STEEL};
                ItemStack Empty = new ItemStack (Material.STAINED_GLASS_PANE, 1, Short.parseShort("0"), Byte.valueOf("7"));
                ItemMeta Empty_meta = Empty.getItemMeta();
                Empty_meta.setDisplayName("§r§e§o§r");
                Empty.setItemMeta(Empty_meta);


                for (int x = 0; x < Categories.length; x++) {
                    ItemStack Category = new ItemStack(Categories_mat[x], 1);
                    ItemMeta Category_meta = Category.getItemMeta();
                    Category_meta.setDisplayName("§e" + Categories[x]);
                    Category.setItemMeta(Category_meta);
                    Shop.addItem(Category);
                }

                for (int x = 9; x < 18; x++) {
                    Shop.setItem(x, Empty);
                }

                // Durability 1 is shown on the listing, the same as on the pickaxe sold.
                ItemStack Item1 = new ItemStack(Material.WOOD_PICKAXE, 1);
                Item1.addEnchantment(Enchantment.DURABILITY, 1);
                ItemMeta Item1_meta = Item1.getItemMeta();
                Item1_meta.setDisplayName("§e" + Item1.getType().name().toUpperCase() + "§7 - §c8 бронза");
                Item1.setItemMeta(Item1_meta);
                Shop.addItem(Item1);

                // Efficiency 1 stone pickaxe listing; the purchase branch matches only its
                // "§eSTONE_PICKAXE" prefix, so the price wording after it does not affect the
                // sale.
                ItemStack Item2 = new ItemStack(Material.STONE_PICKAXE, 1);
                Item2.addEnchantment(Enchantment.DIG_SPEED, 1);
                ItemMeta Item2_meta = Item2.getItemMeta();
                Item2_meta.setDisplayName("§e" + Item2.getType().name().toUpperCase() + "§7 - §72 железо");
                Item2.setItemMeta(Item2_meta);
                Shop.addItem(Item2);

                // Gold-priced iron pickaxe listing, matching the 1-gold charge in its branch.
                ItemStack Item3 = new ItemStack(Material.IRON_PICKAXE, 1);
                Item3.addEnchantment(Enchantment.DIG_SPEED, 1);
                ItemMeta Item3_meta = Item3.getItemMeta();
                Item3_meta.setDisplayName("§e" + Item3.getType().name().toUpperCase() + "§7 - §61 золото");
                Item3.setItemMeta(Item3_meta);
                Shop.addItem(Item3);


                // Opens the pickaxe page for the clicker.
                event.getWhoClicked().openInventory(Shop);
            }



            // Sword page: a knockback stick, two gold sword tiers and one iron sword.
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains("§eМечи")) {
                event.setCancelled(true);
                Inventory Shop = Bukkit.createInventory(null,27,"§eМечи");
                String[] Categories = {"Блоки", "Еда", "Броня", "Кирки", "Мечи", "Луки", "Сундуки", "Зелья", "Разное"};
                Material[] Categories_mat = {Material.SANDSTONE, Material.APPLE, Material.CHAINMAIL_CHESTPLATE, Material.STONE_PICKAXE, Material.IRON_SWORD, Material.BOW, Material.CHEST, Material.POTION, Material.FLINT_AND_STEEL};
                ItemStack Empty = new ItemStack (Material.STAINED_GLASS_PANE, 1, Short.parseShort("0"), Byte.valueOf("7"));
                ItemMeta Empty_meta = Empty.getItemMeta();
                Empty_meta.setDisplayName("§r§e§o§r");
                Empty.setItemMeta(Empty_meta);


                for (int x = 0; x < Categories.length; x++) {
                    ItemStack Category = new ItemStack(Categories_mat[x], 1);
                    ItemMeta Category_meta = Category.getItemMeta();
                    Category_meta.setDisplayName("§e" + Categories[x]);
                    Category.setItemMeta(Category_meta);
                    Shop.addItem(Category);
                }

                for (int x = 9; x < 18; x++) {
                    Shop.setItem(x, Empty);
                }

                // Built with addUnsafeEnchantment for the same reason as the stick purchase:
                // knockback is not valid for a stick through addEnchantment.
                ItemStack Item1 = new ItemStack(Material.STICK, 1);
                Item1.addUnsafeEnchantment(Enchantment.KNOCKBACK, 1);
                ItemMeta Item1_meta = Item1.getItemMeta();
                Item1_meta.setDisplayName("§e" + Item1.getType().name().toUpperCase() + "§7 - §c8 бронза");
                Item1.setItemMeta(Item1_meta);
                Shop.addItem(Item1);

                // First gold sword tier. Its name must start with the exact "1 серебро" text that
                // the first gold sword branch tests.
                ItemStack Item2 = new ItemStack(Material.GOLD_SWORD, 1);
                Item2.addEnchantment(Enchantment.DURABILITY, 1);
                Item2.addEnchantment(Enchantment.DAMAGE_ALL, 1);
                ItemMeta Item2_meta = Item2.getItemMeta();
                Item2_meta.setDisplayName("§e" + Item2.getType().name().toUpperCase() + "§7 - §71 серебро");
                Item2.setItemMeta(Item2_meta);
                Shop.addItem(Item2);

                // Second gold sword tier; its name must carry the "3 серебро" text, because the
                // second gold sword branch tests for that wording.
                ItemStack Item3 = new ItemStack(Material.GOLD_SWORD, 1);
                Item3.addEnchantment(Enchantment.DURABILITY, 1);
                Item3.addEnchantment(Enchantment.DAMAGE_ALL, 2);
                ItemMeta Item3_meta = Item3.getItemMeta();
                Item3_meta.setDisplayName("§e" + Item3.getType().name().toUpperCase() + "§7 - §73 серебро");
                Item3.setItemMeta(Item3_meta);
                Shop.addItem(Item3);

                // Iron sword listing priced at 7 gold; its branch matches the bare type prefix.
                ItemStack Item4 = new ItemStack(Material.IRON_SWORD, 1);
                Item4.addEnchantment(Enchantment.DAMAGE_ALL, 2);
                Item4.addEnchantment(Enchantment.KNOCKBACK, 1);
                ItemMeta Item4_meta = Item4.getItemMeta();
                Item4_meta.setDisplayName("§e" + Item4.getType().name().toUpperCase() + "§7 - §67 золото");
                Item4.setItemMeta(Item4_meta);
                Shop.addItem(Item4);

                // Opens the sword page for the clicker.
                event.getWhoClicked().openInventory(Shop);
            }



            // Bow page: three bow tiers and single arrows, all priced in gold.
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains("§eЛуки")) {
                event.setCancelled(true);
                Inventory Shop = Bukkit.createInventory(null,27,"§eЛуки");
                String[] Categories = {"Блоки", "Еда", "Броня", "Кирки", "Мечи", "Луки", "Сундуки", "Зелья", "Разное"};
                Material[] Categories_mat = {Material.SANDSTONE, Material.APPLE, Material.CHAINMAIL_CHESTPLATE, Material.STONE_PICKAXE, Material.IRON_SWORD, Material.BOW, Material.CHEST, Material.POTION, Material.FLINT_AND_STEEL};
                ItemStack Empty = new ItemStack (Material.STAINED_GLASS_PANE, 1, Short.parseShort("0"), Byte.valueOf("7"));
                ItemMeta Empty_meta = Empty.getItemMeta();
                Empty_meta.setDisplayName("§r§e§o§r");
                Empty.setItemMeta(Empty_meta);


                for (int x = 0; x < Categories.length; x++) {
                    ItemStack Category = new ItemStack(Categories_mat[x], 1);
                    ItemMeta Category_meta = Category.getItemMeta();
                    Category_meta.setDisplayName("§e" + Categories[x]);
                    Category.setItemMeta(Category_meta);
                    Shop.addItem(Category);
                }

                for (int x = 9; x < 18; x++) {
                    Shop.setItem(x, Empty);
                }

                // Cheapest bow tier; the name carries the "3 золото" text that the first bow
                // branch tests.
                ItemStack Item1 = new ItemStack(Material.BOW, 1);
                Item1.addEnchantment(Enchantment.ARROW_INFINITE, 1);
                ItemMeta Item1_meta = Item1.getItemMeta();
                Item1_meta.setDisplayName("§e" + Item1.getType().name().toUpperCase() + "§7 - §63 золото");
                Item1.setItemMeta(Item1_meta);
                Shop.addItem(Item1);

                // Second bow tier; its name ends with the "6 золото" text the 6-gold branch
                // expects.
                ItemStack Item2 = new ItemStack(Material.BOW, 1);
                Item2.addEnchantment(Enchantment.ARROW_INFINITE, 1);
                Item2.addEnchantment(Enchantment.ARROW_DAMAGE, 2);
                ItemMeta Item2_meta = Item2.getItemMeta();
                Item2_meta.setDisplayName("§e" + Item2.getType().name().toUpperCase() + "§7 - §66 золото");
                Item2.setItemMeta(Item2_meta);
                Shop.addItem(Item2);

                // Third bow tier with three enchantments; its name carries the "9 золото" text the
                // last bow branch expects.
                ItemStack Item3 = new ItemStack(Material.BOW, 1);
                Item3.addEnchantment(Enchantment.ARROW_INFINITE, 1);
                Item3.addEnchantment(Enchantment.ARROW_DAMAGE, 3);
                Item3.addEnchantment(Enchantment.ARROW_KNOCKBACK, 1);
                ItemMeta Item3_meta = Item3.getItemMeta();
                Item3_meta.setDisplayName("§e" + Item3.getType().name().toUpperCase() + "§7 - §69 золото");
                Item3.setItemMeta(Item3_meta);
                Shop.addItem(Item3);

                // Single arrow listing; its name carries the "1 золото" text that the ARROW branch
                // includes in its prefix.
                ItemStack Item4 = new ItemStack(Material.ARROW, 1);
                ItemMeta Item4_meta = Item4.getItemMeta();
                Item4_meta.setDisplayName("§e" + Item4.getType().name().toUpperCase() + "§7 - §61 золото");
                Item4.setItemMeta(Item4_meta);
                Shop.addItem(Item4);

                // Opens the bow page for the clicker.
                event.getWhoClicked().openInventory(Shop);
            }



            // Chest page with a single listing in slot 18.
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains("§eСундуки")) {
                event.setCancelled(true);
                Inventory Shop = Bukkit.createInventory(null,27,"§eСундуки");
                String[] Categories = {"Блоки", "Еда", "Броня", "Кирки", "Мечи", "Луки", "Сундуки", "Зелья", "Разное"};
                Material[] Categories_mat = {Material.SANDSTONE, Material.APPLE, Material.CHAINMAIL_CHESTPLATE, Material.STONE_PICKAXE, Material.IRON_SWORD, Material.BOW, Material.CHEST, Material.POTION, Material.FLINT_AND_STEEL};
                ItemStack Empty = new ItemStack (Material.STAINED_GLASS_PANE, 1, Short.parseShort("0"), Byte.valueOf("7"));
                ItemMeta Empty_meta = Empty.getItemMeta();
                Empty_meta.setDisplayName("§r§e§o§r");
                Empty.setItemMeta(Empty_meta);


                for (int x = 0; x < Categories.length; x++) {
                    ItemStack Category = new ItemStack(Categories_mat[x], 1);
                    ItemMeta Category_meta = Category.getItemMeta();
                    Category_meta.setDisplayName("§e" + Categories[x]);
                    Category.setItemMeta(Category_meta);
                    Shop.addItem(Category);
                }

                for (int x = 9; x < 18; x++) {
                    Shop.setItem(x, Empty);
                }

                // Listing name begins "§eCHEST", the prefix of the chest purchase branch.
                ItemStack Item1 = new ItemStack(Material.CHEST, 1);
                ItemMeta Item1_meta = Item1.getItemMeta();
                Item1_meta.setDisplayName("§e" + Item1.getType().name().toUpperCase() + "§7 - §72 серебро");
                Item1.setItemMeta(Item1_meta);
                Shop.addItem(Item1);

                // Opens the chest page for the clicker.
                event.getWhoClicked().openInventory(Shop);
            }



            // Potion page: the ingredient kit and a plain potion.
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains("§eЗелья")) {
                event.setCancelled(true);
                Inventory Shop = Bukkit.createInventory(null,27,"§eЗелья");
                String[] Categories = {"Блоки", "Еда", "Броня", "Кирки", "Мечи", "Луки", "Сундуки", "Зелья", "Разное"};
                Material[] Categories_mat = {Material.SANDSTONE, Material.APPLE, Material.CHAINMAIL_CHESTPLATE, Material.STONE_PICKAXE, Material.IRON_SWORD, Material.BOW, Material.CHEST, Material.POTION, Material.FLINT_AND_STEEL};
                ItemStack Empty = new ItemStack (Material.STAINED_GLASS_PANE, 1, Short.parseShort("0"), Byte.valueOf("7"));
                ItemMeta Empty_meta = Empty.getItemMeta();
                Empty_meta.setDisplayName("§r§e§o§r");
                Empty.setItemMeta(Empty_meta);


                for (int x = 0; x < Categories.length; x++) {
                    ItemStack Category = new ItemStack(Categories_mat[x], 1);
                    ItemMeta Category_meta = Category.getItemMeta();
                    Category_meta.setDisplayName("§e" + Categories[x]);
                    Category.setItemMeta(Category_meta);
                    Shop.addItem(Category);
                }

                for (int x = 9; x < 18; x++) {
                    Shop.setItem(x, Empty);
                }

                // The kit listing is shown as a brewing stand, built with the numeric damage and
                // data constructor.
                ItemStack Item1 = new ItemStack (Material.BREWING_STAND_ITEM, 1, Short.parseShort("0"), Byte.valueOf("0"));
                ItemMeta Item1_meta = Item1.getItemMeta();
                // A fixed name rather than a material name, because the kit branch matches the
                // word at its start, not a material.
                Item1_meta.setDisplayName("§eНабор WITHER§7 - §66 золото");
                Item1.setItemMeta(Item1_meta);
                Shop.addItem(Item1);

                // Plain potion listing whose name starts "§ePOTION", the prefix of the potion
                // purchase branch.
                ItemStack Item2 = new ItemStack(Material.POTION, 1);
                ItemMeta Item2_meta = Item2.getItemMeta();
                Item2_meta.setDisplayName("§e" + Item2.getType().name().toUpperCase() + "§7 - §77 серебро");
                Item2.setItemMeta(Item2_meta);
                Shop.addItem(Item2);

                // Opens the potion page for the clicker.
                event.getWhoClicked().openInventory(Shop);
            }



            // Misc page: ladders, ender pearl and web.
            if (event.getCurrentItem().getItemMeta().getDisplayName().contains("§eРазное")) {
                event.setCancelled(true);
                Inventory Shop = Bukkit.createInventory(null,27,"§eРазное");
                String[] Categories = {"Блоки", "Еда", "Броня", "Кирки", "Мечи", "Луки", "Сундуки", "Зелья", "Разное"};
                Material[] Categories_mat = {Material.SANDSTONE, Material.APPLE, Material.CHAINMAIL_CHESTPLATE, Material.STONE_PICKAXE, Material.IRON_SWORD, Material.BOW, Material.CHEST, Material.POTION, Material.FLINT_AND_STEEL};
                ItemStack Empty = new ItemStack (Material.STAINED_GLASS_PANE, 1, Short.parseShort("0"), Byte.valueOf("7"));
                ItemMeta Empty_meta = Empty.getItemMeta();
                Empty_meta.setDisplayName("§r§e§o§r");
                Empty.setItemMeta(Empty_meta);


                for (int x = 0; x < Categories.length; x++) {
                    ItemStack Category = new ItemStack(Categories_mat[x], 1);
                    ItemMeta Category_meta = Category.getItemMeta();
                    Category_meta.setDisplayName("§e" + Categories[x]);
                    Category.setItemMeta(Category_meta);
                    Shop.addItem(Category);
                }

                for (int x = 9; x < 18; x++) {
                    Shop.setItem(x, Empty);
                }

                // Shows 2 ladders, the amount the LADDER branch hands out for 8 bricks.
                ItemStack Item1 = new ItemStack (Material.LADDER, 2, Short.parseShort("0"), Byte.valueOf("0"));
                ItemMeta Item1_meta = Item1.getItemMeta();
                Item1_meta.setDisplayName("§e" + Item1.getType().name().toUpperCase() + "§7 - §c8 бронза");
                Item1.setItemMeta(Item1_meta);
                Shop.addItem(Item1);

                // Ender pearl listing; the 13-gold price text mirrors the charge in its branch.
                ItemStack Item2 = new ItemStack(Material.ENDER_PEARL, 1);
                ItemMeta Item2_meta = Item2.getItemMeta();
                Item2_meta.setDisplayName("§e" + Item2.getType().name().toUpperCase() + "§7 - §613 золото");
                Item2.setItemMeta(Item2_meta);
                Shop.addItem(Item2);

                // Web listing; the branch matches "§eWEB" and charges 8 bricks.
                ItemStack Item3 = new ItemStack(Material.WEB, 1);
                ItemMeta Item3_meta = Item3.getItemMeta();
                Item3_meta.setDisplayName("§e" + Item3.getType().name().toUpperCase() + "§7 - §c8 бронза");
                Item3.setItemMeta(Item3_meta);
                Shop.addItem(Item3);

                // Opens the misc page for the clicker.
                event.getWhoClicked().openInventory(Shop);
            }




            // ВЫБОР КОМАНДЫ
            String[] teams = {"blue","red","green","yellow","dark_green","dark_red","dark_blue","purple","pink"};
            // Parallel to teams: index x pairs a team name with the colour code placed in front of
            // it. A team item is recognised when its name contains code plus name, for example the
            // code at index 1 followed by "red".
            String[] teams_cc = {"§9","§c","§a","§e","§2","§4","§1","§5","§d"};
            // Declared outside the team loop, so at most one old slot is cleared per click even if
            // the player's name appears in several teams.
            Boolean av = false;
            // Tries each team in turn; only the team whose code and name the clicked item contains
            // is acted on.
            for (int x = 0; x < teams.length; x++) {
                // The combined text is searched anywhere in the name, so team items may carry
                // other text around it.
                if (event.getCurrentItem().getItemMeta().getDisplayName().contains(teams_cc[x] + teams[x])) {
                    String current_team = teams[x];
                    String current_team_cc = teams_cc[x];
                    // The click is cancelled and the picker closed before any configuration
                    // change, so the chat message below is the only feedback the player gets.
                    event.setCancelled(true);
                    player.closeInventory();
                    // av3 records whether the chosen team has any free slot; av4 makes sure the
                    // "team full" message is sent only once.
                    Boolean av3 = false;
                    Boolean av4 = true;
                    // Slot keys run from player1 up to the arena's team_size. The arena is read
                    // per player from dataConfig, then used to build every mapsConfig path in this
                    // section. With team_size 2, slots player1 and player2 are checked.
                    for (int autoselect = 1; autoselect <= main.mapsConfig.getInt("maps." + main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".general.team_size"); autoselect++) {
                        // A slot counts as free when its value contains "none", the same marker
                        // written when a player leaves a slot. Once av3 is true, later slots are
                        // not tested.
                        if (!av3 && main.mapsConfig.getString("maps." + main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + current_team + ".players.player" + autoselect).contains("none")) {
                            av3 = true;
                        }
                    }
                    // Walks every team, not only the chosen one: each pass may clear the player's
                    // old slot, and the pass for the chosen team also fills a free slot.
                    for (int x1 = 0; x1 < teams.length; x1++) {
                        // All changes happen only when the chosen team has room; otherwise the
                        // player keeps their current slot and gets the message instead.
                        if (av3) {
                            for (int autoselect = 1; autoselect <= main.mapsConfig.getInt("maps." + main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".general.team_size"); autoselect++) {
                                // Clears the first slot, in any enabled team, whose value equals
                                // the player's name ignoring case. Because av is shared across
                                // teams and clicks' loops, only one slot is cleared. Slots in
                                // disabled teams are left as they are.
                                if (!av && main.mapsConfig.getString("maps." + main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + autoselect).equalsIgnoreCase(player.getName()) && main.mapsConfig.getBoolean("maps." + main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".enabled")) {
                                    av = true;
                                    // Frees the old slot and saves at once. If the player was
                                    // already in the chosen team, this runs in the same pass
                                    // before the fill below, so the player may move to an earlier
                                    // free slot of that team.
                                    main.mapsConfig.set("maps." + main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + autoselect, "none");
                                    main.saveAll();
                                }
                            }
                            // Both operands index the same array, so this holds only when x1
                            // equals x, meaning the pass for the chosen team.
                            if (teams[x1] == teams[x]) {
                                // Limits the fill to the first free slot: with player1 taken and
                                // player2 and player3 free, only player2 gets the name.
                                Boolean av2 = false;
                                for (int autoselect = 1; autoselect <= main.mapsConfig.getInt("maps." + main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".general.team_size"); autoselect++) {
                                    if (!av2 && main.mapsConfig.getString("maps." + main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + autoselect).contains("none")) {
                                        av2 = true;
                                        // Writes the player's name into the free slot and saves.
                                        // Example with team_size 2: the player sits in red player2
                                        // and clicks blue with blue player1 free. The blue pass
                                        // fills blue player1, then the red pass clears red
                                        // player2.
                                        main.mapsConfig.set("maps." + main.dataConfig.get("miccelaneous.playerdata." + player.getName() + ".general.current_arena") + ".teams." + teams[x1] + ".players.player" + autoselect, player.getName());
                                        main.saveAll();
                                    }
                                }
                            }
                        } else {
                            // The else branch runs once per team in the outer loop, up to nine
                            // times for a full team; av4 keeps the message to a single send.
                            if (av4) {
                                av4 = false;
                                // Tells the player the chosen team has no free slot, naming it
                                // with its colour code.
                                player.sendMessage("§cКоманда " + current_team_cc + current_team + "§c переполнена! Выберите другую команду!");
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            // Catches only NullPointerException: a missing display name or meta, or a
            // configuration path that getString returns null for, silently ends the click.
            // Branches that already ran keep their effects, and the exception is emptied of its
            // stack trace and then dropped.
            e.setStackTrace(new StackTraceElement[0]);
        }
    }

}

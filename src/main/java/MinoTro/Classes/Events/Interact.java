/*
 * Turns right-clicks on signs and use of the team selector item into actions. A sign's first line
 * picks which bw subcommand is dispatched as the player, with the second line supplying the arena
 * for join and start. Holding an item named §eКоманда opens a 9-slot menu with one glass block per
 * enabled team of the player's current arena, its lore listing the team's player slots. Any
 * NullPointerException in either path is caught and its stack trace emptied, so the handler simply
 * stops.
 */
package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Interact implements Listener
{
    private MainClass main;
    public Interact(MainClass main)
    {
        this.main = main;
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent event)
    {
        try
        {
            // The inner if is the whole body of this outer if, so sign handling only runs for
            // right-clicks on a block.
            if(event.hasBlock() && event.getAction() == Action.RIGHT_CLICK_BLOCK)
                if (event.getClickedBlock().getState() instanceof Sign)
                {
                    Sign sign = (Sign) event.getClickedBlock().getState();
                    // Each label is tested in its own if, ignoring case but including the colour
                    // codes; the labels differ, so at most one matches.
                    if (sign.getLine(0).equalsIgnoreCase("§7[§bBedWars§7]"))
                    {
                        this.main.getServer().dispatchCommand(event.getPlayer(), "bw join " + sign.getLine(1));
                    }
                    if (sign.getLine(0).equalsIgnoreCase("§7[§5Покинуть арену§7]"))
                    {
                        this.main.getServer().dispatchCommand(event.getPlayer(), "bw leave");
                    }
                    if (sign.getLine(0).equalsIgnoreCase("§7[§6Статистика§7]"))
                    {
                        this.main.getServer().dispatchCommand(event.getPlayer(), "bw stats");
                    }
                    if (sign.getLine(0).equalsIgnoreCase("§7[§fЗапустить игру§7]"))
                    {
                        this.main.getServer().dispatchCommand(event.getPlayer(), "bw start " + sign.getLine(1));
                    }
                }

            // The name is read from the item in the player's hand rather than from the event's
            // item.
            if(event.hasItem() && event.getPlayer().getItemInHand().getItemMeta().getDisplayName().equalsIgnoreCase("§eКоманда"))
            {
                Inventory TeamChoice = Bukkit.createInventory(null, 9, "§4Выбор команды");
                Player player = event.getPlayer();
                // teams, teams_cc and teams_data are parallel: index 1, for example, gives key
                // red, colour prefix §c and glass data value 14, so the three arrays must stay
                // aligned.
                String[] teams = {"blue", "red", "green", "yellow", "dark_green", "dark_red", "dark_blue", "purple", "pink"};
                String[] teams_cc = {"\u00a79", "\u00a7c", "\u00a7a", "\u00a7e", "\u00a72", "\u00a74", "\u00a71", "\u00a75", "\u00a7d"};
                String[] teams_data = {"3", "14", "5", "4", "13", "14", "11", "10", "6"};
                for(int x1 = 0; x1 < teams.length; x1++)
                {
                    // The path is built from current_arena, e.g. arena a1 and team blue reads
                    // maps.a1.teams.blue.enabled; disabled teams get no item, so the next enabled
                    // team fills the next slot.
                    if(main.mapsConfig.getBoolean("maps." + (this.main.dataConfig.get("miccelaneous.playerdata." + (player.getName()) + ".general.current_arena")) + ".teams." + teams[x1] + ".enabled"))
                    {
                        ItemStack TeamItem = new ItemStack(Material.STAINED_GLASS, 1, Short.parseShort("0"), Byte.valueOf(teams_data[x1]));
                        ItemMeta TeamItem_meta = TeamItem.getItemMeta();
                        TeamItem_meta.setDisplayName(teams_cc[x1] + teams[x1]);
                        ArrayList<String> TeamItem_lore = new ArrayList<String>();
                        TeamItem_lore.add("§fИгроки:");
                        // team_size sets how many entries are read, from player1 up to and
                        // including player<team_size>.
                        for(int x2 = 1; x2 <= this.main.mapsConfig.getInt("maps." + (this.main.dataConfig.get("miccelaneous.playerdata." + (player.getName()) + ".general.current_arena")) + ".general.team_size"); x2++)
                        {
                            // Concatenation turns a missing entry into the text null, while a
                            // stored none is replaced with the empty-slot marker.
                            TeamItem_lore.add(("§7§o" + this.main.mapsConfig.get("maps." + (this.main.dataConfig.get("miccelaneous.playerdata." + (player.getName()) + ".general.current_arena")) + ".teams." + teams[x1] + ".players.player" + x2)).replace("none", "§8§oПусто"));
                        }
                        TeamItem_meta.setLore(TeamItem_lore);
                        TeamItem.setItemMeta(TeamItem_meta);
                        TeamChoice.addItem(TeamItem);
                    }
                }
                event.getPlayer().openInventory(TeamChoice);
            }
        } catch (NullPointerException e) {e.setStackTrace(new StackTraceElement[]{});}
    }
}

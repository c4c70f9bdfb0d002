/*
 * Turns signs whose first line is one of four tags into formatted plugin signs. The tags are [bw],
 * [bwleave], [bwstats] and [bwstart], matched ignoring case. Each rewrite replaces all four lines
 * and plays a flame effect and a firework sound at the sign. The tag checks are separate, but once
 * a sign is rewritten its first line no longer matches any later tag, so at most one rewrite
 * applies.
 */
package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;

import org.bukkit.Effect;
import org.bukkit.Sound;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class SignChange  implements Listener {

	private MainClass main;
	public SignChange(MainClass main) {
		this.main = main;
	}
	
    @EventHandler
    public void onSignChange(SignChangeEvent e) {
       if(e.getLine(0).equalsIgnoreCase("[bw]")) {
    	   // The bedwars.admin permission is checked for each tag. Without it, the sign keeps the
    	   // text the player typed.
    	   if(e.getPlayer().hasPermission("bedwars.admin")) {
    		    e.setLine( 0, "§7[§bBedWars§7]" );
    		    // The second line keeps the typed value with spaces turned into underscores, so
    		    // "my arena" becomes "my_arena".
    		    e.setLine( 1, e.getLine(1).replace(" ", "_") );   
    		    e.setLine( 2, "" );
    		    e.setLine( 3, "" );
				// The effect and the sound play only for the placing player, at the sign block's
				// location, with 100 passed as the effect data.
				e.getPlayer().playEffect(e.getBlock().getLocation(), Effect.MOBSPAWNER_FLAMES, 100);
				e.getPlayer().playSound(e.getBlock().getLocation(), Sound.ENTITY_FIREWORK_LAUNCH, 1.0f, 1.0f);			   
    	   }
       }
       if(e.getLine(0).equalsIgnoreCase("[bwleave]")) {
    	   if(e.getPlayer().hasPermission("bedwars.admin")) {
    		    // Leave and stats signs take no argument, so the lines below the header are
    		    // blanked.
    		    e.setLine( 0, "§7[§5Покинуть арену§7]" );
    		    e.setLine( 1, "" );   
    		    e.setLine( 2, "" );
    		    e.setLine( 3, "" );
				e.getPlayer().playEffect(e.getBlock().getLocation(), Effect.MOBSPAWNER_FLAMES, 100);
				e.getPlayer().playSound(e.getBlock().getLocation(), Sound.ENTITY_FIREWORK_LAUNCH, 1.0f, 1.0f);			   
    	   }
       }
       if(e.getLine(0).equalsIgnoreCase("[bwstats]")) {
    	   if(e.getPlayer().hasPermission("bedwars.admin")) {
    		    e.setLine( 0, "§7[§6Статистика§7]" );
    		    e.setLine( 1, "" );   
    		    e.setLine( 2, "" );
    		    e.setLine( 3, "" );
				e.getPlayer().playEffect(e.getBlock().getLocation(), Effect.MOBSPAWNER_FLAMES, 100);
				e.getPlayer().playSound(e.getBlock().getLocation(), Sound.ENTITY_FIREWORK_LAUNCH, 1.0f, 1.0f);			   
    	   }
       }
       if(e.getLine(0).equalsIgnoreCase("[bwstart]")) {
    	   if(e.getPlayer().hasPermission("bedwars.admin")) {
    		    e.setLine( 0, "§7[§fЗапустить игру§7]" );
    		    // As with [bw], the second line keeps its argument with underscores in place of
    		    // spaces. The third line carries a grey italic caption.
    		    e.setLine( 1, e.getLine(1).replace(" ", "_") );   
    		    e.setLine( 2, "§7§o(Для администраторов)" );
    		    e.setLine( 3, "" );
				e.getPlayer().playEffect(e.getBlock().getLocation(), Effect.MOBSPAWNER_FLAMES, 100);
				e.getPlayer().playSound(e.getBlock().getLocation(), Sound.ENTITY_FIREWORK_LAUNCH, 1.0f, 1.0f);			   
    	   }
       }
    }
}

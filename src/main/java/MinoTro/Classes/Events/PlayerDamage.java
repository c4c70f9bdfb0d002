/*
 * Cancels damage to players whose arena has not started yet. The player's current_arena is read
 * from dataConfig, and that map's general.started counter is read from mapsConfig.
 */
package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;

import org.bukkit.entity.EntityType;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

public class PlayerDamage implements Listener {

	private MainClass main;
	public PlayerDamage(MainClass main) {
		this.main = main;
	}
	
	@EventHandler
    public void onPlayerDamage(EntityDamageEvent e) {		
    	if(!"none".equals(main.dataConfig.get("miccelaneous.playerdata." + e.getEntity().getName() + ".general.current_arena"))){
    		String Current_map_name = main.dataConfig.getString(("miccelaneous.playerdata." + e.getEntity().getName() + ".general.current_arena"));
    		// Example: if started is 99, the damage is cancelled; at 100 or more it goes through.
    		// Non-player entities are never protected here.
    		if((main.mapsConfig.getInt("maps." + Current_map_name + ".general.started") < 100) && (e.getEntityType() == EntityType.PLAYER)) {
    			e.setCancelled(true);
    		}
    	}
    }	
}

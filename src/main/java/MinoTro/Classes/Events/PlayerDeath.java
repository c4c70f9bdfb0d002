/*
 * Whenever a player dies while their current_arena entry is not "none", dispatches "bw suicide"
 * with that player as the sender. Players outside an arena die normally.
 */
package MinoTro.Classes.Events;

import MinoTro.Classes.MainClass;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class PlayerDeath implements Listener {

	private MainClass main;
	public PlayerDeath(MainClass main) {
		this.main = main;
	}
	
	 @EventHandler
    public void onPlayerDeath(PlayerDeathEvent e) {
    

    	  if(!"none".equals(main.dataConfig.get("miccelaneous.playerdata." + e.getEntity().getName() + ".general.current_arena"))){
    		  Bukkit.dispatchCommand(e.getEntity(), "bw suicide");
    	  }
    }
    
}

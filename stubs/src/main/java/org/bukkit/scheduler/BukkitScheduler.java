// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
// Time passes only with tick(): a task runs after its delay, then every period; a period of 0 or less runs once.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
	private final List<BukkitTask> tasks = new ArrayList<BukkitTask>();
	private long currentTick;

	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		BukkitTask scheduled = new BukkitTask(task, currentTick + Math.max(delay, 1), period);
		tasks.add(scheduled);
		return scheduled;
	}

	public void tick() {
		currentTick++;
		for (BukkitTask task : new ArrayList<BukkitTask>(tasks)) {
			if (task.nextTick <= currentTick) {
				if (task.period > 0) {
					task.nextTick = currentTick + task.period;
				} else {
					tasks.remove(task);
				}
				task.task.run();
			}
		}
	}
}

// Stand-in for the Bukkit API (see README: stubs/ is not part of the plug-in).
package org.bukkit.scheduler;

public class BukkitTask {
	final Runnable task;
	final long period;
	long nextTick;

	BukkitTask(Runnable task, long nextTick, long period) {
		this.task = task;
		this.nextTick = nextTick;
		this.period = period;
	}
}

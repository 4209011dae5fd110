// Stand-in for the Bukkit API: runs each task once its delay in ticks has passed.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<>();
	private long tick;

	public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
		tasks.computeIfAbsent(tick + delay, t -> new ArrayList<>()).add(task);
	}

	/** Lets that many ticks pass, running the tasks that fall due on the way. */
	public void tick(long ticks) {
		long end = tick + ticks;
		for (Map.Entry<Long, List<Runnable>> due; (due = tasks.firstEntry()) != null && due.getKey() <= end;) {
			tasks.remove(tick = due.getKey()).forEach(Runnable::run);
		}
		tick = end;
	}
}

// Stand-in for Bukkit's BukkitScheduler: repeating tasks, run as the stand-in server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final Map<Integer, long[]> times = new LinkedHashMap<>();
	private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
	private long tick;
	private int lastId;

	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		times.put(++lastId, new long[] {tick + delay, period});
		tasks.put(lastId, task);
		return lastId;
	}

	public void cancelTask(int taskId) {
		times.remove(taskId);
		tasks.remove(taskId);
	}

	// Runs one server tick: each task that is due runs and is due again a period later.
	public void tick() {
		tick++;
		for (int id : new ArrayList<>(tasks.keySet())) {
			long[] time = times.get(id);
			if (time != null && time[0] <= tick) {
				time[0] += time[1];
				try {
					tasks.get(id).run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}
}

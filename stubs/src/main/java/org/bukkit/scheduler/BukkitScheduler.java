/*
 * Stand-in for the Bukkit server API (no Bukkit server or API can be had here): runs tasks once their
 * tick has come, on the server's thread, as the server advances its ticks.
 */
package org.bukkit.scheduler;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.Validate;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {

	private final List<Map.Entry<Long, Runnable>> tasks = new ArrayList<>();
	private long currentTick;

	public void runTaskLater(Plugin plugin, Runnable task, long delay) {
		Validate.isTrue(plugin.isEnabled(), "Plugin attempted to register task while disabled");
		tasks.add(new SimpleEntry<>(currentTick + delay, task));
	}

	/**
	 * The server's part: advances by the given ticks, running each task at its tick.
	 */
	public void advance(long ticks) {
		for (long end = currentTick + ticks; currentTick < end;) {
			currentTick++;
			List<Runnable> due = new ArrayList<>();
			for (Iterator<Map.Entry<Long, Runnable>> it = tasks.iterator(); it.hasNext();) {
				Map.Entry<Long, Runnable> task = it.next();
				if (task.getKey() <= currentTick) {
					due.add(task.getValue());
					it.remove();
				}
			}
			for (Runnable task : due) {
				task.run();
			}
		}
	}
}

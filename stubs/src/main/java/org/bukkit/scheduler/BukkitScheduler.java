package org.bukkit.scheduler;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the Bukkit scheduler: runTask queues a task for the stand-in server's main thread,
 * which runs the queued tasks before each input line and while it waits.
 */
public class BukkitScheduler {

	private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();

	public void runTask(JavaPlugin plugin, Runnable task) {
		tasks.add(task);
	}

	/**
	 * Runs the queued tasks, and those queued before the given time, on the calling thread. A task
	 * that throws is reported, as a server logs it, and the others still run.
	 */
	public void runTasks(long until) throws InterruptedException {
		for (Runnable task; (task = tasks.poll(until - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null;) {
			try {
				task.run();
			} catch (RuntimeException e) {
				Bukkit.getServer().print("server", "a task generated an exception: " + e);
			}
		}
	}
}

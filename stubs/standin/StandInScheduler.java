// Stand-in for the host server: its scheduler.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

/**
 * Runs the tasks tick by tick. Asynchronous tasks run on the tick thread too, like the others,
 * so that runs are deterministic; they only report isSync() false.
 */
public class StandInScheduler implements BukkitScheduler {
	private final List<Task> tasks = new ArrayList<Task>();
	private int nextId = 1;
	private long currentTick;

	/** A task: the tick it runs next and its period (-1: once). */
	private class Task implements BukkitTask {
		final int id = nextId++;
		final Plugin owner;
		final Runnable runnable;
		final boolean sync;
		final long period;
		long nextRun;
		boolean cancelled;

		Task(Plugin owner, Runnable runnable, boolean sync, long nextRun, long period) {
			this.owner = owner;
			this.runnable = runnable;
			this.sync = sync;
			this.nextRun = nextRun;
			this.period = period;
		}

		public int getTaskId() {
			return id;
		}

		public Plugin getOwner() {
			return owner;
		}

		public boolean isSync() {
			return sync;
		}

		public boolean isCancelled() {
			return cancelled;
		}

		public void cancel() {
			cancelTask(id);
		}
	}

	/** Runs one tick: every task due, in the order scheduled. */
	public synchronized void tick() {
		currentTick++;
		for (Task task : new ArrayList<Task>(tasks)) {
			if (task.cancelled || task.nextRun > currentTick)
				continue;
			try {
				task.runnable.run();
			} catch (Throwable ex) {
				// Failures go to standard output here, while Bukkit's scheduler logs them through
				// the plug-in's logger at warning level.
				System.out.println("[Server] Task #" + task.id + " for " + task.owner.getName() + " generated an exception");
				ex.printStackTrace(System.out);
			}
			if (task.period > 0 && !task.cancelled)
				task.nextRun = currentTick + task.period;
			else
				tasks.remove(task);
		}
	}

	/** The tasks of the plug-in (of all, for null) still to run. */
	public synchronized int pendingTasks(Plugin plugin) {
		return (int) tasks.stream().filter(task -> plugin == null || task.owner == plugin).count();
	}

	private synchronized BukkitTask schedule(Plugin plugin, Runnable runnable, boolean sync, long delay, long period) {
		if (plugin == null || runnable == null)
			throw new IllegalArgumentException("Plugin and task cannot be null");
		// Bukkit throws IllegalPluginAccessException here, a RuntimeException that is not an
		// IllegalStateException, so a catch written for one misses the other.
		if (!plugin.isEnabled())
			throw new IllegalStateException("Plugin attempted to register task while disabled");
		Task task = new Task(plugin, runnable, sync, currentTick + Math.max(delay, 1),
				period == 0 ? 1 : Math.max(period, -1));
		tasks.add(task);
		return task;
	}

	@Override
	public BukkitTask runTask(Plugin plugin, Runnable task) {
		return schedule(plugin, task, true, 0, -1);
	}

	@Override
	public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, true, delay, -1);
	}

	@Override
	public BukkitTask runTaskTimer(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, true, delay, period);
	}

	@Override
	public BukkitTask runTaskAsynchronously(Plugin plugin, Runnable task) {
		return schedule(plugin, task, false, 0, -1);
	}

	@Override
	public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
		return schedule(plugin, task, false, delay, -1);
	}

	@Override
	public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period) {
		return schedule(plugin, task, false, delay, period);
	}

	@Override
	public synchronized void cancelTask(int taskId) {
		tasks.removeIf(task -> task.id == taskId && (task.cancelled = true));
	}

	@Override
	public synchronized void cancelTasks(Plugin plugin) {
		tasks.removeIf(task -> task.owner == plugin && (task.cancelled = true));
	}
}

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
	private final List<StandInTask> tasks = new ArrayList<StandInTask>();
	private int nextId = 1;
	private long currentTick;

	/**
	 * Runs one tick: every task due, in the order scheduled.
	 */
	public synchronized void tick() {
		currentTick++;
		for (StandInTask task : new ArrayList<StandInTask>(tasks)) {
			if (task.cancelled || task.nextRun > currentTick)
				continue;
			try {
				task.runnable.run();
			} catch (Throwable ex) {
				System.out.println("[Server] Task #" + task.id + " for " + task.owner.getName()
						+ " generated an exception");
				ex.printStackTrace(System.out);
			}
			if (task.period > 0 && !task.cancelled)
				task.nextRun = currentTick + task.period;
			else
				cancelTask(task.id);
		}
	}

	/** The tasks of the plug-in still to run. */
	public synchronized int pendingTasks(Plugin plugin) {
		int n = 0;
		for (StandInTask task : tasks)
			if (plugin == null || task.owner == plugin)
				n++;
		return n;
	}

	private synchronized BukkitTask schedule(Plugin plugin, Runnable runnable, boolean sync, long delay,
			long period) {
		if (plugin == null || runnable == null)
			throw new IllegalArgumentException("Plugin and task cannot be null");
		if (!plugin.isEnabled())
			throw new IllegalStateException("Plugin attempted to register task while disabled");
		StandInTask task = new StandInTask(this, nextId++, plugin, runnable, sync,
				currentTick + Math.max(delay, 1), period == 0 ? 1 : Math.max(period, -1));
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

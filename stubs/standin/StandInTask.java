// Stand-in for the host server: a task of its scheduler.
package standin;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;

/**
 * A task: its runnable, the tick it runs next and its period (-1: once).
 */
public class StandInTask implements BukkitTask {
	final StandInScheduler scheduler;
	final int id;
	final Plugin owner;
	final Runnable runnable;
	final boolean sync;
	final long period;
	long nextRun;
	boolean cancelled;

	StandInTask(StandInScheduler scheduler, int id, Plugin owner, Runnable runnable, boolean sync,
			long nextRun, long period) {
		this.scheduler = scheduler;
		this.id = id;
		this.owner = owner;
		this.runnable = runnable;
		this.sync = sync;
		this.nextRun = nextRun;
		this.period = period;
	}

	@Override
	public int getTaskId() {
		return id;
	}

	@Override
	public Plugin getOwner() {
		return owner;
	}

	@Override
	public boolean isSync() {
		return sync;
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void cancel() {
		scheduler.cancelTask(id);
	}
}

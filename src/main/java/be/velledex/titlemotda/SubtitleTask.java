/*
 * Every interval ticks, on an async scheduler thread, this task renders the session's next title
 * line and sends it; it cancels itself once the title lines are used up, and it reads the
 * TextTask's id to decide when to restore the stay time.
 */
package be.velledex.titlemotda;

import org.bukkit.Bukkit;

class SubtitleTask implements Runnable {
	int taskId;
	final TitleSession session;

	public SubtitleTask(TitleSession session) {
		this.session = session;
		this.taskId = -1;
		session.sender.sendTimes(session.player);

		this.taskId = session.title.plugin
				.getServer()
				.getScheduler()
				.runTaskTimerAsynchronously(session.title.plugin, this,
						session.title.interval, session.title.interval)
				.getTaskId();
	}

	public void run() {
		if (!this.session.titleLines.hasNext()) {
			cancel();
			return;
		}
		String line = this.session.titleLines.render(this.session.player);
		this.session.sender.setTitle(line);
		// When this is the last title line and the TextTask has already stopped, the stay from the
		// config's sender is put back and the times are resent before this final send.
		if ((!this.session.titleLines.hasNext())
				&& (this.session.titleTask.getTaskId() == -1)) {
			this.session.sender.setStay(this.session.title.sender.getStay());
			this.session.sender.sendTimes(this.session.player);
		}
		this.session.sender.sendTitle(this.session.player);
	}

	public void cancel() {
		Bukkit.getScheduler().cancelTask(this.taskId);
		this.taskId = -1;
	}

	public int getTaskId() {
		return this.taskId;
	}
}

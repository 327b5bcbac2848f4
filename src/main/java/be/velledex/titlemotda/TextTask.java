/*
 * Every duration ticks, on an async scheduler thread, this task renders the session's next
 * subtitle line and sends it; it cancels itself once the subtitle lines run out, and it reads the
 * SubtitleTask's id to decide when to restore the stay time.
 */
package be.velledex.titlemotda;

import org.bukkit.Bukkit;

class TextTask implements Runnable {
	int taskId;
	final TitleSession session;

	public TextTask(TitleSession session) {
		this.session = session;
		// -1 means not running: the SubtitleTask checks for it, and cancel sets it again once this
		// task stops.
		this.taskId = -1;

		session.sender.sendTimes(session.player);

		this.taskId = session.title.plugin
				.getServer()
				.getScheduler()
				.runTaskTimerAsynchronously(session.title.plugin, this,
						session.title.getDuration(),
						session.title.getDuration()).getTaskId();
	}

	public void run() {
		if (!this.session.subtitleLines.hasNext()) {
			cancel();
			return;
		}
		String line = this.session.subtitleLines.render(this.session.player);
		this.session.sender.setSubtitle(line);
		// When this is the last subtitle line and the SubtitleTask has already stopped, the
		// configured stay is put back and the times are resent before the final send.
		if ((!this.session.subtitleLines.hasNext())
				&& (this.session.subtitleTask.getTaskId() == -1)) {
			this.session.sender.setStay(this.session.title.sender.getStay());
			this.session.sender.sendTimes(this.session.player);
		}
		this.session.sender.sendSubtitle(this.session.player);
	}

	public void cancel() {
		Bukkit.getScheduler().cancelTask(this.taskId);
		this.taskId = -1;
	}

	public int getTaskId() {
		return this.taskId;
	}
}

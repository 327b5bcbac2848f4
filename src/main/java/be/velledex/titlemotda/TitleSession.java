/*
 * Shows one title to one player and drives its updates. The constructor sends the first title and
 * subtitle lines. It then either passes the rest of setup to SessionInit after the start delay or
 * does it at once; both paths start two repeating tasks that share this object's buffers, sender
 * and task fields.
 */
package be.velledex.titlemotda;

import be.velledex.titlemotdacore.text.TextBuffer;
import be.velledex.titlemotdacore.output.title.TitleSender;

import org.bukkit.entity.Player;

class TitleSession {
	TextBuffer titleLines;
	TextBuffer subtitleLines;
	Player player;
	TitleSender sender;
	final TitleConfig title;
	SubtitleTask subtitleTask;
	TextTask titleTask;

	public TitleSession(TitleConfig title, Player player) {
		this.title = title;
		this.player = player;
		this.titleLines = new TextBuffer(title.getTitleLines());
		this.subtitleLines = new TextBuffer(title.getSubtitleLines());
		this.sender = new TitleSender(title.sender);
		// Stay is the larger of interval and duration; for example interval 40 and duration 60
		// give 60.
		this.sender
				.setStay(title.getInterval() > title.getDuration() ? title
						.getInterval() : title.getDuration());
		this.sender.setTitle(this.titleLines.render(player));
		this.sender.setSubtitle(this.subtitleLines.render(player));
		this.sender.start(player);
		// With a non-zero start delay, both task fields stay null until SessionInit runs.
		if (title.getStartDelay() != 0) {
			title.plugin
					.getServer()
					.getScheduler()
					.runTaskLaterAsynchronously(title.plugin,
							new SessionInit(this, title, player),
							title.getStartDelay());
		} else {
			this.sender.setFadeIn(0);
			this.sender.sendTimes(this.player);
			this.subtitleTask = new SubtitleTask(this);
			this.titleTask = new TextTask(this);
		}
	}
}

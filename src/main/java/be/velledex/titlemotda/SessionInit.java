/*
 * Finishes TitleSession setup once the start delay has passed, doing the same steps as the
 * session's no-delay branch: zero the fade-in, resend times, then start both repeating tasks.
 */
package be.velledex.titlemotda;

import org.bukkit.entity.Player;

class SessionInit implements Runnable {
	final TitleConfig title;
	final Player player;
	final TitleSession session;

	SessionInit(TitleSession session, TitleConfig title, Player player) {
		this.session = session;
		this.title = title;
		this.player = player;
	}

	public void run() {
		// Fade-in is set to zero before the times are resent, so every times packet from here on
		// carries no fade-in.
		this.session.sender.setFadeIn(0);
		this.session.sender.sendTimes(this.player);
		this.session.subtitleTask = new SubtitleTask(this.session);
		this.session.titleTask = new TextTask(this.session);
	}
}

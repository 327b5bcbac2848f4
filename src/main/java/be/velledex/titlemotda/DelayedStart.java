/*
 * Runnable that TitleConfig.showTitle schedules after its delay; running it creates a
 * TitleSession, which shows the title to the player.
 */
package be.velledex.titlemotda;

import org.bukkit.entity.Player;

class DelayedStart implements Runnable { final Player player;
	final TitleConfig title;

	DelayedStart(TitleConfig title, Player player) {
		this.title = title;
		this.player = player;
	}

	public void run() {
		new TitleSession(this.title, this.player);

	}
}

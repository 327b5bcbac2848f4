package be.velledex.titlemotdacore.output.title;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Sends a title, a subtitle and their times (in ticks) to a player through
 * the Bukkit API. A part sent as null stays as the player sees it.
 */
public class TitleSender {
	private String title = "";
	private String subtitle = "";
	private int fadeIn = 0;
	private int stay = 0;
	private int fadeOut = 0;

	/**
	 * Setup the title sender. The Bukkit API sends titles itself, so there is
	 * nothing to look up.
	 */
	public static void setup() {
	}

	public TitleSender(String title, String subtitle, int fadeIn, int fadeOut, int stay) {
		this.title = title;
		this.subtitle = subtitle;
		this.fadeIn = fadeIn;
		this.fadeOut = fadeOut;
		this.stay = stay;
	}

	/**
	 * Clone constructor
	 * 
	 * @param sender
	 */
	public TitleSender(TitleSender sender) {
		this(sender.title, sender.subtitle, sender.fadeIn, sender.fadeOut, sender.stay);
	}

	/**
	 * Translate the '&' colour codes of the title and the subtitle
	 */
	public void prepare() {
		title = ChatColor.translateAlternateColorCodes('&', title);
		subtitle = ChatColor.translateAlternateColorCodes('&', subtitle);
	}

	/**
	 * Start showing the title and the subtitle
	 */
	public void start(Player player) {
		send(player);
	}

	public void sendTimes(Player player) {
		player.sendTitle(null, null, fadeIn, stay, fadeOut);
	}

	public void sendTitle(Player player) {
		prepare();
		player.sendTitle(title, null, fadeIn, stay, fadeOut);
	}

	public void sendSubtitle(Player player) {
		prepare();
		player.sendTitle(null, subtitle, fadeIn, stay, fadeOut);
	}

	/**
	 * Send the title, the subtitle and the times
	 */
	public void send(Player player) {
		prepare();
		player.sendTitle(title, subtitle, fadeIn, stay, fadeOut);
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setFadeIn(int fadeIn) {
		this.fadeIn = fadeIn;
	}

	public int getStay() {
		return stay;
	}

	public void setStay(int stay) {
		this.stay = stay;
	}
}

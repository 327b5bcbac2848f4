/*
 * Holds one named title's settings, read from a YAML configuration, and starts showing that title
 * to players. The constructor reads the title and subtitle lines, timings and delays from keys
 * built from base, name and decoded fragments. It then builds a TitleSender from the start delay
 * and fade values. showTitle schedules a DelayedStart, which creates a TitleSession that reads
 * these settings; canSee and registerPermission tie the title to a permission node for each name.
 */
package be.velledex.titlemotda;

import be.velledex.titlemotdacore.text.TextBuffer;
import be.velledex.titlemotdacore.output.title.TitleSender;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.plugin.Plugin;

public class TitleConfig {
	private String name = "";
	private TextBuffer titleLines = null;
	private TextBuffer subtitleLines = null;
	/**
	 * This field is package-visible because SubtitleTask uses it directly as its repeat period in
	 * ticks, and TitleSession compares it with duration to choose the stay time.
	 */
	int interval = -1;
	private int duration = -1;
	Plugin plugin = null;
	private int startDelay = 0;
	private int fadeOut = 0;
	private int fadeIn = 0;
	/**
	 * Ticks that showTitle waits before starting a session; the value 10 holds only until the
	 * constructor overwrites it from the config.
	 */
	private int delay = 10;
	TitleSender sender = null;

	/**
	 * Bukkit's getInt returns 0 and getStringList an empty list for a missing key, so an absent
	 * setting becomes 0 ticks or no lines instead of an error.
	 */
	public TitleConfig(Plugin plugin, String base, String name, YamlConfiguration config) {

		setName(name);
		this.plugin = plugin;
		List<String> title = config.getStringList(base + StringCipher.decryptString("") + name + StringCipher.decryptString(""));
		this.titleLines = new TextBuffer(title);
		this.titleLines.setRepeat(false);

		setInterval(config.getInt(base + StringCipher.decryptString("") + name + StringCipher.decryptString("")));
		setStartDelay(config.getInt(base + StringCipher.decryptString("") + name
				+ StringCipher.decryptString("")));

		setFadeOut(config.getInt(base + StringCipher.decryptString("") + name
				+ StringCipher.decryptString("")));

		setFadeIn(config.getInt(base + StringCipher.decryptString("") + name + StringCipher.decryptString("")));

		setDelay(config.getInt(base + StringCipher.decryptString("") + name + StringCipher.decryptString("")));

		List<String> subTitle = config.getStringList(base + StringCipher.decryptString("") + name
				+ StringCipher.decryptString(""));
		this.subtitleLines = new TextBuffer(subTitle);
		this.subtitleLines.setRepeat(false);

		setDuration(config.getInt(base + StringCipher.decryptString("") + name
				+ StringCipher.decryptString("")));

		setSender(new TitleSender("", "", getStartDelay(), getFadeOut(), getFadeIn()));

		getSender().prepare();
	}

	/**
	 * The task runs on the main server thread after getDelay() ticks, and each call starts a
	 * separate session for the player.
	 */
	public void showTitle(Player player) {
		this.plugin.getServer().getScheduler()
				.runTaskLater(this.plugin, new DelayedStart(this, player), getDelay());
	}

	public boolean canSee(Player player) {
		if (player.hasPermission(StringCipher.decryptString("")
				+ getName())) {
			return true;
		}
		return false;
	}

	public void registerPermission() {
		if (!getName().equalsIgnoreCase(StringCipher.decryptString(""))) {
			// The node uses the lower-cased name, while canSee builds its node from the name
			// exactly as given.
			Permission titlePermission = new Permission(StringCipher.decryptString("")
					+ getName().toLowerCase());
			try {
				// If addPermission throws, as Bukkit does for a node that is already registered,
				// the exception is ignored and setDefault is skipped, so the node keeps the
				// default it already had.
				Bukkit.getPluginManager().addPermission(titlePermission);
				Bukkit.getPluginManager().getPermission(titlePermission.getName())
						.setDefault(PermissionDefault.FALSE);
			} catch (Exception ex) {
			}
		}
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public TitleSender getSender() {
		return this.sender;
	}

	public void setSender(TitleSender sender) {
		this.sender = sender;
	}

	public int getInterval() {
		return this.interval;
	}

	public void setInterval(int interval) {
		this.interval = interval;
	}

	public int getDuration() {
		return this.duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getStartDelay() {
		return this.startDelay;
	}

	public void setStartDelay(int startDelay) {
		this.startDelay = startDelay;
	}

	public int getFadeOut() {
		return this.fadeOut;
	}

	public void setFadeOut(int fadeOut) {
		this.fadeOut = fadeOut;
	}

	public int getFadeIn() {
		return this.fadeIn;
	}

	public void setFadeIn(int fadeIn) {
		this.fadeIn = fadeIn;
	}

	public int getDelay() {
		return this.delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public TextBuffer getTitleLines() {
		return this.titleLines;
	}

	public TextBuffer getSubtitleLines() {
		return this.subtitleLines;
	}

	public void reset() {
		this.titleLines.reset();
		this.subtitleLines.reset();
	}
}

// Stand-in for the host server: a player (online, or known by name only).
package standin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * A player; titles, chat and plug-in messages he is sent are printed as "[Name] ..." and recorded.
 */
public class StandInPlayer extends StandInSender implements Player {
	boolean online;
	boolean playedBefore;

	StandInPlayer(StandInServer server, String name) {
		super(server, name, name, false);
	}

	/** The offline-mode id: a UUID made from "OfflinePlayer:" and the name. */
	@Override
	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public String getDisplayName() {
		return name;
	}

	@Override
	public boolean isOnline() {
		return online;
	}

	@Override
	public Player getPlayer() {
		return online ? this : null;
	}

	@Override
	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	@Override
	public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
		if (title != null)
			record("title", title);
		if (subtitle != null)
			record("subtitle", subtitle);
		record("times", fadeIn + "/" + stay + "/" + fadeOut);
	}

	/** Records "[Name] plugin message: channel (n bytes)". */
	@Override
	public void sendPluginMessage(Plugin source, String channel, byte[] message) {
		server.getMessenger().validate(source, channel, message);
		record("plugin message", channel + " (" + message.length + " bytes)");
	}

	/** The spawn point of the world. */
	@Override
	public Location getLocation() {
		return new Location(getWorld(), 0.5, 64, 0.5);
	}

	@Override
	public World getWorld() {
		return server.getWorld("world");
	}
}

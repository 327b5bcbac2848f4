/*
 * Stand-in for a SimpleClans clan member (outside code). Keys under the member's name in
 * clans.yml: leader, rival-kills, neutral-kills, civilian-kills, deaths.
 */
package net.sacredlabyrinth.phaed.simpleclans;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;

public class ClanPlayer {
	private String name;
	boolean leader;
	int rivalKills, neutralKills, civilianKills, deaths;

	public ClanPlayer(String name, ConfigurationSection data) {
		this.name = name;
		leader = data.getBoolean("leader");
		rivalKills = data.getInt("rival-kills");
		neutralKills = data.getInt("neutral-kills");
		civilianKills = data.getInt("civilian-kills");
		deaths = data.getInt("deaths");
	}

	public UUID getUniqueId() {
		return Bukkit.getOfflinePlayer(name).getUniqueId();
	}

	public boolean isOnline() {
		return Bukkit.getPlayerExact(name) != null;
	}
}

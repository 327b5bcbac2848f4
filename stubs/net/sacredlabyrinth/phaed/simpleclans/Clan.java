/*
 * Stand-in for a SimpleClans clan (outside code). Keys of its section in clans.yml: name,
 * color-tag, flags, cape-url, balance, founded and last-used (epoch milliseconds), allow-deposit,
 * allow-withdraw, friendly-fire, unrivable, verified, allies, rivals, bulletin (string lists),
 * home ("world x y z") and members (a section per player name).
 */
package net.sacredlabyrinth.phaed.simpleclans;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.ConfigurationSection;

public class Clan {
	private String tag, name, colorTag, flags, capeUrl, home;
	private double balance;
	private long founded, lastUsed;
	private boolean allowDeposit, allowWithdraw, friendlyFire, unrivable, verified;
	private List<String> allies, rivals, bulletin;
	private List<ClanPlayer> members = new ArrayList<ClanPlayer>();

	public Clan(String tag, ConfigurationSection data) {
		this.tag = tag;
		name = data.getString("name");
		colorTag = data.getString("color-tag");
		flags = data.getString("flags");
		capeUrl = data.getString("cape-url");
		home = data.getString("home");
		balance = data.getDouble("balance");
		founded = data.getLong("founded");
		lastUsed = data.getLong("last-used");
		allowDeposit = data.getBoolean("allow-deposit");
		allowWithdraw = data.getBoolean("allow-withdraw");
		friendlyFire = data.getBoolean("friendly-fire");
		unrivable = data.getBoolean("unrivable");
		verified = data.getBoolean("verified");
		allies = data.getStringList("allies");
		rivals = data.getStringList("rivals");
		bulletin = data.getStringList("bulletin");
		ConfigurationSection section = data.getConfigurationSection("members");
		if (section != null) {
			for (String member : section.getKeys(false))
				members.add(new ClanPlayer(member, section.getConfigurationSection(member)));
		}
	}

	/**
	 * This stub hands back its own member list, so changes to it change the clan, unlike
	 * SimpleClans, which builds a new list on each call.
	 */
	public List<ClanPlayer> getMembers() {
		return members;
	}

	public String getTag() {
		return tag;
	}

	public String getName() {
		return name;
	}

	public String getColorTag() {
		return colorTag;
	}

	public String getFlags() {
		return flags;
	}

	public String getCapeUrl() {
		return capeUrl;
	}

	public double getBalance() {
		return balance;
	}

	public long getFounded() {
		return founded;
	}

	public String getFoundedString() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(founded));
	}

	public long getLastUsed() {
		return lastUsed;
	}

	public int getInactiveDays() {
		return (int) ((System.currentTimeMillis() - lastUsed) / 86400000L);
	}

	public int getSize() {
		return members.size();
	}

	/**
	 * Average of the members' weighted kills: a rival kill counts 2, a neutral kill 1, a civilian
	 * kill 0.5
	 */
	public int getAverageWK() {
		return (int) members.stream()
				.mapToDouble(m -> m.rivalKills * 2 + m.neutralKills + m.civilianKills * 0.5)
				.average().orElse(0);
	}

	public int getTotalRival() {
		return members.stream().mapToInt(m -> m.rivalKills).sum();
	}

	public int getTotalNeutral() {
		return members.stream().mapToInt(m -> m.neutralKills).sum();
	}

	public int getTotalCivilian() {
		return members.stream().mapToInt(m -> m.civilianKills).sum();
	}

	public int getTotalDeaths() {
		return members.stream().mapToInt(m -> m.deaths).sum();
	}

	/**
	 * All kills per death (all kills when there are no deaths)
	 */
	public float getTotalKDR() {
		int kills = getTotalRival() + getTotalNeutral() + getTotalCivilian();
		return (float) kills / Math.max(1, getTotalDeaths());
	}

	public boolean allLeadersOnline() {
		return members.stream().allMatch(m -> !m.leader || m.isOnline());
	}

	public boolean isAnyOnline() {
		return members.stream().anyMatch(ClanPlayer::isOnline);
	}

	public String getPackedAllies() {
		return String.join("|", allies);
	}

	public String getPackedRivals() {
		return String.join("|", rivals);
	}

	public String getPackedBb() {
		return String.join("|", bulletin);
	}

	public boolean isAllowDeposit() {
		return allowDeposit;
	}

	public boolean isAllowWithdraw() {
		return allowWithdraw;
	}

	public boolean isFriendlyFire() {
		return friendlyFire;
	}

	public boolean isUnrivable() {
		return unrivable;
	}

	public boolean isVerified() {
		return verified;
	}

	public Location getHomeLocation() {
		if (home == null)
			return null;
		String[] parts = home.split(" ");
		return new Location(Bukkit.getWorld(parts[0]), Double.parseDouble(parts[1]),
				Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
	}
}

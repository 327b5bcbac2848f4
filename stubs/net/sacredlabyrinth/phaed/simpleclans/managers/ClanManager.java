/*
 * Stand-in for SimpleClans' clan manager (outside code): the clans, in the order of clans.yml.
 */
package net.sacredlabyrinth.phaed.simpleclans.managers;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.sacredlabyrinth.phaed.simpleclans.Clan;
import net.sacredlabyrinth.phaed.simpleclans.ClanPlayer;

public class ClanManager {
	private List<Clan> clans = new ArrayList<Clan>();

	public List<Clan> getClans() {
		return clans;
	}

	public Clan getClanByPlayerUniqueId(UUID uuid) {
		for (Clan clan : clans) {
			for (ClanPlayer member : clan.getMembers()) {
				if (member.getUniqueId().equals(uuid))
					return clan;
			}
		}
		return null;
	}
}

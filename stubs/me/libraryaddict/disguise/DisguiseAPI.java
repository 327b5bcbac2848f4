/*
 * Stand-in for LibsDisguises' API (outside code): the disguise a player wears.
 */
package me.libraryaddict.disguise;

import me.libraryaddict.disguise.disguisetypes.Disguise;

import org.bukkit.entity.Player;

public class DisguiseAPI {

	/**
	 * The player's disguise, or null when he wears none
	 */
	public static Disguise getDisguise(Player player) {
		return LibsDisguises.disguises.get(player.getName());
	}
}

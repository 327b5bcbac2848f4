/*
 * Stand-in for LegendQuest's player character manager (outside code): the characters by player name.
 */
package me.sablednah.legendquest.playercharacters;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

public class PCs {
	private Map<String, PC> characters = new HashMap<String, PC>();

	public PC getPC(Player player) {
		return characters.get(player.getName());
	}

	public void put(String name, PC pc) {
		characters.put(name, pc);
	}
}

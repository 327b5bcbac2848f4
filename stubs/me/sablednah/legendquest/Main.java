/*
 * Stand-in for the LegendQuest plug-in (outside code): its main class. On enable it reads
 * players.yml from its data folder: a section per player name whose keys are the names of
 * PC's fields, with sections "race" and "mainClass" holding the fields of each.
 */
package me.sablednah.legendquest;

import java.io.File;
import java.lang.reflect.Field;

import me.sablednah.legendquest.playercharacters.PC;
import me.sablednah.legendquest.playercharacters.PCs;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	private PCs players = new PCs();

	@Override
	public void onEnable() {
		File file = new File(getDataFolder(), "players.yml");
		if (!file.exists())
			return;
		YamlConfiguration data = YamlConfiguration.loadConfiguration(file);
		for (String name : data.getKeys(false)) {
			ConfigurationSection section = data.getConfigurationSection(name);
			PC pc = new PC();
			fill(pc, section);
			fill(pc.race, section.getConfigurationSection("race"));
			fill(pc.mainClass, section.getConfigurationSection("mainClass"));
			players.put(name, pc);
		}
	}

	public PCs getPlayers() {
		return players;
	}

	/**
	 * Set each public field of the target from the key of the same name
	 */
	private static void fill(Object target, ConfigurationSection data) {
		if (data == null)
			return;
		try {
			for (Field field : target.getClass().getFields()) {
				Object value = data.get(field.getName());
				if (value instanceof Number && field.getType() == int.class)
					field.setInt(target, ((Number) value).intValue());
				else if (value instanceof Number)
					field.setDouble(target, ((Number) value).doubleValue());
				else if (value instanceof Boolean || value instanceof String)
					field.set(target, value);
			}
		} catch (IllegalAccessException ex) {
			throw new IllegalStateException(ex);
		}
	}
}

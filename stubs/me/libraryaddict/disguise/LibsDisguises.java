/*
 * Stand-in for the LibsDisguises plug-in (outside code): its main class. On enable it reads
 * disguises.yml from its data folder: player name -> disguise type (e.g. "Steve: COW").
 */
package me.libraryaddict.disguise;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.libraryaddict.disguise.disguisetypes.Disguise;
import me.libraryaddict.disguise.disguisetypes.DisguiseType;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class LibsDisguises extends JavaPlugin {
	static Map<String, Disguise> disguises = new HashMap<String, Disguise>();

	@Override
	public void onEnable() {
		disguises.clear();
		File file = new File(getDataFolder(), "disguises.yml");
		if (!file.exists())
			return;
		YamlConfiguration data = YamlConfiguration.loadConfiguration(file);
		for (String name : data.getKeys(false))
			disguises.put(name, new Disguise(DisguiseType.valueOf(data.getString(name).toUpperCase())));
	}
}

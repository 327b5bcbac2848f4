/*
 * Stand-in for the SimpleClans plug-in (outside code): its main class. On enable it reads
 * clans.yml from its data folder: a section per clan tag (see Clan and ClanPlayer for the keys).
 */
package net.sacredlabyrinth.phaed.simpleclans;

import java.io.File;

import net.sacredlabyrinth.phaed.simpleclans.managers.ClanManager;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class SimpleClans extends JavaPlugin {
	private static SimpleClans instance = null;
	private ClanManager clanManager = new ClanManager();

	@Override
	public void onEnable() {
		instance = this;
		File file = new File(getDataFolder(), "clans.yml");
		if (!file.exists())
			return;
		YamlConfiguration data = YamlConfiguration.loadConfiguration(file);
		for (String tag : data.getKeys(false))
			clanManager.getClans().add(new Clan(tag, data.getConfigurationSection(tag)));
	}

	public static SimpleClans getInstance() {
		return instance;
	}

	public ClanManager getClanManager() {
		return clanManager;
	}
}

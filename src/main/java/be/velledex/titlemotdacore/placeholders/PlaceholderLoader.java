package be.velledex.titlemotdacore.placeholders;

import be.velledex.titlemotdacore.messaging.PluginLogger;
import be.velledex.titlemotdacore.placeholders.events.PlaceholdersLoadedEvent;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Loads the placeholders
 */
public class PlaceholderLoader {

	/**
	 * Create the placeholders, enable those whose conditions hold and tell the
	 * listeners
	 * 
	 * @param plugin
	 *            Plugin
	 * @param log
	 *            Log each enabled placeholder
	 */
	public static void load(Plugin plugin, boolean log) {
		Placeholder.clear();
		new LegendQuestPlaceholder(plugin);
		new LibsDisguisesPlaceholder(plugin);
		new SimpleClansPlaceholder(plugin);
		new TwitterPlaceholder(plugin);
		for (Placeholder placeholder : new ArrayList<Placeholder>(Placeholder.getPlaceHolders())) {
			if (placeholder.isAvailable()) {
				placeholder.setEnabled(true);
				placeholder.initialize();
				if (log)
					PluginLogger.info("Enabled placeholder: " + placeholder.getName());
			}
		}
		Bukkit.getPluginManager().callEvent(new PlaceholdersLoadedEvent());
	}
}

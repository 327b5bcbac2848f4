package be.velledex.titlemotdacore.placeholders;

import be.velledex.titlemotdacore.ConfigFile;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A group of placeholders, enabled when its conditions hold. A name ending in
 * "#*" stands for every {name#anything}.
 */
public abstract class Placeholder {
	private static final Pattern PLACEHOLDER = Pattern.compile("\\{([^{}]+)\\}");
	private static List<Placeholder> placeholders = new ArrayList<Placeholder>();

	private Plugin plugin = null;
	private String name = "";
	private String description = "";
	private boolean enabled = false;
	private Map<String, ConditionType> conditions = new LinkedHashMap<String, ConditionType>();
	private Map<String, PlaceholderReplacer> replacers = new LinkedHashMap<String, PlaceholderReplacer>();
	private Map<String, String> descriptions = new LinkedHashMap<String, String>();
	/**
	 * Names that are left as they are when there is no player
	 */
	private Set<String> playerOnly = new HashSet<String>();
	private YamlConfiguration config = null;

	public Placeholder(Plugin plugin, String name) {
		this.plugin = plugin;
		this.name = name;
	}

	/**
	 * Called when the placeholder is enabled at load
	 */
	public abstract void initialize();

	/**
	 * Add a placeholder for online players
	 */
	public void addPlaceholder(String name, String description, PlaceholderReplacer replacer) {
		replacers.put(name, replacer);
		descriptions.put(name, description);
		playerOnly.add(name);
	}

	/**
	 * Add a placeholder that is also asked for offline players
	 * 
	 * @param offlineSupport
	 *            True if the value is read from the player
	 */
	public void addOfflinePlaceholder(String name, String description, boolean offlineSupport,
			PlaceholderReplacer replacer) {
		replacers.put(name, replacer);
		descriptions.put(name, description);
		if (offlineSupport)
			playerOnly.add(name);
	}

	/**
	 * Add a list placeholder, used as {name#1} to {name#amount}
	 */
	public void addOfflineListPlaceholder(String name, String description, boolean offlineSupport,
			final int amount, final PlaceholderListReplacer replacer) {
		addOfflinePlaceholder(name + "#*", description, offlineSupport, new PlaceholderReplacer() {
			@Override
			public String getResult(String placeholder, OfflinePlayer player) {
				int index = Integer.parseInt(placeholder.substring(placeholder.indexOf("#") + 1));
				List<String> results = replacer.getResults(placeholder, player, index);
				return index > 0 && index <= amount && index <= results.size() ? results.get(index - 1) : "";
			}
		});
	}

	/**
	 * Add a location placeholder: world and block coordinates
	 */
	public void addOfflineLocationPlaceholder(String name, String description, boolean offlineSupport,
			LocationPlaceholderReplacer replacer) {
		addOfflinePlaceholder(name, description, offlineSupport, replacer);
	}

	/**
	 * Get the registered name that a name found in a text stands for, or null
	 */
	private String getKey(String found) {
		String key = found.contains("#") && !replacers.containsKey(found)
				? found.substring(0, found.indexOf("#")) + "#*" : found;
		return replacers.containsKey(key) ? key : null;
	}

	/**
	 * Check if this placeholder has a name used in the text
	 */
	private boolean isUsedIn(String text) {
		Matcher matcher = PLACEHOLDER.matcher(text);
		while (matcher.find()) {
			if (getKey(matcher.group(1).toLowerCase()) != null)
				return true;
		}
		return false;
	}

	/**
	 * Register a placeholder, replacing the one of the same name
	 */
	public static void registerPlaceHolder(Placeholder placeholder) {
		for (Placeholder registered : new ArrayList<Placeholder>(placeholders)) {
			if (registered.getName().equals(placeholder.getName()))
				placeholders.remove(registered);
		}
		placeholders.add(placeholder);
	}

	/**
	 * Get the enabled placeholders that have a name used in the text
	 */
	public static List<Placeholder> getPlaceholderReplacers(String text) {
		List<Placeholder> result = new ArrayList<Placeholder>();
		for (Placeholder placeholder : placeholders) {
			if (placeholder.isEnabled() && placeholder.isUsedIn(text))
				result.add(placeholder);
		}
		return result;
	}

	/**
	 * Get the values of the placeholders in the text
	 * 
	 * @return Regex of each placeholder found with its value
	 */
	public static TreeMap<String, String> getPlaceholders(List<Placeholder> list, String text, Player player) {
		TreeMap<String, String> result = new TreeMap<String, String>();
		Matcher matcher = PLACEHOLDER.matcher(text);
		while (matcher.find()) {
			String found = matcher.group(1).toLowerCase();
			for (Placeholder placeholder : list) {
				String key = placeholder.getKey(found);
				if (key == null || (player == null && placeholder.playerOnly.contains(key)))
					continue;
				PlaceholderReplacer replacer = placeholder.replacers.get(key);
				result.put(Pattern.quote(matcher.group()), player == null ? replacer.getResult(found,
						(OfflinePlayer) null) : replacer.getResult(found, player));
				break;
			}
		}
		return result;
	}

	/**
	 * Drop the placeholders that no line of the config uses
	 */
	public static void clearUnused() {
		String text = ConfigFile.getConfig().saveToString();
		for (Placeholder placeholder : new ArrayList<Placeholder>(placeholders)) {
			if (!placeholder.isUsedIn(text))
				placeholders.remove(placeholder);
		}
	}

	/**
	 * Remove all placeholders
	 */
	public static void clear() {
		placeholders.clear();
	}

	public static List<Placeholder> getPlaceHolders() {
		return placeholders;
	}

	/**
	 * Amount of placeholder names of the enabled placeholders
	 */
	public static int getPlaceHolderEnabledCount() {
		int count = 0;
		for (Placeholder placeholder : placeholders) {
			if (placeholder.isEnabled())
				count += placeholder.replacers.size();
		}
		return count;
	}

	/**
	 * Amount of placeholder names
	 */
	public static int getPlaceHolderCount() {
		int count = 0;
		for (Placeholder placeholder : placeholders)
			count += placeholder.replacers.size();
		return count;
	}

	/**
	 * Add a condition the server must meet
	 */
	public void addCondition(ConditionType type, String value) {
		conditions.put(value, type);
	}

	/**
	 * Check if all conditions hold
	 */
	public boolean isAvailable() {
		for (Map.Entry<String, ConditionType> condition : conditions.entrySet()) {
			if (condition.getValue() == ConditionType.PLUGIN
					&& Bukkit.getPluginManager().getPlugin(condition.getKey()) == null)
				return false;
		}
		return true;
	}

	/**
	 * Get the placeholder's own config: placeholders/&lt;name&gt;.yml in the data folder
	 */
	public YamlConfiguration getConfig() {
		if (config == null)
			config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(),
					"placeholders" + File.separator + name + ".yml"));
		return config;
	}

	/**
	 * Placeholder names with their descriptions
	 */
	public Map<String, String> getDescriptions() {
		return descriptions;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}

/*
 * Builds the set of text effects. registerDefaults empties the shared TextEffect registry, creates
 * every built-in effect, then reads server-specific effects from a customeffects configuration and
 * creates one CustomEffect per entry. The loaded configuration is kept in a static field exposed
 * through getConfig and setConfig.
 */
package be.velledex.titlemotdacore.text;

import be.velledex.titlemotdacore.text.effects.BackwardsEffect;
import be.velledex.titlemotdacore.text.effects.BoldEffect;
import be.velledex.titlemotdacore.text.effects.BounceEffect;
import be.velledex.titlemotdacore.text.effects.ColorRandomEffect;
import be.velledex.titlemotdacore.text.effects.CustomEffect;
import be.velledex.titlemotdacore.text.effects.DuplicateEffect;
import be.velledex.titlemotdacore.text.effects.FadeInEffect;
import be.velledex.titlemotdacore.text.effects.FadeOutEffect;
import be.velledex.titlemotdacore.text.effects.NoClippingEffect;
import be.velledex.titlemotdacore.text.effects.ObfuscationAEffect;
import be.velledex.titlemotdacore.text.effects.ObfuscationBEffect;
import be.velledex.titlemotdacore.text.effects.PausedEffect;
import be.velledex.titlemotdacore.text.effects.RainbowBEffect;
import be.velledex.titlemotdacore.text.effects.RainbowEffect;
import be.velledex.titlemotdacore.text.effects.RainbowExtremeEffect;
import be.velledex.titlemotdacore.text.effects.RandomEffect;
import be.velledex.titlemotdacore.text.effects.RandomizedAEffect;
import be.velledex.titlemotdacore.text.effects.RandomizedBEffect;
import be.velledex.titlemotdacore.text.effects.RandomizedCEffect;
import be.velledex.titlemotdacore.text.effects.ReverseEffect;
import be.velledex.titlemotdacore.text.effects.ShrinkingEffect;
import be.velledex.titlemotdacore.text.effects.ShuffleBEffect;
import be.velledex.titlemotdacore.text.effects.ShuffleEffect;
import be.velledex.titlemotdacore.text.effects.SlideAEffect;
import be.velledex.titlemotdacore.text.effects.TextEffect;
import be.velledex.titlemotdacore.config.RemoteSync;
import be.velledex.titlemotdacore.messaging.PluginLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.plugin.Plugin;

public class CustomEffectLoader {
	/**
	 * Holds the configuration from the last load. It stays null until the first successful load,
	 * and keeps its old value if building a new RemoteSync throws.
	 */
	private static RemoteSync config = null;

	/**
	 * Register default effects
	 * 
	 * @param plugin
	 *            Plugin
	 */
	public static void registerDefaults(Plugin plugin) {
		// Clearing first means that calling registerDefaults again rebuilds the set from scratch
		// instead of adding to the previous one.
		TextEffect.getRegisteredEffects().clear();
		// None of these objects is stored here, so what these lines achieve comes only from what
		// the effect constructors do themselves.
		new BackwardsEffect();
		new BoldEffect();
		new ColorRandomEffect();
		new DuplicateEffect();
		new FadeInEffect();
		new FadeOutEffect();
		new NoClippingEffect();
		new PausedEffect();
		new RandomEffect();
		new ReverseEffect();
		new RainbowEffect();
		new ShuffleEffect();
		new ObfuscationAEffect();
		new ObfuscationBEffect();
		new ShrinkingEffect();
		new RandomizedAEffect();
		new RandomizedBEffect();
		new SlideAEffect();
		new ShuffleBEffect();
		new RainbowBEffect();
		new RainbowExtremeEffect();
		new BounceEffect();
		new RandomizedCEffect();

		// Custom effects are created only after all built-in effects.
		loadCustomEffects(plugin);
	}

	/**
	 * Load the server specific effects from the customeffects configuration
	 * 
	 * @param plugin
	 *            Plugin
	 */
	private static void loadCustomEffects(Plugin plugin) {
		// One try wraps the whole loop, so an exception skips every remaining entry, not just the
		// failing one. The exception is printed and not rethrown.
		try {
			setConfig(new RemoteSync(plugin, "effects", "customeffects"));
			ConfigurationSection customeffects = getConfig().getConfiguration()
					.getConfigurationSection("effects");
			// A missing effects section simply means there are no custom effects.
			if (customeffects != null)
				for (String e : customeffects.getKeys(false)) {
					// Bukkit returns an empty list when the text key is absent, so lines is never
					// null below.
					List<String> lines = getConfig().getConfiguration().getStringList(
							"effects." + e + ".text");
					Map<String, String> arguments = new HashMap<String, String>();
					ConfigurationSection cargs = getConfig()
							.getConfiguration().getConfigurationSection(
									"effects." + e + ".arguments");
					// Only the direct keys under arguments are read, each as a string, and a
					// missing section leaves the map empty.
					if (cargs != null) {
						for (String key : cargs.getKeys(false)) {
							arguments.put(key, cargs.getString(key));
						}
					}
					// Example: a key MyWave with three text lines and one argument is created as
					// mywave and logged with Lines: 3 and Arguments: 1.
					String name = e.toLowerCase();
					PluginLogger.info("Creating new custom effect: " + name);
					PluginLogger.info("\tLines: " + lines.size());
					PluginLogger.info("\tArguments: " + arguments.size());
					new CustomEffect(name, lines, arguments);
				}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * @return the config
	 */
	public static RemoteSync getConfig() {
		return config;
	}

	/**
	 * @param config
	 *            the config to set
	 */
	public static void setConfig(RemoteSync config) {
		CustomEffectLoader.config = config;
	}
}

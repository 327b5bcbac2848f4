/*
 * Shows the type of a player's current disguise as a placeholder, using LibsDisguises' static
 * DisguiseAPI. A player without a disguise gets an empty string.
 */
package be.velledex.titlemotdacore.placeholders;

import me.libraryaddict.disguise.DisguiseAPI;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * <b>LibsDisguisesPlaceholder</b>
 * <p>
 * http://www.spigotmc.org/resources/libs-disguises.81/
 */
public class LibsDisguisesPlaceholder extends Placeholder {
	public LibsDisguisesPlaceholder(Plugin plugin) {
		super(plugin, "libsdisguises");
		addCondition(ConditionType.PLUGIN, "LibsDisguises");
		setDescription("LibsDisguises plugin (http://www.spigotmc.org/resources/libs-disguises.81/)");
		addPlaceholder("libsdisguises_disguise", "LibsDisguises Disguise",
				new OnlinePlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						// getDisguise is called twice, once to test for null and once to read the
						// type. name() gives the enum constant's name.
						return DisguiseAPI.getDisguise(player) == null ? ""
								: DisguiseAPI.getDisguise(player).getType()
								.name();
					}
				});
		registerPlaceHolder(this);
	}

	/**
	 * There is nothing to set up here, because the replacer calls DisguiseAPI statically.
	 */
	@Override
	public void initialize() {
	}

}

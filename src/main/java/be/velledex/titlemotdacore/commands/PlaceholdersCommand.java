/*
 * Lists every registered placeholder group to the sender, enabled or not. Each group gets its name
 * and description, then one line per placeholder name in braces with that name's description.
 */
package be.velledex.titlemotdacore.commands;

import be.velledex.titlemotdacore.messaging.MessageUtils;
import be.velledex.titlemotdacore.placeholders.Placeholder;

import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Placeholders command: the registered placeholders with their descriptions
 */
public class PlaceholdersCommand extends BaseCommand {

	public PlaceholdersCommand(Plugin plugin, String name, String permission, String description,
			boolean mustBePlayer) {
		// The base constructor stores the mustBePlayer setting, and the call below then overrides
		// it.
		super(plugin, name, permission, description, mustBePlayer);
		// The list is of use at the console too
		setConsoleCanUse(true);
	}

	@Override
	public CommandResult execute(CommandSender sender, Command command, String label, CommandArguments args) {
		CommandResult result = super.execute(sender, command, label, args);
		if (result == CommandResult.ERROR_CONSOLE || result == CommandResult.ERROR_PERMISSION)
			return result;
		for (Placeholder placeholder : Placeholder.getPlaceHolders()) {
			MessageUtils.sendMessage("&6" + placeholder.getName() + "&7: " + placeholder.getDescription(), sender);
			// Names appear as registered, so a list placeholder shows as {name#*}.
			for (Map.Entry<String, String> entry : placeholder.getDescriptions().entrySet()) {
				MessageUtils.sendMessage("&e{" + entry.getKey() + "} &7" + entry.getValue(), sender);
			}
		}
		return CommandResult.SUCCESS;
	}
}

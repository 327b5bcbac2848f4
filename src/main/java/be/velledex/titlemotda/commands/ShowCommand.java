/*
 * Handles the show subcommand. It checks the player named in the first argument, then picks one
 * re-join title group and shows its title to that player. The group is either the one named in the
 * second argument or the first group the player can see by permission.
 */
package be.velledex.titlemotda.commands;

import be.velledex.titlemotda.TitleConfig;
import be.velledex.titlemotda.TitleMotdAdvanced;
import be.velledex.titlemotdacore.commands.BaseCommand;
import be.velledex.titlemotdacore.commands.CommandArguments;
import be.velledex.titlemotdacore.commands.CommandResult;
import be.velledex.titlemotdacore.messaging.MessageUtils;
import be.velledex.titlemotdacore.license.LicenseKey;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Show command
 */
public class ShowCommand extends BaseCommand {

	/**
	 * Initialize show command
	 * 
	 * @param plugin
	 *            Plugin
	 * @param name
	 *            Command name
	 * @param permission
	 *            Command permission
	 * @param description
	 *            Command description
	 * @param mustBePlayer
	 *            Must run as player
	 */
	public ShowCommand(Plugin plugin, String name, String permission, String description,
			boolean mustBePlayer) {
		super(plugin, name, permission, description, mustBePlayer);
		setConsoleCanUse(true);
		setUsePermission(true);
		// Only the player name is required; the group name is optional.
		setMinimumArguments(1);
	}

	/**
	 * Intialize language variables
	 */
	@Override
	public void initializeLanguage(LicenseKey config) {
		// These message defaults are read back in execute through LicenseKey.get, using the same
		// keys.
		config.addDefault("show-target-notfound", "&cUnable to find the target player!");
		config.addDefault("show-target-notonline", "&cThe target player is not online!");
		config.addDefault("show-target-version", "&cThe target player is using 1.7!");
		config.addDefault("show-target-send", "&aThe title has been send.");
	}

	/**
	 * Execute command
	 */
	@Override
	public CommandResult execute(CommandSender sender, Command command, String label, CommandArguments args) {
		CommandResult result = super.execute(sender, command, label, args);
		switch (result) {
		case ERROR_PERMISSION:
		case ERROR_CONSOLE:
			return result;
		// Both argument failures print the usage line but still return the base result, so the
		// caller gets the original error code.
		case ERROR_ARGUMENTS:
		case NOARGUMENTS:
			MessageUtils.sendMessage(getPrefix() + "&cInvalid arguments: &4/titlemotd show <player> (<group>)",sender);
			return result;
		default:
			break;
		}

		// A null target means the name could not be resolved to any player.
		OfflinePlayer target = args.getArgument(0).getOfflinePlayer();
		if (target == null) {
			MessageUtils.sendMessage(getPrefix() + LicenseKey.get("show-target-notfound"),sender);
			// Unknown and offline targets each send their own message, then return ARGUMENTS.
			return CommandResult.ARGUMENTS;
		} else {
			if (!(target.isOnline())) {
				MessageUtils.sendMessage(getPrefix() + LicenseKey.get("show-target-notonline"),sender);
				return CommandResult.ARGUMENTS;
			}
			TitleMotdAdvanced main = (TitleMotdAdvanced) getPlugin();
			// Exactly two arguments select a group by name, ignoring case, and the first match
			// wins. With three or more arguments, such as show Steve vip extra, the name is
			// ignored and the permission branch below runs instead.
			if (args.size() == 2) {
				// Show group
				for (TitleConfig titleConfig : main.getTitleReJoinGroups()) {
					if (titleConfig.getName().equalsIgnoreCase(
							args.getString(1))) {
						titleConfig.showTitle(target
								.getPlayer());
						MessageUtils.sendMessage(getPrefix() + LicenseKey.get("show-target-send"),sender);
						break;
					}
				}
			} else {
				// Groups are tried in list order, and only the first one whose canSee accepts the
				// target is shown.
				for (TitleConfig titleConfig : main.getTitleReJoinGroups()) {
					if (titleConfig.canSee(target.getPlayer())) {
						titleConfig.showTitle(target
								.getPlayer());
						MessageUtils.sendMessage(getPrefix() + LicenseKey.get("show-target-send"),sender);
						break;
					}
				}
			}

			// SUCCESS is returned whether or not a group matched. When none matched, the sender
			// gets no confirmation message.
			return CommandResult.SUCCESS;
		}
	}

}

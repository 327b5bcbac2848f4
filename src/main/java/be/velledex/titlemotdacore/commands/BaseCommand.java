/*
 * Gives plugin commands one shared check chain. The constructor makes the instance the executor of
 * the plugin.yml command of its name, and onCommand wraps the raw arguments and calls execute.
 * Execute turns away non-players when console use is off, then senders without the permission,
 * then hands a first argument that names a subcommand to it, with that argument removed.
 * Subclasses call super.execute and read the CommandResult to decide whether to go on.
 */
package be.velledex.titlemotdacore.commands;

import be.velledex.titlemotdacore.license.LicenseKey;
import be.velledex.titlemotdacore.messaging.MessageUtils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A command with its checks and subcommands. A command of plugin.yml named
 * like the command or one of its aliases is executed by it.
 */
public class BaseCommand implements CommandExecutor {
	private Plugin plugin = null;
	private String name = "";
	private String permission = "";
	private String description = "";
	private boolean consoleCanUse = false;
	private boolean usePermission = true;
	private int minimumArguments = 0;
	private List<String> aliases = new ArrayList<String>();
	private List<BaseCommand> subCommands = new ArrayList<BaseCommand>();

	public BaseCommand(Plugin plugin, String name, String permission, String description,
			boolean mustBePlayer) {
		this.plugin = plugin;
		this.name = name;
		this.permission = permission;
		this.description = description;
		this.consoleCanUse = !mustBePlayer;
		// This runs inside the constructor, before a subclass's own field initialisers. It
		// receives the static LicenseKey instance, which is null until a LicenseKey has been
		// created.
		initializeLanguage(LicenseKey.getInstance());
		register(name);
	}

	/**
	 * Intialize language variables
	 */
	public void initializeLanguage(LicenseKey config) {
	}

	/**
	 * Execute the command after the checks; a first argument that names a
	 * subcommand hands the rest to it.
	 */
	public CommandResult execute(CommandSender sender, Command command, String label, CommandArguments args) {
		if (!consoleCanUse && !(sender instanceof Player)) {
			MessageUtils.sendMessage(getPrefix() + "&cThis command can only be used by players!", sender);
			return CommandResult.ERROR_CONSOLE;
		}
		if (usePermission && !sender.hasPermission(permission)) {
			MessageUtils.sendMessage(getPrefix() + "&cYou do not have permission to use this command!", sender);
			return CommandResult.ERROR_PERMISSION;
		}
		// The sub's own result is dropped and SUCCESS returned. For example, arguments [reload, x]
		// run the reload subcommand with [x].
		if (args.size() > 0 && getSubCommand(args.getString(0)) != null) {
			getSubCommand(args.getString(0)).execute(sender, command, label, args.shift());
			return CommandResult.SUCCESS;
		}
		// This is checked only after the subcommand lookup, so a subcommand runs even when the
		// parent's minimum is not met.
		if (args.size() < minimumArguments)
			return CommandResult.ERROR_ARGUMENTS;
		return args.size() == 0 ? CommandResult.NOARGUMENTS : CommandResult.ARGUMENTS;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		execute(sender, command, label, new CommandArguments(args));
		// Returning true every time keeps Bukkit from printing the plugin.yml usage text.
		return true;
	}

	private void register(String commandName) {
		// Nothing is bound when plugin.yml declares no command of this name. The cast needs the
		// plugin to be a JavaPlugin.
		PluginCommand pluginCommand = ((JavaPlugin) plugin).getCommand(commandName);
		if (pluginCommand != null)
			pluginCommand.setExecutor(this);
	}

	public void addAlias(String alias) {
		aliases.add(alias);
		register(alias);
	}

	public void addSubCommand(BaseCommand command) {
		subCommands.add(command);
	}

	/**
	 * Get a subcommand by name or alias
	 * 
	 * @return Subcommand, or null
	 */
	public BaseCommand getSubCommand(String name) {
		for (BaseCommand command : subCommands) {
			// Names are compared ignoring case, but an alias matches only if it was added in lower
			// case, because only the looked-up name is lowercased.
			if (command.getName().equalsIgnoreCase(name) || command.aliases.contains(name.toLowerCase()))
				return command;
		}
		return null;
	}

	public String getPrefix() {
		// With no LicenseKey created yet, the brackets hold an empty plugin name.
		return LicenseKey.getPrefix(false, null);
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public String getName() {
		return name;
	}

	public void setConsoleCanUse(boolean consoleCanUse) {
		this.consoleCanUse = consoleCanUse;
	}

	public void setUsePermission(boolean usePermission) {
		this.usePermission = usePermission;
	}

	public void setMinimumArguments(int minimumArguments) {
		this.minimumArguments = minimumArguments;
	}
}

// Stand-in for the Bukkit API (org.bukkit.command.PluginCommand).
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

/**
 * A command of a plug-in's plugin.yml, run by the executor the plug-in sets.
 */
public final class PluginCommand extends Command {
	private final Plugin owningPlugin;
	private CommandExecutor executor;

	/** Public here so that the stand-in server can create the commands of plugin.yml. */
	public PluginCommand(String name, Plugin owner) {
		super(name);
		this.owningPlugin = owner;
		this.executor = owner;
	}

	/** Checks the permission and runs the executor; if it returns false, shows the usage. */
	@Override
	public boolean execute(CommandSender sender, String commandLabel, String[] args) {
		if (!owningPlugin.isEnabled())
			throw new IllegalStateException("Cannot execute command '" + commandLabel + "': plugin is disabled");
		if (!testPermission(sender))
			return true;
		boolean success = executor.onCommand(sender, this, commandLabel, args);
		if (!success && getUsage().length() > 0)
			for (String line : getUsage().replace("<command>", commandLabel).split("\n"))
				sender.sendMessage(line);
		return success;
	}

	/** Sets the executor; null makes the plug-in the executor. */
	public void setExecutor(CommandExecutor executor) {
		this.executor = executor == null ? owningPlugin : executor;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public Plugin getPlugin() {
		return owningPlugin;
	}
}

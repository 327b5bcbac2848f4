// Stand-in for the Bukkit API (org.bukkit.command.Command).
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

/**
 * A command: its name, aliases, description, usage and permission.
 */
public abstract class Command {
	private final String name;
	private List<String> aliases = new ArrayList<String>();
	private String description = "";
	private String usageMessage;
	private String permission;

	protected Command(String name) {
		this.name = name;
		this.usageMessage = "/" + name;
	}

	/** Runs the command under the label it was called by. */
	public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

	public String getName() {
		return name;
	}

	public String getLabel() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public Command setAliases(List<String> aliases) {
		this.aliases = new ArrayList<String>(aliases);
		return this;
	}

	public String getDescription() {
		return description;
	}

	public Command setDescription(String description) {
		this.description = description == null ? "" : description;
		return this;
	}

	public String getUsage() {
		return usageMessage;
	}

	public Command setUsage(String usage) {
		this.usageMessage = usage == null ? "" : usage;
		return this;
	}

	public String getPermission() {
		return permission;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	/** Whether the sender has one of the ';'-separated permissions; if not, he is told so. */
	public boolean testPermission(CommandSender target) {
		if (permission == null || permission.isEmpty())
			return true;
		for (String p : permission.split(";"))
			if (target.hasPermission(p))
				return true;
		target.sendMessage(ChatColor.RED + "I'm sorry, but you do not have permission to perform this command.");
		return false;
	}
}

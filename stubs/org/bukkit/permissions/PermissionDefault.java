// Stand-in for the Bukkit API (org.bukkit.permissions.PermissionDefault).
package org.bukkit.permissions;

/**
 * Who has a permission that was never set.
 */
public enum PermissionDefault {
	TRUE, FALSE, OP, NOT_OP;

	/** The value for an operator or not. */
	public boolean getValue(boolean op) {
		return this == TRUE || this == OP && op || this == NOT_OP && !op;
	}

	/** The default named in plugin.yml ("true", "false", "op", "not op", ...), or null. */
	public static PermissionDefault getByName(String name) {
		String n = name.toLowerCase().replaceAll("[^a-z!]", "").replace("is", "").replace("erator", "");
		return n.equals("true") ? TRUE : n.equals("false") ? FALSE : n.equals("op") || n.equals("admin") ? OP
				: n.equals("!op") || n.equals("notop") || n.equals("!admin") || n.equals("notadmin") ? NOT_OP : null;
	}
}

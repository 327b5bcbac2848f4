// Stand-in for the Bukkit API (org.bukkit.permissions.ServerOperator).
package org.bukkit.permissions;

/**
 * Something that may be a server operator.
 */
public interface ServerOperator {
	boolean isOp();

	void setOp(boolean value);
}

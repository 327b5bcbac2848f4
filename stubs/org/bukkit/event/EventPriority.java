// Stand-in for the Bukkit API (org.bukkit.event.EventPriority).
package org.bukkit.event;

/**
 * The order handlers are called in, LOWEST first.
 */
public enum EventPriority {
	LOWEST, LOW, NORMAL, HIGH, HIGHEST, MONITOR
}

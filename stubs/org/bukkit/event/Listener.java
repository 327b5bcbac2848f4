// Stand-in for the Bukkit API (org.bukkit.event.Listener).
package org.bukkit.event;

/**
 * A class whose {@link EventHandler} methods receive events.
 */
public interface Listener {
}

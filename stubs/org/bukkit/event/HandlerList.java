// Stand-in for the Bukkit API (org.bukkit.event.HandlerList).
package org.bukkit.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

/**
 * A list of event handlers. (The stand-in plug-in manager keeps every handler in one list.)
 */
public class HandlerList {
	private static final List<HandlerList> allLists = new ArrayList<HandlerList>();
	private final List<RegisteredListener> handlers = new ArrayList<RegisteredListener>();

	public HandlerList() {
		synchronized (allLists) {
			allLists.add(this);
		}
	}

	public synchronized void register(RegisteredListener listener) {
		handlers.add(listener);
	}

	public synchronized void unregister(Plugin plugin) {
		handlers.removeIf(h -> h.getPlugin() == plugin);
	}

	/** The handlers, LOWEST priority first. */
	public synchronized RegisteredListener[] getRegisteredListeners() {
		return handlers.stream().sorted(Comparator.comparing(RegisteredListener::getPriority))
				.toArray(RegisteredListener[]::new);
	}

	/** Unregisters the plug-in's handlers from every list. */
	public static void unregisterAll(Plugin plugin) {
		synchronized (allLists) {
			allLists.forEach(list -> list.unregister(plugin));
		}
	}
}

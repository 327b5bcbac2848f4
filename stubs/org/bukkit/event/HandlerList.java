// Stand-in for the Bukkit API (org.bukkit.event.HandlerList).
package org.bukkit.event;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

/**
 * A list of registered handlers. (The stand-in plug-in manager keeps all handlers in one list
 * and calls those whose event parameter accepts the event.)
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

	/**
	 * The handlers by priority, LOWEST first.
	 */
	public synchronized RegisteredListener[] getRegisteredListeners() {
		List<RegisteredListener> sorted = new ArrayList<RegisteredListener>(handlers);
		sorted.sort(Comparator.comparing(RegisteredListener::getPriority));
		return sorted.toArray(new RegisteredListener[0]);
	}

	/**
	 * Unregisters every handler of the plug-in from every list.
	 */
	public static void unregisterAll(Plugin plugin) {
		synchronized (allLists) {
			for (HandlerList list : allLists)
				list.unregister(plugin);
		}
	}
}

// Stand-in for the Bukkit API (org.bukkit.plugin.RegisteredListener).
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;

/**
 * One handler method of a listener.
 */
public class RegisteredListener {
	private final Listener listener;
	private final Method method;
	private final EventPriority priority;
	private final Plugin plugin;
	private final boolean ignoreCancelled;

	public RegisteredListener(Listener listener, Method method, EventPriority priority, Plugin plugin,
			boolean ignoreCancelled) {
		this.listener = listener;
		this.method = method;
		this.priority = priority;
		this.plugin = plugin;
		this.ignoreCancelled = ignoreCancelled;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public EventPriority getPriority() {
		return priority;
	}

	/** Calls the handler if it takes this event (and not a cancelled one when it ignores those). */
	public void callEvent(Event event) throws Throwable {
		if (!method.getParameterTypes()[0].isInstance(event)
				|| ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled())
			return;
		try {
			method.invoke(listener, event);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}

package be.velledex.titlemotdacore.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Base of the framework's events, with their handler list
 */
public abstract class BaseEvent extends Event {
	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}

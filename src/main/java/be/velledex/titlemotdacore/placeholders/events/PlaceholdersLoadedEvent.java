package be.velledex.titlemotdacore.placeholders.events;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when the placeholders are loaded
 */
public class PlaceholdersLoadedEvent extends Event {
	private static final HandlerList handlers = new HandlerList();

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}

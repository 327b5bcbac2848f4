package be.velledex.titlemotdacore.motd.events;

import be.velledex.titlemotdacore.events.BaseEvent;

import org.bukkit.Bukkit;

/**
 * Event that fires itself as soon as it is constructed.
 */
public class MotdEvent extends BaseEvent {
	public MotdEvent() {
		super();

		Bukkit.getPluginManager().callEvent(this);
	}
}

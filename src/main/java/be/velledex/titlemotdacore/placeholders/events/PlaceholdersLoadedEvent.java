package be.velledex.titlemotdacore.placeholders.events;

import be.velledex.titlemotdacore.events.BaseEvent;

/**
 * Fired when the placeholders are loaded
 */
public class PlaceholdersLoadedEvent extends BaseEvent {
}

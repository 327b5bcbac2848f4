package be.velledex.titlemotda.api;

import be.velledex.titlemotda.TitleConfig;
import be.velledex.titlemotda.TitleMotdAdvanced;
import be.velledex.titlemotdacore.BasePlugin;
import be.velledex.titlemotdacore.listeners.BaseListener;
import be.velledex.titlemotdacore.messaging.PluginLogger;
import be.velledex.titlemotdacore.util.misc.VersionChecker;
import be.velledex.titlemotdacore.placeholders.Placeholder;
import be.velledex.titlemotdacore.placeholders.PlaceholderReplacer;
import be.velledex.titlemotdacore.placeholders.events.PlaceholdersLoadedEvent;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.plugin.Plugin;

/**
 * Lets other plugins register placeholders. Each name maps to one handler, and all of them are
 * served through one shared CustomPlaceholder.
 */
public class PlaceholderAPI extends BaseListener {

	/**
	 * Refresh plugin
	 */
	private static void refresh() {
		// The plugin instance and group lists may still be null if registration happens early, so
		// each is checked.
		TitleMotdAdvanced plugin = (TitleMotdAdvanced) BasePlugin.getInstance();
		if (plugin == null)
			return;
		if (plugin.getTitleFirstJoinGroups() != null) {
			for (TitleConfig group : plugin.getTitleFirstJoinGroups())
				group.reset();
		}
		if (plugin.getTitleReJoinGroups() != null) {
			for (TitleConfig group : plugin.getTitleReJoinGroups())
				group.reset();
		}
	}

	/**
	 * Only one of player and offlinePlayer is set, depending on the constructor used; the other
	 * stays null.
	 */
	public static class PlaceholderRequestEvent {
		// Requested placeholder
		private String placeholder = "";
		// Player that required the placeholder
		private Player player = null;
		// Offline Player
		private OfflinePlayer offlinePlayer = null;

		/**
		 * Initialize the placeholder request event
		 * 
		 * @param placeholder
		 *            Placeholder name
		 * @param player
		 *            Required by
		 */
		public PlaceholderRequestEvent(String placeholder, Player player) {
			this.placeholder = placeholder;
			this.player = player;
		}

		/**
		 * Initialize the placeholder request event
		 * 
		 * @param placeholder
		 *            Placeholder name
		 * @param player
		 *            Required by
		 */
		public PlaceholderRequestEvent(String placeholder, OfflinePlayer player) {
			this.placeholder = placeholder;
			this.setOfflinePlayer(player);
		}

		/**
		 * @return the placeholder
		 */
		public String getPlaceholder() {
			return placeholder;
		}

		/**
		 * @return the player
		 */
		public Player getPlayer() {
			return player;
		}

		/**
		 * @return the offline player
		 */
		public OfflinePlayer getOfflinePlayer() {
			return offlinePlayer;
		}

		/**
		 * @param offlinePlayer
		 *            the offline player to set
		 */
		public void setOfflinePlayer(OfflinePlayer offlinePlayer) {
			this.offlinePlayer = offlinePlayer;
		}
	}

	public interface PlaceholderRequestEventHandler {
		/**
		 * On placeholder request
		 * 
		 * @param event
		 *            Placeholder request event
		 * @return Placeholder value
		 */
		public String onPlaceholderRequest(PlaceholderRequestEvent event);
	}

	/**
	 * Keys are lowercased names. Registering the same name again replaces the earlier handler.
	 */
	private static Map<String, PlaceholderRequestEventHandler> handlers = new HashMap<String, PlaceholderRequestEventHandler>();
	/**
	 * Created lazily on the first registration of either kind.
	 */
	private static CustomPlaceholder customPlaceholder = null;

	public PlaceholderAPI(Plugin plugin) {
		super(plugin);
		VersionChecker.checkPlugin(plugin);
	}

	/**
	 * Register a new placeholder
	 * 
	 * @param placeholder
	 *            Placeholder
	 * @param offlinePlayerSupport
	 *            Support for offline players
	 * @param handler
	 *            Handler to use for placeholder
	 */
	public static void registerOfflinePlaceholder(String placeholder,
			boolean offlinePlayerSupport, PlaceholderRequestEventHandler handler) {
		// handlers.get(placeholder) in the replacer only finds this entry if it is called with the
		// same lowercased name.
		handlers.put(placeholder.toLowerCase(), handler);
		if (customPlaceholder == null) {
			customPlaceholder = new CustomPlaceholder();
		}
		// A logging failure is swallowed so it cannot stop the registration.
		try {
			PluginLogger.info("Registered custom offline placeholder: {"
					+ placeholder + "}");
		} catch (Exception ex) {
		}
		customPlaceholder.addOfflinePlaceholder(placeholder.toLowerCase(), "",
				offlinePlayerSupport, new PlaceholderReplacer() {
					@Override
					public String getResult(String placeholder,
							OfflinePlayer player) {
						// The event is built from an OfflinePlayer, so handlers must read
						// getOfflinePlayer(); getPlayer() is null.
						PlaceholderRequestEvent event = new PlaceholderRequestEvent(
								placeholder, player);
						return handlers.get(placeholder).onPlaceholderRequest(
								event);
					}
				});
		// Groups are reset after each registration, so one call per placeholder resets them once
		// each time.
		refresh();
	}

	/**
	 * Register a new placeholder
	 * 
	 * @param placeholder
	 *            Placeholder
	 * @param handler
	 *            Placeholder handler
	 */
	public static void registerPlaceholder(String placeholder,
			PlaceholderRequestEventHandler handler) {
		handlers.put(placeholder.toLowerCase(), handler);
		if (customPlaceholder == null) {
			customPlaceholder = new CustomPlaceholder();
		}
		try {
			PluginLogger.info("Registered custom placeholder: {" + placeholder
					+ "}");
		} catch (Exception ex) {
		}
		customPlaceholder.addPlaceholder(placeholder.toLowerCase(), "",
				new PlaceholderReplacer() {

					@Override
					public String getResult(String placeholder, Player player) {
						// Online requests fill getPlayer() and leave getOfflinePlayer() null.
						PlaceholderRequestEvent event = new PlaceholderRequestEvent(
								placeholder, player);
						return handlers.get(placeholder).onPlaceholderRequest(
								event);
					}

					@Override
					public String getResult(String placeholder,
							OfflinePlayer player) {
						PlaceholderRequestEvent event = new PlaceholderRequestEvent(
								placeholder, player);
						return handlers.get(placeholder).onPlaceholderRequest(
								event);
					}
				});
		refresh();
	}

	private static class CustomPlaceholder extends Placeholder {

		/**
		 * BasePlugin.getInstance() must already be set when the first placeholder is registered.
		 */
		public CustomPlaceholder() {
			super(BasePlugin.getInstance(), "customplaceholders");
			setEnabled(true);
			// The constructor registers itself under "customplaceholders".
			registerPlaceHolder(this);
		}

		@Override
		public void initialize() {
		}
	};

	/**
	 * Register the custom placeholder
	 */
	public static void registerPlaceholder() {
		// Registers again once placeholders are loaded. Does nothing if no custom placeholder was
		// ever registered.
		if (customPlaceholder != null)
			Placeholder.registerPlaceHolder(customPlaceholder);
	}

	/**
	 * Called when placeholders are loaded
	 * 
	 * @param event
	 *            Placeholders loaded event
	 */
	@EventHandler
	public void onLoaded(PlaceholdersLoadedEvent event) {
		registerPlaceholder();
	}
}

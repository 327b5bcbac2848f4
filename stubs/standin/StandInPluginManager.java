// Stand-in for the host server: its plug-in manager.
package standin;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-ins, the permissions and every event handler (one list; an event goes to each
 * handler whose parameter accepts it).
 */
public class StandInPluginManager implements PluginManager {
	private final StandInServer server;
	private final Map<String, Plugin> plugins = new LinkedHashMap<String, Plugin>();
	private final Map<String, Permission> permissions = new LinkedHashMap<String, Permission>();
	private final HandlerList handlers = new HandlerList();

	StandInPluginManager(StandInServer server) {
		this.server = server;
	}

	void add(Plugin plugin) {
		plugins.put(plugin.getName(), plugin);
	}

	@Override
	public Plugin getPlugin(String name) {
		return plugins.get(name.replace(' ', '_'));
	}

	@Override
	public Plugin[] getPlugins() {
		return plugins.values().toArray(new Plugin[0]);
	}

	@Override
	public boolean isPluginEnabled(String name) {
		return isPluginEnabled(getPlugin(name));
	}

	@Override
	public boolean isPluginEnabled(Plugin plugin) {
		return plugin != null && plugins.containsValue(plugin) && plugin.isEnabled();
	}

	@Override
	public void callEvent(Event event) {
		// Bukkit throws IllegalStateException when a synchronous event is called off the main
		// thread or an asynchronous one on it; this stub calls the handlers from any thread.
		for (RegisteredListener handler : handlers.getRegisteredListeners()) {
			if (!handler.getPlugin().isEnabled())
				continue;
			try {
				handler.callEvent(event);
			} catch (Throwable ex) {
				System.out.println("[Server] Could not pass event " + event.getEventName() + " to "
						+ handler.getPlugin().getName());
				ex.printStackTrace(System.out);
			}
		}
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin) {
		if (!plugin.isEnabled())
			throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
		Set<Method> methods = new LinkedHashSet<Method>(Arrays.asList(listener.getClass().getMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		for (Method m : methods) {
			EventHandler eh = m.getAnnotation(EventHandler.class);
			if (eh != null && !m.isBridge() && m.getParameterCount() == 1
					&& Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
				m.setAccessible(true);
				handlers.register(new RegisteredListener(listener, m, eh.priority(), plugin, eh.ignoreCancelled()));
			}
		}
	}

	@Override
	public void enablePlugin(Plugin plugin) {
		if (plugin.isEnabled())
			return;
		// Bukkit also registers the plug-in's commands here and then calls a PluginEnableEvent;
		// this stub only runs onEnable and prints any error.
		try {
			((JavaPlugin) plugin).setEnabled(true);
		} catch (Throwable ex) {
			System.out.println("[Server] Error occurred while enabling " + plugin.getName());
			ex.printStackTrace(System.out);
		}
	}

	@Override
	public void disablePlugin(Plugin plugin) {
		if (plugin.isEnabled()) {
			// Unlike Bukkit, no PluginDisableEvent is called here.
			stop(plugin);
			server.getScheduler().cancelTasks(plugin);
		}
	}

	/** Disables the plug-in (onDisable) and drops its listeners and channels, but not its tasks. */
	void stop(Plugin plugin) {
		try {
			((JavaPlugin) plugin).setEnabled(false);
		} catch (Throwable ex) {
			System.out.println("[Server] Error occurred while disabling " + plugin.getName());
			ex.printStackTrace(System.out);
		}
		server.getMessenger().unregisterAll(plugin);
		HandlerList.unregisterAll(plugin);
	}

	@Override
	public Permission getPermission(String name) {
		return permissions.get(name.toLowerCase());
	}

	@Override
	public void addPermission(Permission perm) {
		String name = perm.getName().toLowerCase();
		if (permissions.containsKey(name))
			throw new IllegalArgumentException("The permission " + name + " is already defined!");
		permissions.put(name, perm);
	}
}

package be.velledex.titlemotdacore.scheduler;

import be.velledex.titlemotdacore.messaging.PluginLogger;

import java.lang.reflect.Method;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Runnable class for invoking methods.
 */
public class DelayedMethodTask implements Runnable {
	/**
	 * Method
	 */
	private Method method = null;
	/**
	 * Arguments for the method
	 */
	private Object[] args = null;
	/**
	 * Target for the method
	 */
	private Object target = null;

	/**
	 * Runnable class for invoking methods.
	 * 
	 * @param plugin
	 *            Instance of plugin
	 * @param delay
	 *            Delay before invoking method
	 * @param target
	 *            Target object for the method to get invoked on.
	 * @param method
	 *            Method to invoke
	 * @param async
	 *            Asynchronous execution. Thread safety doesn't get warrant. So
	 *            don't make this true when you modify certain things.
	 * @param args
	 *            Arguments for the method
	 */
	public DelayedMethodTask(Plugin plugin, int delay, Object target, Method method, boolean async, Object... args) {
		this.args = args;
		this.method = method;
		this.target = target;
		if (async == false) {
			Bukkit.getScheduler().runTaskLater(plugin, this, delay * 20L);
		} else {
			Bukkit.getScheduler().runTaskLaterAsynchronously(plugin, this, delay * 20L);
		}
	}

	@Override
	public void run() {
		try {
			method.invoke(target, args);
		} catch (Exception ex) {
			PluginLogger.logException(ex);
		}
	}
}

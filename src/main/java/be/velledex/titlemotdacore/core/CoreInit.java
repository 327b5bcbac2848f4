/*
 * Creates the services object for the plugin instance, which stores itself as the shared
 * singleton.
 */
package be.velledex.titlemotdacore.core;

import be.velledex.titlemotdacore.BasePlugin;
import be.velledex.titlemotdacore.services.PluginServices;

/**
 * Initializes the framework core
 */
public class CoreInit {
	public static void init() {
		new PluginServices(BasePlugin.getInstance());
	}
}

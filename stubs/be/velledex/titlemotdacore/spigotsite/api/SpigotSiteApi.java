/*
 * Stand-in for the resource site's client library (outside code): the api, reached through
 * the instance that the last created SpigotSite set.
 */
package be.velledex.titlemotdacore.spigotsite.api;

import be.velledex.titlemotdacore.spigotsite.api.resource.ResourceManager;
import be.velledex.titlemotdacore.spigotsite.api.user.UserManager;

public abstract class SpigotSiteApi {
	protected static SpigotSiteApi instance;

	public static SpigotSiteApi getInstance() {
		return instance;
	}

	public abstract UserManager getUserManager();

	public abstract ResourceManager getResourceManager();
}

/*
 * Stand-in for the resource site's client library (outside code: a sign-in service). Creating
 * it makes it the api instance. It reaches no network and holds no accounts or resources.
 */
package be.velledex.titlemotdacore.spigotsite;

import be.velledex.titlemotdacore.spigotsite.api.SpigotSiteApi;
import be.velledex.titlemotdacore.spigotsite.api.resource.ResourceManager;
import be.velledex.titlemotdacore.spigotsite.api.user.UserManager;

public class SpigotSite extends SpigotSiteApi {
	private final UserManager userManager = new UserManager();
	private final ResourceManager resourceManager = new ResourceManager();

	public SpigotSite() {
		instance = this;
	}

	@Override
	public UserManager getUserManager() {
		return userManager;
	}

	@Override
	public ResourceManager getResourceManager() {
		return resourceManager;
	}
}

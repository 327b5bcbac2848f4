/*
 * Stand-in for the resource site's client library (outside code): looks resources up. The
 * stand-in holds no resources, so no user has any and no id names one.
 */
package be.velledex.titlemotdacore.spigotsite.api.resource;

import be.velledex.titlemotdacore.spigotsite.api.user.User;

import java.util.ArrayList;
import java.util.List;

public class ResourceManager {
	public List<Resource> getResourcesByUser(User user) {
		return new ArrayList<>();
	}

	public Resource getResourceById(int resourceId) {
		return null;
	}
}

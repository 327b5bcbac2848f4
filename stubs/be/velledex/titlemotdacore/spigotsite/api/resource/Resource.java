/*
 * Stand-in for the resource site's client library (outside code): a resource (plug-in page).
 */
package be.velledex.titlemotdacore.spigotsite.api.resource;

import be.velledex.titlemotdacore.spigotsite.api.user.User;

import java.io.File;

public interface Resource {
	int getResourceId();

	/**
	 * Download the resource's latest file, as the user, to the file
	 */
	void downloadResource(User user, File output) throws Exception;
}

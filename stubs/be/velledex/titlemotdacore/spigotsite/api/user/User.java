/*
 * Stand-in for the resource site's client library (outside code): a site user.
 */
package be.velledex.titlemotdacore.spigotsite.api.user;

public interface User {
	String getUsername();
}

/*
 * Stand-in for the resource site's client library (outside code): signs users in. The
 * stand-in holds no accounts, so every sign-in is refused.
 */
package be.velledex.titlemotdacore.spigotsite.api.user;

public class UserManager {
	public User authenticate(String username, String password) {
		throw new IllegalArgumentException("Sign-in refused: the stand-in site holds no account " + username);
	}
}

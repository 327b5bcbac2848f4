/*
 * Stand-in for the resource site's client library (outside code): a user known by name and
 * the cookies of his signed-in session.
 */
package be.velledex.titlemotdacore.spigotsite.auth;

import be.velledex.titlemotdacore.spigotsite.api.user.User;

import java.util.HashMap;
import java.util.Map;

public class SpigotUser implements User {
	private final String username;
	private Map<String, String> cookies = new HashMap<>();

	public SpigotUser(String username) {
		this.username = username;
	}

	@Override
	public String getUsername() {
		return username;
	}

	public Map<String, String> getCookies() {
		return cookies;
	}

	public void setCookies(Map<String, String> cookies) {
		this.cookies = cookies;
	}
}

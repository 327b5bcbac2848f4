/*
 * Reads per-player values (ping, latency, locale) from server internals through reflection, with
 * every class, method and field name produced at runtime by StringDecoder. Each method starts from
 * a default, walks its reflective chain, and returns that default if any step throws; only getPing
 * prints the stack trace.
 */
package be.velledex.titlemotdacore.util.misc;

import be.velledex.titlemotdacore.util.ReflectionUtil;
import be.velledex.titlemotdacore.util.ReflectionUtil.PackagePrefix;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.bukkit.entity.Player;

public class PlayerReflection {
	/**
	 * Returns the ping of the specified player.
	 * 
	 * @param player
	 *            The Bukkit player
	 * @return the ping
	 */
	public static int getPing(Player player) {
		// Zero is also the failure result, so callers cannot tell a failed lookup from a real zero
		// ping.
		int ping = 0;
		try {
			// Casts to a CraftBukkit entity class found by name, calls a no-argument method on it,
			// then reads an int field from the returned object.
			Object entityPlayer = ReflectionUtil
					.findClass(StringDecoder.decode(""), PackagePrefix.CRAFTBUKKIT_ENTITY)
					.cast(player);
			Object playerConnection = entityPlayer.getClass()
					.getMethod(StringDecoder.decode("")).invoke(
							entityPlayer);
			ping = playerConnection.getClass()
					.getField(StringDecoder.decode("")).getInt(playerConnection);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return ping;
	}

	public static int getLatency(Player p) {
		int ping = 0;
		try {
			// Takes a separate route: the player's handle, an accessible field, a field nested
			// inside that value, then a no-argument method whose result is unboxed to int.
			Object entityPlayer = ReflectionUtil.getHandle(p);
			Field pingField = ReflectionUtil.getAccessibleField(entityPlayer.getClass(),
					StringDecoder.decode(""));
			Object pingFieldValue = pingField.get(entityPlayer);
			Object packetProperties = ReflectionUtil.getFieldValue(StringDecoder.decode(""),
					pingFieldValue);
			Method pingMethod = ReflectionUtil.findMethod(StringDecoder.decode(""),
					packetProperties.getClass(), new Class[0]);
			// A result that is not an Integer throws ClassCastException, which is swallowed and
			// leaves zero.
			ping = (int) pingMethod.invoke(packetProperties);
		} catch (Exception e) {
		}
		return ping;
	}

	public static String getPlayerLocale(Player player) {
		// This decoded default is returned whenever the lookup below fails.
		String locale = StringDecoder.decode("");
		try {
			Object entityPlayer = ReflectionUtil.findClass(
					StringDecoder.decode(""),
					PackagePrefix.CRAFTBUKKIT_ENTITY).cast(player);
			Object playerConnection = entityPlayer.getClass().getMethod(StringDecoder.decode("")).invoke(
					entityPlayer);
			locale = (String) playerConnection.getClass()
					.getField(StringDecoder.decode("")).get(playerConnection);
		} catch (Exception ex) {
		}
		return locale;
	}
}

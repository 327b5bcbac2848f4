// Stand-in for the Bukkit API (org.bukkit.configuration.ConfigurationSection).
package org.bukkit.configuration;

import java.util.List;
import java.util.Set;

/**
 * Values under keys, reached by dotted paths; the path "" names the section itself.
 */
public interface ConfigurationSection {
	/** The keys; deep adds the paths of the keys below. */
	Set<String> getKeys(boolean deep);

	boolean contains(String path);

	boolean isSet(String path);

	/** The value at the path (this section for ""), or null. */
	Object get(String path);

	Object get(String path, Object def);

	/** Sets the value, creating the sections above it; null removes it. */
	void set(String path, Object value);

	ConfigurationSection createSection(String path);

	/** The value as text; null if none or a section. */
	String getString(String path);

	/** The number at the path, or 0. */
	int getInt(String path);

	boolean getBoolean(String path);

	double getDouble(String path);

	long getLong(String path);

	/** The list at the path, or null. */
	List<?> getList(String path);

	/** The plain values of the list at the path as strings; empty if none. */
	List<String> getStringList(String path);

	/** The section at the path, or null. */
	ConfigurationSection getConfigurationSection(String path);
}

// Stand-in for the Bukkit API (org.bukkit.configuration.MemorySection).
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A configuration section held in memory.
 */
public class MemorySection implements ConfigurationSection {
	protected final Map<String, Object> map = new LinkedHashMap<String, Object>();
	/** The full path of this section, "" for the root. */
	private String fullPath = "";

	@Override
	public Set<String> getKeys(boolean deep) {
		Set<String> keys = new LinkedHashSet<String>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			keys.add(e.getKey());
			if (deep && e.getValue() instanceof ConfigurationSection)
				for (String key : ((ConfigurationSection) e.getValue()).getKeys(true))
					keys.add(e.getKey() + "." + key);
		}
		return keys;
	}

	@Override
	public boolean contains(String path) {
		return get(path) != null;
	}

	@Override
	public boolean isSet(String path) {
		return get(path) != null;
	}

	@Override
	public Object get(String path) {
		return get(path, null);
	}

	@Override
	public Object get(String path, Object def) {
		if (path.isEmpty())
			return this;
		int dot = path.indexOf('.');
		Object value = dot < 0 ? map.get(path) : getConfigurationSection(path.substring(0, dot));
		if (dot >= 0 && value != null)
			value = ((ConfigurationSection) value).get(path.substring(dot + 1), def);
		return value == null ? def : value;
	}

	@Override
	public void set(String path, Object value) {
		if (path.isEmpty())
			throw new IllegalArgumentException("Cannot set to an empty path");
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null)
				map.remove(path);
			else
				map.put(path, value);
			return;
		}
		ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
		if (section == null && value != null)
			section = createSection(path.substring(0, dot));
		if (section != null)
			section.set(path.substring(dot + 1), value);
	}

	@Override
	public ConfigurationSection createSection(String path) {
		if (path.isEmpty())
			throw new IllegalArgumentException("Cannot create section at empty path");
		int dot = path.lastIndexOf('.');
		if (dot < 0) {
			MemorySection section = new MemorySection();
			section.fullPath = fullPath.isEmpty() ? path : fullPath + "." + path;
			map.put(path, section);
			return section;
		}
		ConfigurationSection parent = getConfigurationSection(path.substring(0, dot));
		if (parent == null)
			parent = createSection(path.substring(0, dot));
		return parent.createSection(path.substring(dot + 1));
	}

	/**
	 * Puts the map's entries under the path, maps as sections.
	 */
	protected void setAll(String path, Map<?, ?> values) {
		for (Map.Entry<?, ?> e : values.entrySet()) {
			String key = (path.isEmpty() ? "" : path + ".") + e.getKey();
			if (e.getValue() instanceof Map) {
				createSection(key);
				setAll(key, (Map<?, ?>) e.getValue());
			} else
				set(key, e.getValue());
		}
	}

	@Override
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@Override
	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	@Override
	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	@Override
	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	@Override
	public long getLong(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	@Override
	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	@Override
	public List<String> getStringList(String path) {
		List<String> result = new ArrayList<String>();
		if (getList(path) != null)
			for (Object o : getList(path))
				if (o instanceof String || o instanceof Number || o instanceof Boolean || o instanceof Character)
					result.add(String.valueOf(o));
		return result;
	}

	@Override
	public ConfigurationSection getConfigurationSection(String path) {
		Object value = get(path);
		return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
	}

	@Override
	public String toString() {
		// Bukkit's MemorySection also appends the root's class name, as root='...', while this
		// stub gives the path alone.
		return getClass().getSimpleName() + "[path='" + fullPath + "']";
	}

	/** The values as plain maps and lists. */
	protected Map<String, Object> toMap() {
		Map<String, Object> result = new LinkedHashMap<String, Object>();
		for (Map.Entry<String, Object> e : map.entrySet())
			result.put(e.getKey(), e.getValue() instanceof MemorySection ? ((MemorySection) e.getValue()).toMap()
					: e.getValue());
		return result;
	}
}

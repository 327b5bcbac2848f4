// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile).
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.permissions.Permission;
import org.bukkit.permissions.PermissionDefault;
import org.yaml.snakeyaml.Yaml;

/**
 * The contents of a plug-in's plugin.yml.
 */
public final class PluginDescriptionFile {
	private String name;
	private String version;
	private String main;
	private String description;
	private List<String> authors = new ArrayList<String>();
	private List<String> softDepend = new ArrayList<String>();
	private Map<String, Map<String, Object>> commands = new LinkedHashMap<String, Map<String, Object>>();
	private List<Permission> permissions = new ArrayList<Permission>();

	/** Reads plugin.yml; name, version and main are required. */
	@SuppressWarnings("unchecked")
	public PluginDescriptionFile(InputStream stream) {
		Map<String, Object> map = new Yaml().load(stream);
		// Bukkit rejects a missing field with the checked InvalidDescriptionException and also
		// rejects a name with characters outside letters, digits, spaces, underscores, dots and
		// hyphens; this stub throws IllegalArgumentException and never checks the name's
		// characters.
		if (map == null || map.get("name") == null || map.get("version") == null || map.get("main") == null)
			throw new IllegalArgumentException("plugin.yml lacks name, version or main");
		name = map.get("name").toString().replace(' ', '_');
		version = map.get("version").toString();
		main = map.get("main").toString();
		description = (String) map.get("description");
		if (map.get("author") != null)
			authors.add(map.get("author").toString());
		for (Object author : (List<Object>) map.getOrDefault("authors", List.of()))
			authors.add(author.toString());
		for (Object plugin : (List<Object>) map.getOrDefault("softdepend", List.of()))
			softDepend.add(plugin.toString());
		Map<Object, Object> none = Map.of();
		for (Map.Entry<Object, Object> e : ((Map<Object, Object>) map.getOrDefault("commands", none)).entrySet())
			commands.put(String.valueOf(e.getKey()), e.getValue() == null ? new LinkedHashMap<String, Object>()
					: (Map<String, Object>) e.getValue());
		for (Map.Entry<Object, Object> e : ((Map<Object, Object>) map.getOrDefault("permissions", none)).entrySet()) {
			Map<Object, Object> perm = e.getValue() == null ? none : (Map<Object, Object>) e.getValue();
			PermissionDefault def = PermissionDefault.getByName(String.valueOf(perm.getOrDefault("default",
					map.getOrDefault("default-permission", "op"))));
			if (def == null)
				throw new IllegalArgumentException("'default' of permission " + e.getKey() + " is invalid");
			// Bukkit also reads each permission's children; this stub ignores them.
			permissions.add(new Permission(String.valueOf(e.getKey()), (String) perm.get("description"), def));
		}
	}

	/** A description of only a name, a version and a main class. */
	public PluginDescriptionFile(String pluginName, String pluginVersion, String mainClass) {
		name = pluginName.replace(' ', '_');
		version = pluginVersion;
		main = mainClass;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public String getMain() {
		return main;
	}

	public String getDescription() {
		return description;
	}

	/** The author, then the authors listed. */
	public List<String> getAuthors() {
		return authors;
	}

	/** The plug-ins to load first if they are there. */
	public List<String> getSoftDepend() {
		return softDepend;
	}

	/** Each command by name, with its aliases, description, usage and permission. */
	public Map<String, Map<String, Object>> getCommands() {
		return commands;
	}

	public List<Permission> getPermissions() {
		return permissions;
	}
}

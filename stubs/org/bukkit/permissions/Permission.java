// Stand-in for the Bukkit API (org.bukkit.permissions.Permission).
package org.bukkit.permissions;

/**
 * A permission registered with the plug-in manager.
 */
public class Permission {
	/** The default of a permission that does not name one. */
	public static final PermissionDefault DEFAULT_PERMISSION = PermissionDefault.OP;
	private final String name;
	private String description;
	private PermissionDefault defaultValue;

	public Permission(String name) {
		this(name, null, null);
	}

	public Permission(String name, String description) {
		this(name, description, null);
	}

	public Permission(String name, PermissionDefault defaultValue) {
		this(name, null, defaultValue);
	}

	public Permission(String name, String description, PermissionDefault defaultValue) {
		this.name = name;
		this.description = description == null ? "" : description;
		this.defaultValue = defaultValue == null ? DEFAULT_PERMISSION : defaultValue;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public PermissionDefault getDefault() {
		return defaultValue;
	}

	public void setDefault(PermissionDefault value) {
		if (value == null)
			throw new IllegalArgumentException("Default value cannot be null");
		// Bukkit also recalculates the permissions of every subject holding this permission here;
		// this stub only stores the value.
		defaultValue = value;
	}
}

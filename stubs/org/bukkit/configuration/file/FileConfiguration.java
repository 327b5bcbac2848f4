// Stand-in for the Bukkit API (org.bukkit.configuration.file.FileConfiguration).
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Collectors;

import org.bukkit.configuration.MemorySection;

/**
 * A configuration saved to and loaded from text.
 */
public abstract class FileConfiguration extends MemorySection {
	/** Writes the configuration to the file, creating its folder. */
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public void load(File file) throws IOException {
		loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	public void load(Reader reader) throws IOException {
		try (BufferedReader in = new BufferedReader(reader)) {
			loadFromString(in.lines().collect(Collectors.joining("\n")));
		}
	}

	public abstract String saveToString();

	/** Replaces the contents with those of the text; IllegalArgumentException if it is no YAML map. */
	public abstract void loadFromString(String contents);
}

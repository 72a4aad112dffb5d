package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit API's YamlConfiguration: parses a YAML file with SnakeYAML. A file that
 * can't be read gives an empty configuration and a line on standard error, as on a real server.
 */
public class YamlConfiguration extends Configuration {

	private YamlConfiguration(Map<?, ?> values) {
		super(values);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return loadConfiguration(reader);
		} catch (IOException e) {
			System.err.println("Cannot load " + file + ": " + e);
			return new YamlConfiguration(new HashMap<>());
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		Object values = new Yaml().load(reader);
		return new YamlConfiguration(values instanceof Map ? (Map<?, ?>) values : new HashMap<>());
	}
}

package org.bukkit.configuration;

import java.util.Map;

/**
 * Stand-in for the Bukkit API's Configuration: the root section of a configuration file.
 */
public class Configuration extends ConfigurationSection {

	public Configuration(Map<?, ?> values) {
		super(values);
	}
}

package net.bratetor.serverselector.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import net.bratetor.serverselector.ServerSelector;

import org.bukkit.configuration.Configuration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * This class reads the plugin's yml files. "%datafolder%" in a path stands for the plugin's data folder.
 */
public class ConfigUtils {

	/**
	 * This method writes the jar's default file of the same name into the data folder if the file is missing.
	 * 
	 * @param path the file's path.
	 */
	public void createConfiguration(String path) {
		File file = getFile(path);
		if(file.exists()) return;
		file.getParentFile().mkdirs();
		try(InputStream defaults = getClass().getResourceAsStream("/" + file.getName())) {
			Files.copy(defaults, file.toPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * @param path the file's path.
	 * @return the file's configuration, read anew on each call.
	 */
	public Configuration getConfiguration(String path) {
		return YamlConfiguration.loadConfiguration(getFile(path));
	}
	
	private File getFile(String path) {
		return new File(path.replace("%datafolder%", ServerSelector.getInstance().getDataFolder().getPath()));
	}
}

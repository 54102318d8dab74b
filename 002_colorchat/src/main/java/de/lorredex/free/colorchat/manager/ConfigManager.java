/*
 * Keeps the ColorChat settings in static state. The YAML file is opened when the class loads, and
 * loadAndCreateFile reloads it or writes the default Permission and Format. loadStats then copies
 * both into the static fields, so it must come after loadAndCreateFile.
 */
package de.lorredex.free.colorchat.manager;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

	/**
	 * Relative to the server's working directory.
	 */
	public static File file = new File("plugins//ColorChat//config.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	public static String Permission;
	public static String Format;

	public static void save() {
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void loadAndCreateFile() {
		if (file.exists()) {
			try {
				cfg.load(file);
			} catch (IOException | InvalidConfigurationException e) {
				// A read or parse failure is only printed; the method then returns normally.
				e.printStackTrace();
			}
		} else {
			// ChatListener replaces name, display, date, clock and msg in the Format.
			cfg.set("Permission", "ColorChat.Color");
			cfg.set("Format", "&8[&7date clock&8] &edisplay &8(&7name&8) » &7msg");

			save();
		}
	}

	public static void loadStats() {
		Permission = cfg.getString("Permission");
		// Codes with '&' become codes with '§', so '&8[' in the default Format becomes '§8['.
		Format = ChatColor.translateAlternateColorCodes('&', cfg.getString("Format"));
	}

}

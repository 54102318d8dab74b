/*
 * Creates or loads plugins/Warp/config.yml and copies its values into static fields used by the
 * commands, the menu and the listener. On first run it writes defaults: a prefix, a no-permission
 * message using %Prefix%, the GUI switch and the permission-warp options. loadSettings must follow
 * loadAndCreateFile, since it only reads the in-memory cfg. It turns & into § so the values act as
 * chat colour codes.
 */
package de.lorredex.free.warp.manager;

import de.lorredex.free.warp.Warp;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {
	
	public static File file = new File("plugins//Warp//config.yml");
	/**
	 * This is built when the class loads. If the file does not exist yet, it starts empty until
	 * loadAndCreateFile sets the defaults.
	 */
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	public static String SeeWarp;
	public static String NoSeeWarp;
	
	public static boolean AllowPermsWarp;
	public static boolean AllowSeeNoPermsWarps;
	
	public static boolean GUI_Addon;
	
	public static void save() {
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static void loadAndCreateFile() {
		if(file.exists()) {
			try {
				cfg.load(file);
			} catch (IOException | InvalidConfigurationException e) {
				e.printStackTrace();
			}
		} else {
			try {
				// This creates plugins/Warp, which WarpManager later relies on when it creates
				// warps.yml without making directories.
				file.getParentFile().mkdirs();
				file.createNewFile();
	
				cfg.set("Prefix", "&8[&eWarps&8] ");
				cfg.set("NoPerms", "%Prefix%&cDafür hast du keine Rechte!");
	
				cfg.set("GUI_Addon", true);
				
				cfg.set("PermissionWarp.Allow", true);
				cfg.set("PermissionWarp.CanSeeNoAllowWarp", true);
				cfg.set("PermissionWarp.NoPermsWarpColor", "&c");
				cfg.set("PermissionWarp.PermsWarpColor", "&7");
	
				save();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public static void loadSettings() {
		Warp.Prefix = cfg.getString("Prefix").replace("&", "§");
		// The prefix is substituted after its own & conversion, so the default becomes
		// §8[§eWarps§8] §cDafür hast du keine Rechte!
		Warp.NoPerms = cfg.getString("NoPerms").replace("%Prefix%", Warp.Prefix).replace("&", "§");

		AllowPermsWarp = cfg.getBoolean("PermissionWarp.Allow");
		AllowSeeNoPermsWarps = cfg.getBoolean("PermissionWarp.CanSeeNoAllowWarp");
		NoSeeWarp = cfg.getString("PermissionWarp.NoPermsWarpColor").replace("&", "§");
		SeeWarp = cfg.getString("PermissionWarp.PermsWarpColor").replace("&", "§");
		
		// Boolean.valueOf gives true only for the text true in any letter case, and false for
		// anything else or a missing value.
		GUI_Addon = Boolean.valueOf(cfg.getString("GUI_Addon"));
	}
}

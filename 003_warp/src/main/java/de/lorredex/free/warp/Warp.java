/*
 * Plugin entry point that sets up and tears down the warp system. On enable it loads config.yml
 * and its settings, then warps.yml and its warps, registers the menu listener, and binds /warp and
 * /warps to the command handler. On disable it writes the warps back to disk.
 */
package de.lorredex.free.warp;

import de.lorredex.free.warp.command.WarpCommand;
import de.lorredex.free.warp.listener.ItemListener;
import de.lorredex.free.warp.manager.ConfigManager;
import de.lorredex.free.warp.manager.WarpManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Warp extends JavaPlugin {
	
	public static String Prefix;
	public static String NoPerms;
	
	@Override
	public void onEnable() {
		// The file must be loaded or created first, because loadSettings only reads what cfg
		// already holds.
		ConfigManager.loadAndCreateFile();
		ConfigManager.loadSettings();
		WarpManager.loadAndCreateFile();
		WarpManager.loadWarps();
		Bukkit.getPluginManager().registerEvents(new ItemListener(), this);
		getCommand("warp").setExecutor(new WarpCommand());
		getCommand("warps").setExecutor(new WarpCommand());
	}
	
	@Override
	public void onDisable() {
		WarpManager.saveWarps();
	}

}

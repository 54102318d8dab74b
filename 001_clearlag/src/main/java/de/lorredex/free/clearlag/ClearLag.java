/*
 * Plugin entry point: on enable it stores itself for scheduler calls, loads the YAML config into
 * the static settings below, then starts the clear countdown, which reads Delay and so must come
 * after loading.
 */
package de.lorredex.free.clearlag;

import de.lorredex.free.clearlag.manager.ClearLagManager;
import de.lorredex.free.clearlag.manager.ConfigManager;
import de.lorredex.free.clearlag.util.MetricsLite;

import org.bukkit.plugin.java.JavaPlugin;

public class ClearLag extends JavaPlugin {

	/**
	 * Filled by ConfigManager.loadStats, with colour codes already translated.
	 */
	public static ClearLag instance;
	public static String Prefix;
	public static String RunMessage;
	public static String ClearMessage;
	public static int Delay;
	public static boolean AllowPlotSquared;
	
	public void onEnable() {
	instance = this;
	ConfigManager.loadAndCreateFile();
	ConfigManager.loadStats();
	ClearLagManager.clearLag();
	new MetricsLite(this, 6928);
	}
	
}

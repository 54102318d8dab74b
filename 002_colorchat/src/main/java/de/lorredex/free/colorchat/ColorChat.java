/*
 * On enable, runs ConfigManager's file and stats loading before registering ChatListener, so its
 * static settings exist before chat events read them.
 */
package de.lorredex.free.colorchat;

import de.lorredex.free.colorchat.listener.ChatListener;
import de.lorredex.free.colorchat.manager.ConfigManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class ColorChat extends JavaPlugin {

	@Override
	public void onEnable() {
		
		ConfigManager.loadAndCreateFile();
		ConfigManager.loadStats();
		
		Bukkit.getPluginManager().registerEvents(new ChatListener(), this);
		
	}
	
}

/*
 * Proxy plug-in entry point. On enable it prepares and reads its settings through FilesManager,
 * then registers the wartung command and the login listener. On disable it writes the settings
 * back.
 */
package de.lorredex.free.wartung;

import de.lorredex.free.wartung.command.WartungsCommand;
import de.lorredex.free.wartung.listener.LoginListener;
import de.lorredex.free.wartung.manager.FilesManager;

import net.md_5.bungee.api.plugin.Plugin;

public class Wartung extends Plugin
{

	public static Wartung instance;
	public static String Prefix;
	public static String NoPerms;

	@Override
	public void onEnable()
	{
		// Set first, because FilesManager's static file reads the data folder from it.
		instance = this;
		FilesManager.CreateFile();
		FilesManager.loadSettings();
		getProxy().getPluginManager().registerCommand(this, new WartungsCommand("wartung"));
		getProxy().getPluginManager().registerListener(this, new LoginListener());
	}

	@Override
	public void onDisable()
	{
		FilesManager.saveSettings();
	}

}

/*
 * Keeps the plugin settings in config.yml inside the plugin data folder. CreateFile writes the
 * defaults when the file does not exist. loadSettings copies every key into the static fields of
 * Wartung and WartungsManager. saveSettings writes back only Status and Whitelist.
 */
package de.lorredex.free.wartung.manager;

import de.lorredex.free.wartung.Wartung;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import net.md_5.bungee.config.Configuration;
import net.md_5.bungee.config.ConfigurationProvider;
import net.md_5.bungee.config.YamlConfiguration;

public class FilesManager
{

	/**
	 * This is evaluated when the class is first loaded, so Wartung.instance must already be set at
	 * that point.
	 */
	public static File file = new File(Wartung.instance.getDataFolder().getPath(), "config.yml");

	public static void CreateFile()
	{
		try
		{
			if (!Wartung.instance.getDataFolder().exists())
				Wartung.instance.getDataFolder().mkdir();
			if (!file.exists())
			{
				// The new file is empty, so it is loaded, filled with defaults and saved in one
				// pass.
				file.createNewFile();

				Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
				config.set("Status", "false");
				config.set("Whitelist", new ArrayList<>());
				config.set("Prefix", "&8[&cWartung&8] ");
				config.set("NoPerms", "&7%Prefix%&cDafür hast Du keine Rechte");
				config.set("IgnorePermission", "Wartung.Ignore");
				config.set("UsePermission", "Wartung.Use");
				config.set("KickMessage", "&4Wartung%n%n&cWir befinden uns derzeit in Wartung");
				ConfigurationProvider.getProvider(YamlConfiguration.class).save(config, file);
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static void loadSettings()
	{
		try
		{
			Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
			// Prefix must be set before NoPerms, because NoPerms replaces %Prefix% with the
			// colour-converted prefix. For example, "&7%Prefix%&c..." becomes "§7§8[§cWartung§8]
			// §c...".
			Wartung.Prefix = config.getString("Prefix").replace("&", "§");
			WartungsManager.Status = config.getString("Status");
			// "&4Wartung%n%n&c..." becomes "§4Wartung\n\n§c...", a two-line kick screen.
			WartungsManager.KickMessage = config.getString("KickMessage").replace("&", "§").replace("%n", "\n");
			WartungsManager.IgnorePermission = config.getString("IgnorePermission");
			WartungsManager.UsePermission = config.getString("UsePermission");
			Wartung.NoPerms = config.getString("NoPerms").replace("&", "§").replace("%Prefix%", Wartung.Prefix);
			// This replaces the list object held in WartungsManager, so the list created by its
			// field initialiser is dropped.
			WartungsManager.Wartungs_Whitelist = config.getStringList("Whitelist");
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static void saveSettings()
	{
		try
		{
			// The file is reloaded first so that keys this method does not set, such as Prefix or
			// KickMessage, are written back unchanged.
			Configuration config = ConfigurationProvider.getProvider(YamlConfiguration.class).load(file);
			config.set("Status", WartungsManager.Status);
			config.set("Whitelist", WartungsManager.Wartungs_Whitelist);
			ConfigurationProvider.getProvider(YamlConfiguration.class).save(config, file);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
	}

}

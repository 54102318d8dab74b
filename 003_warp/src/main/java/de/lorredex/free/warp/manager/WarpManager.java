/*
 * Keeps the warp registry in three static collections. The ordered name list Warps decides which
 * warps exist and their display order, and two maps link each name to its permission node and its
 * location. Commands and the menu listener read and write these directly. Nothing reaches disk
 * until saveWarps copies them into warps.yml, which Warp.onDisable calls. loadWarps rebuilds the
 * collections at startup after loadAndCreateFile has filled cfg, and the same data feeds both the
 * chat list and a 27-slot menu of named ender pearls whose names the listener parses back.
 */
package de.lorredex.free.warp.manager;

import de.lorredex.free.warp.Warp;
import de.lorredex.free.warp.util.ItemBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class WarpManager {

	/**
	 * A list keeps insertion order. Duplicate names are kept out only by the checks in the command
	 * code.
	 */
	public static List<String> Warps = new ArrayList<String>();
	public static HashMap<String, String> WarpPerms = new HashMap<String, String>();
	public static HashMap<String, Location> WarpLocs = new HashMap<String, Location>();
	
	public static File file = new File("plugins//Warp//warps.yml");
	public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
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
				// This relies on plugins/Warp already existing, which ConfigManager's setup
				// earlier in onEnable ensures.
				file.createNewFile();
				cfg.set("Warpslist", new ArrayList<String>());
			
				save();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	// Warp Management
	public static void addWarp(String Warp, Location location) {
		Warps.add(Warp);
		// Every new warp starts with the node Warp.default until setPerm replaces it.
		WarpPerms.put(Warp, "Warp.default");
		WarpLocs.put(Warp, location);
	}
	
	public static void rmvWarp(String Warp) {
		Warps.remove(Warp);
		WarpPerms.remove(Warp);
		WarpLocs.remove(Warp);
	}
	
	public static String getPermByWarp(String Warp) {
		return WarpPerms.get(Warp);
	}
	
	public static Location getLocByWarp(String Warp) {
		return WarpLocs.get(Warp);
	}
	
	public static void setPerm(String Warp, String Perm) {
		WarpPerms.put(Warp, Perm);
	}
	
	public static void setLoc(String Warp, Location loc) {
		WarpLocs.put(Warp, loc);
	}
	
	/**
	 * The permission and location are read before removal, because rmvWarp drops them. For
	 * example, list [A, B, C] with A renamed to D becomes [B, C, D].
	 */
	public static void renameWarp(String OldName, String NewName) {
		String Perm = WarpPerms.get(OldName);
		Location loc = WarpLocs.get(OldName);
		
		rmvWarp(OldName);
		addWarp(NewName, loc);
		setPerm(NewName, Perm);
	}
	
	// Warp saving
	public static void saveWarps() {
		// The name list is stored as Warpslist, and each warp's permission and location go under
		// Warps.<name>, the layout that loadWarps reads back.
		cfg.set("Warpslist", Warps);
		for(String Warp : Warps) {
			
			String Perm = WarpPerms.get(Warp);
			Location loc = WarpLocs.get(Warp);
			
			cfg.set("Warps." + Warp + ".Permission", Perm);
			cfg.set("Warps." + Warp + ".Location", loc);
		}
		
		save();
	}
	
	public static void loadWarps() {
		// This replaces the list object with the one read from warps.yml. A missing key yields an
		// empty list.
		Warps = cfg.getStringList("Warpslist");
		
		for(String Warp : Warps) {
			String Perm = cfg.getString("Warps." + Warp +".Permission");
			// The cast expects the location value that saveWarps stored under this key.
			Location Loc = (Location) cfg.get("Warps." + Warp + ".Location");
			
			WarpPerms.put(Warp, Perm);
			WarpLocs.put(Warp, Loc);
			
		}
	}
	
	// Send Warps
	public static void sendWarps(Player player) {
		player.sendMessage("");
		player.sendMessage(Warp.Prefix + "§7Alle Warps§8:");
		player.sendMessage("");
		// Both branches list permitted warps in SeeWarp colour. They differ only in whether warps
		// without permission appear in NoSeeWarp colour or are left out.
		if(ConfigManager.AllowSeeNoPermsWarps) {
			for(String warpName : Warps) {
				String Perm = WarpPerms.get(warpName);
				if(player.hasPermission(Perm)) {
					player.sendMessage("§8- " + ConfigManager.SeeWarp + warpName);
				} else {
					player.sendMessage("§8- " + ConfigManager.NoSeeWarp + warpName);
				}
				
			}
		} else {
			for(String warpName : Warps) {
				String Perm = WarpPerms.get(warpName);
				
				if(player.hasPermission(Perm)) {
					player.sendMessage("§8- " + ConfigManager.SeeWarp + warpName);
				} 
			}
		}
		player.sendMessage("");
	}

	public static void openGUI(Player player) {
		// The title must match the §eWarps check in ItemListener. addItem fills slots in list
		// order, so with more than 27 warps the surplus pearls do not fit.
		Inventory inv = Bukkit.createInventory(player, 27, "§eWarps");
		
		if(ConfigManager.AllowSeeNoPermsWarps) {
			for(String Warp : Warps) {
				String Perm = WarpPerms.get(Warp);
				
				if(player.hasPermission(Perm)) {
					// The display name is the colour prefix plus the warp name, which ItemListener
					// strips again to find the warp.
					inv.addItem(new ItemBuilder(Material.ENDER_PEARL).setName(ConfigManager.SeeWarp + Warp).toItemStack());
				} else {
					inv.addItem(new ItemBuilder(Material.ENDER_PEARL).setName(ConfigManager.NoSeeWarp + Warp).toItemStack());
				}
			
			}
		} else {
			for(String Warp : Warps) {
				String Perm = WarpPerms.get(Warp);
				
				if(player.hasPermission(Perm)) {
					inv.addItem(new ItemBuilder(Material.ENDER_PEARL).setName(ConfigManager.SeeWarp + Warp).toItemStack());
				} 
			}
		}
		player.openInventory(inv);
	}

}

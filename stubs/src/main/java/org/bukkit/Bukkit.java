// Stand-in for Bukkit's Bukkit: the stand-in server's worlds, players, scheduler and plugin manager.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

	private static final List<World> worlds = new ArrayList<>();
	private static final List<Player> players = new ArrayList<>();
	private static final BukkitScheduler scheduler = new BukkitScheduler();
	private static final PluginManager pluginManager = new PluginManager();

	public static List<World> getWorlds() {
		return worlds;
	}

	public static World getWorld(String name) {
		for (World world : worlds)
			if (world.getName().equals(name))
				return world;
		return null;
	}

	public static List<Player> getOnlinePlayers() {
		return players;
	}

	public static BukkitScheduler getScheduler() {
		return scheduler;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static int broadcastMessage(String message) {
		System.out.println("[broadcast] " + message);
		return players.size();
	}

	/**
	 * The owner is ignored in this stub, while Bukkit keeps it as the inventory's holder.
	 */
	public static Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}
}

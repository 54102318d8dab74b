// Stand-in for Bukkit's Player: what reaches the player is printed, one line each.
package org.bukkit.entity;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class Player extends Entity implements CommandSender, InventoryHolder {

	private final String name;
	private final boolean op;
	private final List<String> permissions;
	private InventoryView view = new InventoryView(new Inventory(5, "container.crafting"));

	public Player(String name, boolean op, List<String> permissions, Location location) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		super.teleport(location);
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public boolean isOp() {
		return op;
	}

	// As in Bukkit, an operator holds every permission that is not set otherwise.
	public boolean hasPermission(String name) {
		return op || permissions.contains(name);
	}

	@Override
	public void sendMessage(String message) {
		// Printed to standard output here, not sent to a game client as on a Bukkit server.
		System.out.println("[to " + name + "] " + message);
	}

	@Override
	public boolean teleport(Location location) {
		System.out.println("[" + name + " teleported to " + location + "]");
		return super.teleport(location);
	}

	/**
	 * Location, volume and pitch are ignored, and the sound is only printed, where Bukkit plays it
	 * to the player at that location.
	 */
	public void playSound(Location location, Sound sound, float volume, float pitch) {
		System.out.println("[" + name + " hears " + sound + "]");
	}

	public InventoryView getOpenInventory() {
		return view;
	}

	public InventoryView openInventory(Inventory inventory) {
		String items = "";
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			ItemStack item = inventory.getItem(slot);
			if (item != null)
				items += ", " + slot + " " + item.getType() + " " + item.getItemMeta().getDisplayName();
		}
		System.out.println("[" + name + " opened " + inventory.getTitle() + items + "]");
		return view = new InventoryView(inventory);
	}

	public void closeInventory() {
		System.out.println("[" + name + " closed " + view.getTitle() + "]");
		view = new InventoryView(new Inventory(5, "container.crafting"));
	}
}

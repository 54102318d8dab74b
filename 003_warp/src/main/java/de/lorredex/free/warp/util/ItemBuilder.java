/*
 * Wraps one ItemStack for chained calls: setName edits its display name, and toItemStack returns
 * that same stack.
 */
package de.lorredex.free.warp.util;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

	private ItemStack item;
	
	public ItemBuilder(Material material) {
		item = new ItemStack(material);
	}
	
	public ItemBuilder setName(String Name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(Name);
		// Needed because Bukkit's getItemMeta hands out a copy.
		item.setItemMeta(meta);
		return this;
	}
	
	public ItemStack toItemStack() {
		return item;
	}

}

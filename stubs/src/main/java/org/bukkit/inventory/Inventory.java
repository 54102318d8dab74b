// Stand-in for Bukkit's Inventory: titled slots, filled from the first empty one.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

public class Inventory {

	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			// Bukkit first merges into similar partial stacks; here each item takes a whole empty
			// slot.
			int slot = Arrays.asList(items).indexOf(null);
			if (slot < 0)
				left.put(i, add[i]);
			else
				items[slot] = add[i];
		}
		return left;
	}
}

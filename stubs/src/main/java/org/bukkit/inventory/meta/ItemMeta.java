// Stand-in for Bukkit's ItemMeta.
package org.bukkit.inventory.meta;

/**
 * Bukkit's ItemMeta is an interface; this stub is a class that can be built directly.
 */
public class ItemMeta {

	private String displayName;

	public boolean hasDisplayName() {
		return displayName != null;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String name) {
		displayName = name;
	}
}

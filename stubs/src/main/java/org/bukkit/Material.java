// Stand-in for Bukkit's Material: the materials the plug-ins use.
package org.bukkit;

public enum Material {
	ENDER_PEARL
}

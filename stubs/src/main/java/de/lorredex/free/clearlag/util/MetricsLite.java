// Stand-in for the bStats MetricsLite client: sends nothing and logs one line.
package de.lorredex.free.clearlag.util;

import org.bukkit.plugin.Plugin;

public class MetricsLite {

	public MetricsLite(Plugin plugin, int pluginId) {
		System.out.println("[MetricsLite] " + plugin.getName() + " (id " + pluginId + "): stand-in, nothing is sent");
	}
}

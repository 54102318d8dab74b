// Stand-in for PlotSquared's PlotAPI: plots on a plain grid, 42 blocks wide with 7-block roads between them.
package com.intellectualcrafters.plot.api;

import com.intellectualcrafters.plot.object.Plot;

import org.bukkit.Location;

public class PlotAPI {

	public Plot getPlot(Location location) {
		int x = location.getBlockX(), z = location.getBlockZ();
		if (Math.floorMod(x, 49) >= 42 || Math.floorMod(z, 49) >= 42)
			return null;
		return new Plot(Math.floorDiv(x, 49), Math.floorDiv(z, 49));
	}
}

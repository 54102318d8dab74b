// Stand-in for PlotSquared's Plot: its id on the grid of the PlotAPI stand-in.
package com.intellectualcrafters.plot.object;

public class Plot {

	public final int x, z;

	public Plot(int x, int z) {
		this.x = x;
		this.z = z;
	}
}

// Stand-in for Bukkit's Location, serialized to a YAML section as Bukkit does.
package org.bukkit;

import java.util.LinkedHashMap;
import java.util.Map;

public class Location {

	private final World world;
	private final double x, y, z;
	private final float yaw, pitch;

	public Location(World world, double x, double y, double z) {
		this(world, x, y, z, 0, 0);
	}

	public Location(World world, double x, double y, double z, float yaw, float pitch) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.yaw = yaw;
		this.pitch = pitch;
	}

	public World getWorld() {
		return world;
	}

	public int getBlockX() {
		return (int) Math.floor(x);
	}

	public int getBlockZ() {
		return (int) Math.floor(z);
	}

	public Map<String, Object> serialize() {
		Map<String, Object> data = new LinkedHashMap<>();
		// Bukkit's Location.serialize leaves out the '==' key, which its YAML writer adds; this
		// stub puts the key in the map itself.
		data.put("==", "org.bukkit.Location");
		data.put("world", world.getName());
		data.put("x", x);
		data.put("y", y);
		data.put("z", z);
		data.put("yaw", yaw);
		data.put("pitch", pitch);
		return data;
	}

	public static Location deserialize(Map<String, Object> args) {
		return new Location(Bukkit.getWorld((String) args.get("world")), number(args, "x"), number(args, "y"),
				number(args, "z"), (float) number(args, "yaw"), (float) number(args, "pitch"));
	}

	private static double number(Map<String, Object> args, String key) {
		return ((Number) args.get(key)).doubleValue();
	}

	@Override
	public String toString() {
		return world.getName() + " " + x + " " + y + " " + z;
	}
}

// Stand-in for Bukkit's Entity: a position in a world, removed by remove().
package org.bukkit.entity;

import org.bukkit.Location;

public class Entity {

	private Location location;
	private boolean dead;

	public Location getLocation() {
		return location;
	}

	public boolean teleport(Location location) {
		this.location = location;
		return true;
	}

	public void remove() {
		dead = true;
	}

	public boolean isDead() {
		return dead;
	}
}

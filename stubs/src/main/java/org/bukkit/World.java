// Stand-in for Bukkit's World: its entities, the players in it included.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class World {

	private final String name;
	private final List<Entity> entities = new ArrayList<>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Entity> getEntities() {
		entities.removeIf(Entity::isDead);
		List<Entity> list = new ArrayList<>(entities);
		for (Player player : Bukkit.getOnlinePlayers())
			if (player.getLocation().getWorld() == this)
				list.add(player);
		return list;
	}

	public <T extends Entity> T spawn(Location location, Class<T> clazz) throws ReflectiveOperationException {
		// This stub builds the entity by its no-argument constructor, while Bukkit's spawn creates
		// it through the server.
		T entity = clazz.getDeclaredConstructor().newInstance();
		entity.teleport(location);
		entities.add(entity);
		return entity;
	}
}

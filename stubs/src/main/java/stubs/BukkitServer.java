// Stand-in for a Bukkit server: loads the plug-in jar in plugins/, enables it and takes typed lines until "stop" (see README).
package stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class BukkitServer {

	private static final Map<String, Player> players = new HashMap<>();

	public static void main(String[] args) throws Exception {
		Bukkit.getWorlds().add(new World("world"));
		Bukkit.getWorlds().add(new World("world_nether"));
		// Only the first jar found in plugins/ is loaded, where a Bukkit server loads every
		// plug-in there.
		File jar = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))[0];
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, BukkitServer.class.getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.findResource("plugin.yml").openStream());
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			try {
				run(plugin, line);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		plugin.onDisable();
	}

	private static void run(JavaPlugin plugin, String line) throws Exception {
		String[] word = line.split(" ");
		switch (word[0]) {
		case "join" -> {
			// Op status and permissions come from the join line: a third word "op" makes an
			// operator, and every word from the third on is a granted permission. Every player
			// starts at 0, 64, 0 in "world", unlike a Bukkit server, which keeps operators and
			// saved positions across joins.
			Player player = new Player(word[1], word.length > 2 && word[2].equals("op"), Arrays.asList(word).subList(2, word.length),
					new Location(Bukkit.getWorld("world"), 0, 64, 0));
			players.put(word[1], player);
			Bukkit.getOnlinePlayers().add(player);
			System.out.println("[" + word[1] + " joined]");
		}
		case "move" -> players.get(word[1]).teleport(location(word, 2));
		case "click" -> {
			Player player = players.get(word[1]);
			int slot = Integer.parseInt(word[2]);
			call(new InventoryClickEvent(player, slot, player.getOpenInventory().getItem(slot)));
		}
		case "drop" -> call(new PlayerDropItemEvent(players.get(word[1])));
		case "spawn" -> {
			Class<? extends Entity> kind = switch (word[1]) {
			case "item" -> Item.class;
			case "animal" -> Animals.class;
			case "monster" -> Monster.class;
			default -> Entity.class;
			};
			location(word, 2).getWorld().spawn(location(word, 2), kind);
		}
		case "entities" -> {
			for (World world : Bukkit.getWorlds())
				for (Entity entity : world.getEntities())
					System.out.println("[entity] " + entity.getClass().getSimpleName() + " " + entity.getLocation());
		}
		case "tick" -> {
			for (int i = Integer.parseInt(word[1]); i > 0; i--)
				Bukkit.getScheduler().tick();
		}
		default -> {
			if (!line.contains(": ")) {
				System.out.println("[unknown line]");
				return;
			}
			Player player = players.get(line.substring(0, line.indexOf(": ")));
			String text = line.substring(line.indexOf(": ") + 2);
			if (text.startsWith("/")) {
				String[] command = text.substring(1).split(" ");
				// Only a name declared under commands in plugin.yml is found, so aliases do not
				// resolve as they would on a Bukkit server.
				PluginCommand pluginCommand = plugin.getCommand(command[0]);
				if (pluginCommand == null)
					player.sendMessage("Unknown command. Type \"/help\" for help.");
				else
					pluginCommand.execute(player, command[0], Arrays.copyOfRange(command, 1, command.length));
			} else {
				PlayerChatEvent event = new PlayerChatEvent(player, text);
				call(event);
				if (!event.isCancelled())
					Bukkit.broadcastMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
			}
		}
		}
	}

	private static Location location(String[] word, int at) {
		return new Location(Bukkit.getWorld(word[at]), Double.parseDouble(word[at + 1]), Double.parseDouble(word[at + 2]),
				Double.parseDouble(word[at + 3]));
	}

	private static void call(Event event) {
		Bukkit.getPluginManager().callEvent(event);
		if (event.isCancelled())
			System.out.println("[event cancelled]");
	}
}

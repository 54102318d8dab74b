// Stand-in for Bukkit's JavaPlugin: reads the plugin.yml of the jar that loaded it.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin implements Plugin {

	private final Map<String, Object> description;
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public JavaPlugin() {
		try (InputStream in = ((URLClassLoader) getClass().getClassLoader()).findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	@Override
	public String getName() {
		return (String) description.get("name");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@SuppressWarnings("unchecked")
	public PluginCommand getCommand(String name) {
		Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.getOrDefault("commands", Map.of());
		if (!declared.containsKey(name))
			return null;
		// Only the usage entry is read, defaulting to "/<command>". Bukkit also takes description,
		// aliases and permission from plugin.yml.
		return commands.computeIfAbsent(name, command -> new PluginCommand(declared.get(command).getOrDefault("usage", "/<command>")));
	}
}

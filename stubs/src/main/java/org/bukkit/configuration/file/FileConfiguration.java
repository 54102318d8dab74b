// Stand-in for Bukkit's FileConfiguration: nested sections under dotted paths, read and written as YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

@SuppressWarnings("unchecked")
public abstract class FileConfiguration {

	private Map<String, Object> root = new LinkedHashMap<>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		if (value instanceof Map && ((Map<String, Object>) value).containsKey("=="))
			return Location.deserialize((Map<String, Object>) value);
		// A nested section comes back as a plain Map in this stub, while Bukkit returns a
		// ConfigurationSection.
		return value;
	}

	public void set(String path, Object value) {
		String[] keys = path.split("\\.");
		Map<String, Object> section = root;
		for (int i = 0; i < keys.length - 1; i++)
			section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
		// A null value is stored as a null entry here, whereas Bukkit's set removes the key.
		section.put(keys[keys.length - 1], value instanceof Location ? ((Location) value).serialize() : value);
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public boolean getBoolean(String path) {
		return get(path) instanceof Boolean bool && bool;
	}

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		if (get(path) instanceof List<?> values)
			for (Object value : values)
				list.add(String.valueOf(value));
		return list;
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		String header = options.header == null ? "" : "# " + options.header.replace("\n", "\n# ") + "\n\n";
		Files.writeString(file.toPath(), header + new Yaml(dumper).dump(root));
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		try {
			Map<String, Object> map = new Yaml().load(Files.readString(file.toPath()));
			root = map == null ? new LinkedHashMap<>() : map;
		} catch (YAMLException | ClassCastException e) {
			throw new InvalidConfigurationException(e);
		}
	}
}

// Stand-in for Bukkit's FileConfigurationOptions: the header written above the YAML.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

	String header;

	public FileConfigurationOptions header(String value) {
		header = value;
		return this;
	}
}

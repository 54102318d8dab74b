/*
 * Holds the plugin's YAML config at a fixed path relative to the server directory, creating it
 * with defaults on first start and copying its values into ClearLag's static settings. The file is
 * parsed once when the class loads. loadAndCreateFile must run before loadStats so that the
 * defaults exist.
 */
package de.lorredex.free.clearlag.manager;

import de.lorredex.free.clearlag.ClearLag;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class ConfigManager {

    public static File file = new File("plugins//ClearLag//config.yml");
    public static FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

    public static void save() {
        try {
            // IO errors are only printed, and the in-memory values stay in use.
            cfg.save(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void loadAndCreateFile() {
        if (file.exists()) {
            try {
                // Re-reads the file; a parse error is printed and the values already loaded
                // remain.
                cfg.load(file);
            } catch (IOException | InvalidConfigurationException e) {
                e.printStackTrace();
            }
        } else {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Defaults are written only when no file existed, so an existing file's values are
            // never replaced here.
            cfg.options().header("ClearLag by ExampleAuthor" + "\n" + "Youtube: "
                    + "https://videos.example/channel/example" + "\n"
                    + "\n" + "Maximumdelay = 60 Minuten");
            cfg.set("Prefix", "&cClearLag &8| ");
            cfg.set("PlotSquared", true);
            // Minutes until the clear.
            cfg.set("Delay", 10);
            cfg.set("RunMessage", "%Prefix%&7In %Time% &7werden alle Tiere und gedroppte Items gelöscht!");
            cfg.set("ClearMessage", "%Prefix%&7Alle Tiere und gedroppte Items wurden gelöscht!");

            save();
        }
    }

    public static void loadStats() {
        // & codes become chat colour codes here, once, so the countdown broadcasts need no further
        // translation.
        ClearLag.Prefix = ChatColor.translateAlternateColorCodes('&', cfg.getString("Prefix"));
        ClearLag.RunMessage = ChatColor.translateAlternateColorCodes('&', cfg.getString("RunMessage"));
        ClearLag.ClearMessage = ChatColor.translateAlternateColorCodes('&', cfg.getString("ClearMessage"));
        // A missing Delay reads as 0 and a missing PlotSquared as false.
        ClearLag.Delay = cfg.getInt("Delay");
        ClearLag.AllowPlotSquared = cfg.getBoolean("PlotSquared");
    }

}

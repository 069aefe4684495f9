// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    private File file;
    private PluginDescriptionFile description;
    private YamlConfiguration config;

    public void init(File dataFolder, PluginDescriptionFile description) {
        file = new File(dataFolder, "config.yml");
        this.description = description;
    }
    public Server getServer() { return Bukkit.getServer(); }
    public PluginDescriptionFile getDescription() { return description; }
    public YamlConfiguration getConfig() {
        if (config == null) config = new YamlConfiguration(file, getClass().getResourceAsStream("/config.yml"));
        return config;
    }
    public void saveDefaultConfig() {
        file.getParentFile().mkdirs();
        if (!file.exists()) try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
            // A missing /config.yml resource throws NullPointerException here, where Bukkit's
            // saveResource throws IllegalArgumentException.
            Files.copy(in, file.toPath());
        } catch (IOException e) { e.printStackTrace(); }
    }
    public void saveConfig() { getConfig().save(); }
    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
}

// Stand-in for Bukkit's JavaPlugin: what a plug-in gets from the server that loads it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private URLClassLoader classLoader;
    private YamlConfiguration config;
    private boolean enabled;

    // Called once by the plugin manager that loads the plug-in.
    public final void init(Server server, PluginDescriptionFile description, File dataFolder, URLClassLoader classLoader) {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.classLoader = classLoader;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    // The flag is set before onEnable runs, as on a real server.
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            this.onEnable();
        } else {
            this.onDisable();
        }
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public Logger getLogger() {
        // A shared JDK logger named after the plug-in; Bukkit gives each plug-in a PluginLogger
        // that prefixes "[Name] ".
        return Logger.getLogger(this.description.getName());
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return this.description;
    }

    public Server getServer() {
        return this.server;
    }

    public File getDataFolder() {
        return this.dataFolder;
    }

    public Command getCommand(String name) {
        return this.server.getCommandMap().get(name.toLowerCase());
    }

    // Only the plug-in's own jar or folder is searched.
    public InputStream getResource(String filename) {
        try {
            URL url = this.classLoader.findResource(filename);
            return url == null ? null : url.openStream();
        } catch (IOException ex) {
            return null;
        }
    }

    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(this.dataFolder, resourcePath);
        try (InputStream stream = this.getResource(resourcePath)) {
            if (stream == null) throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            if (replace) Files.deleteIfExists(file.toPath());
            // An existing file is kept silently here; Bukkit logs a warning that it already
            // exists.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                Files.copy(stream, file.toPath());
            }
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public void saveDefaultConfig() {
        this.saveResource("config.yml", false);
    }

    public YamlConfiguration getConfig() {
        if (this.config == null) this.reloadConfig();
        return this.config;
    }

    public void reloadConfig() {
        this.config = new YamlConfiguration();
        File file = new File(this.dataFolder, "config.yml");
        // Only the file is read; Bukkit's reloadConfig also sets the embedded config.yml as
        // defaults.
        if (file.exists()) this.config.load(file);
    }

    public void saveConfig() {
        this.getConfig().save(new File(this.dataFolder, "config.yml"));
    }
}

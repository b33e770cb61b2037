// Stand-in for Bukkit's plugin manager: loads and enables a plug-in as a server does.
package org.bukkit.plugin;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final Server server;

    public PluginManager(Server server) {
        this.server = server;
    }

    // Reads plugin.yml from the jar or classes folder, creates its main class with a data folder
    // named after it beside the jar, registers the commands that it declares, then enables it.
    public JavaPlugin loadPlugin(File file) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, this.getClass().getClassLoader());
        PluginDescriptionFile description;
        try (InputStream stream = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(stream);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this.server, description, new File(file.getAbsoluteFile().getParentFile(), description.getName()), loader);
        description.getCommands().forEach((name, values) -> this.server.getCommandMap().put(name.toLowerCase(), new Command(name, (String) values.get("usage"))));
        plugin.setEnabled(true);
        return plugin;
    }
}

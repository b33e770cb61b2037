// Stand-in for Bukkit's PluginDescriptionFile: what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {

    private final Map<String, Object> values;

    public PluginDescriptionFile(InputStream stream) {
        this.values = new Yaml().load(stream);
    }

    public String getName() {
        // A missing key gives "null"; Bukkit rejects plugin.yml without name, version or main.
        return String.valueOf(this.values.get("name"));
    }

    public String getVersion() {
        return String.valueOf(this.values.get("version"));
    }

    public String getMain() {
        return String.valueOf(this.values.get("main"));
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        return (Map<String, Map<String, Object>>) this.values.get("commands");
    }
}

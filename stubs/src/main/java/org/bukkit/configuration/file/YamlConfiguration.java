// Stand-in for Bukkit's YamlConfiguration: values under dotted paths, loaded from and saved to
// YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private Map<String, Object> root = new LinkedHashMap<>();

    public void load(File file) {
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> values = new Yaml().load(reader);
            // Load errors are unchecked here; Bukkit's load declares IOException and
            // InvalidConfigurationException.
            this.root = values == null ? new LinkedHashMap<>() : values;
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    public void save(File file) {
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(this.root, writer);
        } catch (IOException ex) {
            throw new UncheckedIOException(ex);
        }
    }

    // "a.b" is key b of the section under key a.
    public Object get(String path) {
        Object value = this.root;
        for (String key : path.split("\\.")) {
            if (!(value instanceof Map)) return null;
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        String[] keys = path.split("\\.");
        Map<String, Object> section = this.root;
        for (int i = 0; i < keys.length - 1; i++) {
            if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
            section = (Map<String, Object>) section.get(keys[i]);
        }
        // A null value is stored under the key, whereas Bukkit's set with null removes the key.
        section.put(keys[keys.length - 1], value);
    }

    public String getString(String path) {
        Object value = this.get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = this.get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String path) {
        Object value = this.get(path);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(this.get(path));
    }

    // Empty when the path holds no list.
    public List<String> getStringList(String path) {
        Object value = this.get(path);
        List<String> list = new ArrayList<>();
        // Every item becomes text here, maps and null included; Bukkit keeps only strings and
        // primitive wrappers.
        if (value instanceof List) ((List<?>) value).forEach(item -> list.add(String.valueOf(item)));
        return list;
    }
}

/*
 * Thin accessors over the plugin's main config.yml. String reads substitute %prefix% and translate
 * & color codes. String lists are read through the message manager instead.
 */
package fr.valdero.easythings.managers;

import fr.valdero.easythings.EThings;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class ConfigManager {

    private EThings ethings;

    public ConfigManager(EThings ethings) {
        this.ethings = ethings;
    }

    public void setDouble(String path, double value) {
        this.ethings.getConfig().set(path, value);
    }

    public String getString(String path) {
        // %prefix% is replaced before color translation, so & codes inside the prefix are
        // translated as well.
        return ChatColor.translateAlternateColorCodes('&', this.ethings.getConfig().getString(path).replace("%prefix%", this.ethings.getMessageManager().getString("PREFIX")));
    }

    public int getInt(String path) {
        return this.ethings.getConfig().getInt(path);
    }

    public boolean getBoolean(String path) {
        return this.ethings.getConfig().getBoolean(path);
    }

    private double getDouble(String path) {
        return this.ethings.getConfig().getDouble(path);
    }

    public float getFloat(String path) {
        // Reads the value as a double and narrows it, so precision beyond float is lost.
        return (float) this.getDouble(path);
    }

    public void updateConfig() {
        // Saving before reloading keeps in-memory changes such as those from setDouble; reloading
        // first would discard them.
        this.ethings.saveConfig();
        this.ethings.reloadConfig();
    }

    public List<String> getStringList(String path) {
        List<String> stringList = this.ethings.getMessageManager().getStringList(path);
        ArrayList<String> toReturn = new ArrayList<>();

        // Each line gets the same prefix substitution and color translation as getString and is
        // added to a new list.
        stringList.forEach(line -> toReturn.add(ChatColor.translateAlternateColorCodes('&', line.replace("%prefix%", this.ethings.getMessageManager().getString("PREFIX")))));

        return toReturn;
    }
}

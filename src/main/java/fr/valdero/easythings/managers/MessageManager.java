package fr.valdero.easythings.managers;

import fr.valdero.easythings.EThings;

import java.util.List;

import org.bukkit.ChatColor;

public class MessageManager {

    private EThings ethings;

    public MessageManager(EThings ethings) {
        this.ethings = ethings;
    }

    // The & codes are translated here; callers fill %prefix% and the other placeholders.
    public String getString(String path) {
        return ChatColor.translateAlternateColorCodes('&', this.ethings.getConfigMessage().getString(path));
    }

    // The raw lines; ConfigManager.getStringList colors them.
    public List<String> getStringList(String path) {
        return this.ethings.getConfigMessage().getStringList(path);
    }
}

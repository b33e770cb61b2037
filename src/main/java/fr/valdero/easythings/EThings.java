/*
 * Bootstraps the plugin: on enable it writes the default config.yml, loads messages.yml into a
 * Config, builds the message and config managers, registers four command executors, prints a
 * startup banner to the console and starts the version check. The fields are filled in that order,
 * and the commands read the message manager through its getter while they are being constructed.
 */
package fr.valdero.easythings;

import fr.valdero.easythings.commands.FeedCommand;
import fr.valdero.easythings.commands.HealCommand;
import fr.valdero.easythings.commands.InvCommand;
import fr.valdero.easythings.commands.SudoCommand;
import fr.valdero.easythings.configuration.Config;
import fr.valdero.easythings.managers.ConfigManager;
import fr.valdero.easythings.managers.MessageManager;
import fr.valdero.easythings.updater.SpigotUpdater;

import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class EThings extends JavaPlugin {

    private Config configMessage;
    private MessageManager messageManager;
    private ConfigManager configManager;

    @Override
    public void onEnable() {

        saveDefaultConfig();
        // messages.yml is loaded before the managers are built, so getConfigMessage already
        // returns a value once they exist.
        registerConfigs();
        registerManagers();
        registerListeners();
        // Commands come after the managers because each ECommand copies getMessageManager() in its
        // constructor, and registering earlier would capture null.
        registerCommands();

        ConsoleCommandSender commandSender = this.getServer().getConsoleSender();

        // The banner reads PREFIX through the message manager, so it has to run after
        // registerManagers.
        this.sendMessage(commandSender);
        this.checkPluginVersion();
    }

    @Override
    public void onDisable() {

    }

    private void registerCommands() {
        new HealCommand(this);
        new FeedCommand(this);
        new InvCommand(this);
        new SudoCommand(this);
    }

    private void registerListeners() {
        this.getServer().getPluginManager();
    }

    public Config getConfigMessage() {
        return this.configMessage;
    }

    public MessageManager getMessageManager() {
        return this.messageManager;
    }

    public ConfigManager getConfigManager() {
        return configManager;
    }

    private void registerConfigs() {
        this.configMessage = new Config(this,"messages.yml");
    }

    private void registerManagers() {
        this.messageManager = new MessageManager(this);
        this.configManager = new ConfigManager(this);
    }

    private void checkPluginVersion() {
        try {
            // An IOException from starting the check is printed and swallowed, so enabling still
            // completes.
            new SpigotUpdater(this, 76845).start();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    private void sendMessage(ConsoleCommandSender commandSender) {
        commandSender.sendMessage(this.messageManager.getString("PREFIX") + ChatColor.YELLOW + " ================== STARTING ==================");
        commandSender.sendMessage(this.messageManager.getString("PREFIX") + ChatColor.GREEN + " Easy Plugin, made by Alex Martin");
        commandSender.sendMessage(this.messageManager.getString("PREFIX") + ChatColor.GREEN + " https://author.example/easythings/");
        commandSender.sendMessage(this.messageManager.getString("PREFIX") + ChatColor.YELLOW + " ============================================");
    }

    // Returns the online player only when the name matches exactly (ignoring case)
    public Player getPlayer(String name) {
        // The server lookup can return a player whose name only begins with the given text; for
        // example, "ab" may return "abc", and the exact-name check below then rejects that player
        // and returns null.
        if (this.getServer().getPlayer(name) == null) return null;
        Player player = this.getServer().getPlayer(name);
        if (player.getName().equalsIgnoreCase(name)) {
            return player;
        }
        return null;
    }
}

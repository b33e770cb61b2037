// Stand-in for the Bukkit server, not a server: players, commands, and a console for one plug-in.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Server {

    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final PluginManager pluginManager = new PluginManager(this);
    private final Map<String, Command> commandMap = new HashMap<>();
    private final List<Player> players = new ArrayList<>();

    public ConsoleCommandSender getConsoleSender() {
        return this.console;
    }

    public PluginManager getPluginManager() {
        return this.pluginManager;
    }

    public Map<String, Command> getCommandMap() {
        return this.commandMap;
    }

    /**
     * The live list is returned, so changes to it change who is online; Bukkit's getOnlinePlayers
     * gives a read-only view.
     */
    public List<Player> getOnlinePlayers() {
        return this.players;
    }

    public Player join(String name) {
        Player player = new Player(this, name);
        this.players.add(player);
        return player;
    }

    public Player getPlayerExact(String name) {
        for (Player player : this.players) {
            if (player.getName().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    // As on a real server, a name that only starts with the text also answers when none matches.
    public Player getPlayer(String name) {
        Player exact = this.getPlayerExact(name);
        if (exact != null) return exact;
        // Among several prefix matches, the first one joined wins here, whereas the Bukkit server
        // picks the name whose length is closest to the text.
        for (Player player : this.players) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) return player;
        }
        return null;
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = this.commandMap.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        JavaPlugin plugin = server.pluginManager.loadPlugin(new File(args[0]));
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null && !line.equals("stop"); line = input.readLine()) {
            String[] words = line.split(" ", 3);
            boolean typed = words[0].endsWith(":");
            Player player = server.getPlayerExact(typed ? words[0].substring(0, words[0].length() - 1) : words.length > 1 ? words[1] : "");
            if (words[0].equals("join") && words.length > 1) {
                server.join(words[1]);
            } else if (player != null && typed) {
                player.chat(line.substring(words[0].length()).trim());
            } else if (player != null && words[0].equals("perm") && words.length > 2) {
                player.addPermission(words[2]);
            } else if (player != null && words[0].equals("hurt")) {
                player.setHealth(6);
                player.setFoodLevel(4);
                player.setFireTicks(100);
                player.addPotionEffect(new PotionEffect(PotionEffectType.POISON));
            } else if (player != null && words[0].equals("status")) {
                List<PotionEffectType> effects = new ArrayList<>();
                player.getActivePotionEffects().forEach(effect -> effects.add(effect.getType()));
                Inventory open = player.getOpenInventory();
                System.out.println(player.getName() + ": health " + player.getHealth() + ", food " + player.getFoodLevel() + ", fire ticks "
                        + player.getFireTicks() + ", effects " + effects + ", inventory open: " + (open == null ? "none" : open.getHolder().getName()));
            } else {
                server.dispatchCommand(server.console, line);
            }
        }
        plugin.setEnabled(false);
    }
}

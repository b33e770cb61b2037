// Stand-in for Bukkit's Player: an online player, with what the commands change.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends CommandSender {

    private final Server server;
    private final Set<String> permissions = new HashSet<>();
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private final Inventory inventory = new Inventory(this);
    private Inventory openInventory;
    private double health = 20;
    private int foodLevel = 20;
    private int fireTicks;

    public Player(Server server, String name) {
        super(name);
        this.server = server;
    }

    @Override
    public boolean hasPermission(String name) {
        // Only permissions added by name count here; Bukkit also grants permission defaults,
        // operators included.
        return this.permissions.contains(name);
    }

    public void addPermission(String name) {
        this.permissions.add(name);
    }

    public double getHealth() {
        return this.health;
    }

    public void setHealth(double health) {
        // Any value is taken here; Bukkit throws IllegalArgumentException for health outside zero
        // to the maximum.
        this.health = health;
    }

    public double getMaxHealth() {
        // Fixed at 20 here; in Bukkit it follows the player's maximum-health attribute.
        return 20;
    }

    public int getFoodLevel() {
        return this.foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public int getFireTicks() {
        return this.fireTicks;
    }

    public void setFireTicks(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    // A copy, so that effects can be removed while it is walked.
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(this.effects.values());
    }

    public void addPotionEffect(PotionEffect effect) {
        this.effects.put(effect.getType(), effect);
    }

    public void removePotionEffect(PotionEffectType type) {
        this.effects.remove(type);
    }

    public Inventory getInventory() {
        return this.inventory;
    }

    public Inventory getOpenInventory() {
        return this.openInventory;
    }

    public void openInventory(Inventory inventory) {
        this.openInventory = inventory;
    }

    // A leading "/" runs a command; other text is chat that every online player sees.
    public void chat(String msg) {
        if (msg.startsWith("/")) {
            this.server.dispatchCommand(this, msg.substring(1));
            return;
        }
        this.server.getOnlinePlayers().forEach(player -> player.sendMessage("<" + this.getName() + "> " + msg));
    }
}

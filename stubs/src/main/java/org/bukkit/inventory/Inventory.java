// Stand-in for Bukkit's Inventory: a player's inventory, known by the player who holds it.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class Inventory {

    private final Player holder;

    public Inventory(Player holder) {
        this.holder = holder;
    }

    public Player getHolder() {
        return this.holder;
    }
}

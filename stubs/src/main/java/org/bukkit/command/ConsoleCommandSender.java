// Stand-in for Bukkit's console sender: it has every permission.
package org.bukkit.command;

public class ConsoleCommandSender extends CommandSender {

    public ConsoleCommandSender() {
        super("CONSOLE");
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }
}

// Stand-in for Bukkit's CommandSender: keeps and prints the messages it is sent.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public abstract class CommandSender {

    private final String name;
    private final List<String> messages = new ArrayList<>();

    protected CommandSender(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public List<String> getMessages() {
        return this.messages;
    }

    public abstract boolean hasPermission(String name);

    // A player's messages print as "[NAME] text", the console's as they are.
    public void sendMessage(String message) {
        this.messages.add(message);
        System.out.println(this instanceof Player ? "[" + this.name + "] " + message : message);
    }
}

/*
 * Shared base for the plugin's commands. The constructor binds the instance as the executor of the
 * named command. onCommand then filters each call by label, permission and sender type before it
 * delegates to the subclass's execute. A true result ends handling quietly, while false lets the
 * server show the command's usage text.
 */
package fr.valdero.easythings.commands;

import fr.valdero.easythings.EThings;
import fr.valdero.easythings.managers.MessageManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public abstract class ECommand implements CommandExecutor {

    private String name;
    private final String permission;
    private final boolean canConsoleUse;
    private final MessageManager messageManager;

    public ECommand(EThings ethings, String name, String permission, boolean canConsoleUse) {
        this.name = name;
        this.permission = permission;
        this.canConsoleUse = canConsoleUse;
        this.messageManager = ethings.getMessageManager();
        // getCommand only finds commands declared in the plugin description; the executor is bound
        // here, so subclasses need no extra registration.
        ethings.getCommand(name).setExecutor(this);
    }

    public abstract boolean execute(CommandSender sender, String[] args);

    @Override
    public boolean onCommand(CommandSender sender, Command command, String arg, String[] args) {
        if (!command.getLabel().equalsIgnoreCase(this.name)) return true;

        // Permission is checked before sender type, so a sender without permission gets
        // NO_PERMISSION rather than CONSOLE_CAN_NOT_USE.
        if (!sender.hasPermission(this.permission)) {
            sender.sendMessage(this.messageManager.getString("NO_PERMISSION").replace("%prefix%", this.messageManager.getString("PREFIX")));
            return true;
        }

        // Subclasses built with canConsoleUse false rely on this check so that their cast of the
        // sender to Player cannot fail.
        if (!canConsoleUse && !(sender instanceof Player)) {
            sender.sendMessage(this.messageManager.getString("CONSOLE_CAN_NOT_USE").replace("%prefix%", this.messageManager.getString("PREFIX")));
            return true;
        }

        return this.execute(sender, args);
    }
}

// Stand-in for a command that plugin.yml declares: its executor runs, and false sends the usage.
package org.bukkit.command;

public class Command {

    private final String name;
    private final String usage;
    private CommandExecutor executor;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getLabel() {
        return this.name;
    }

    public CommandExecutor getExecutor() {
        return this.executor;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        if (this.executor.onCommand(sender, this, label, args)) return true;
        sender.sendMessage(this.usage);
        return false;
    }
}

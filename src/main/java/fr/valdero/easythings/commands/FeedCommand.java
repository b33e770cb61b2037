/*
 * Handles /feed by setting the food level to 20 for the sender, for all online players, or for one
 * named player, with each case gated by its own permission. Console senders are rejected by
 * ECommand before execute runs.
 */
package fr.valdero.easythings.commands;

import fr.valdero.easythings.EThings;
import fr.valdero.easythings.managers.MessageManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FeedCommand extends ECommand {

    private EThings ethings;
    private MessageManager messageManager;

    public FeedCommand(EThings ethings) {
        super(ethings, "feed", "easythings.commands.feed", false);
        this.ethings = ethings;
        this.messageManager = ethings.getMessageManager();
    }

    @Override
    public boolean execute(CommandSender sender, String[] args) {
        Player player = (Player) sender;

        // More than one argument returns false, which makes the server show the usage text.
        if (args.length > 1) return false;

        // Naming oneself counts as giving no argument, so the sender gets SENDER_FED and not the
        // target messages.
        if (args.length == 0 || ethings.getPlayer(args[0]) == player){
            player.setFoodLevel(20);
            player.sendMessage(this.messageManager.getString("SENDER_FED"));
            return true;
        }

        // Without the .all permission, "all" or "@a" falls through and is looked up as an ordinary
        // player name.
        if ((args[0].equals("all") || args[0].equals("@a")) && player.hasPermission("easythings.commands.feed.all")){
            this.ethings.getServer().getOnlinePlayers().forEach(players -> {
                players.setFoodLevel(20);
                // The sender is fed too but gets no TARGET_FED here; they receive
                // SENDER_ALERT_ALL_FED below instead.
                if (player != players){
                    players.sendMessage(this.messageManager.getString("TARGET_FED").replace("%player%", player.getName()));
                }
            });
            player.sendMessage(this.messageManager.getString("SENDER_ALERT_ALL_FED"));
            return true;
        }

        // Without the .others permission the command ends silently, with no message.
        if (!player.hasPermission("easythings.commands.feed.others")) return true;

        Player target = this.ethings.getPlayer(args[0]);

        if (target == null){
            player.sendMessage(this.messageManager.getString("PLAYER_NOT_FOUND").replace("%player%", args[0]));
            return true;
        }

        target.setFoodLevel(20);
        player.sendMessage(this.messageManager.getString("SENDER_ALERT_TARGET_FED").replace("%target%", target.getName()));
        target.sendMessage(this.messageManager.getString("TARGET_FED").replace("%player%", player.getName()));

        return true;
    }
}

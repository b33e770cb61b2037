/*
 * Handles /heal with the same argument flow as /feed. No argument, or the sender's own name, heals
 * the sender. "all" or "@a" heals every online player when the sender has the .all permission. Any
 * other name heals that player when the sender has the .others permission. healPlayer does the
 * actual restoring on all three paths.
 */
package fr.valdero.easythings.commands;

import fr.valdero.easythings.EThings;
import fr.valdero.easythings.managers.MessageManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class HealCommand extends ECommand {

    private EThings ethings;
    private MessageManager messageManager;

    public HealCommand(EThings ethings) {
        super(ethings, "heal", "easythings.commands.heal", false);
        this.ethings = ethings;
        this.messageManager = ethings.getMessageManager();
    }

    @Override
    public boolean execute(CommandSender sender, String[] args) {
        Player player = (Player) sender;

        // Extra arguments return false so that the usage text is shown.
        if (args.length > 1) return false;

        if (args.length == 0 || ethings.getPlayer(args[0]) == player){
            this.healPlayer(player);
            player.sendMessage(this.messageManager.getString("SENDER_HEALED"));
            return true;
        }

        // If the .all permission is missing, the literal "all" or "@a" is treated as a player name
        // further down.
        if ((args[0].equals("all") || args[0].equals("@a")) && player.hasPermission("easythings.commands.heal.all")){
            this.ethings.getServer().getOnlinePlayers().forEach(players -> {
                this.healPlayer(players);
                if (player != players){
                    players.sendMessage(this.messageManager.getString("TARGET_HEALED").replace("%player%", player.getName()));
                }
            });
            player.sendMessage(this.messageManager.getString("SENDER_ALERT_ALL_HEALED"));
            return true;
        }

        // Returns true with no message when the sender may not heal others.
        if (!player.hasPermission("easythings.commands.heal.others")) return true;

        Player target = this.ethings.getPlayer(args[0]);

        if (target == null){
            player.sendMessage(this.messageManager.getString("PLAYER_NOT_FOUND").replace("%player%", args[0]));
            return true;
        }

        this.healPlayer(target);
        player.sendMessage(this.messageManager.getString("SENDER_ALERT_TARGET_HEALED").replace("%target%", target.getName()));
        target.sendMessage(this.messageManager.getString("TARGET_HEALED").replace("%player%", player.getName()));

        return true;
    }

    /**
     * Full health is taken from the player's own maximum. Food is then set to 20, burning is
     * stopped by zeroing fire ticks, and each active potion effect is removed by its type.
     */
    private void healPlayer(Player player){
        player.setHealth(player.getMaxHealth());
        player.setFoodLevel(20);
        player.setFireTicks(0);
        player.getActivePotionEffects().forEach(potionEffect -> player.removePotionEffect(potionEffect.getType()));
    }
}

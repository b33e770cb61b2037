/*
 * Lets a player open another online player's inventory by name. The command needs exactly one
 * name. An unknown name gets the PLAYER_NOT_FOUND message with %player% filled in. Otherwise the
 * target's own inventory object opens on the sender's screen.
 */
package fr.valdero.easythings.commands;

import fr.valdero.easythings.EThings;
import fr.valdero.easythings.managers.MessageManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class InvCommand extends ECommand {

    private EThings ethings;
    private MessageManager messageManager;

    public InvCommand(EThings ethings) {
        // An inventory opens on a player's screen, so the console can't use this command.
        super(ethings, "inv", "easythings.commands.inv", false);
        this.ethings = ethings;
        this.messageManager = ethings.getMessageManager();
    }

    @Override
    public boolean execute(CommandSender sender, String[] args) {
        Player player = (Player) sender;

        // Exactly one player name is required.
        if (args.length != 1) return false;

        Player target = this.ethings.getPlayer(args[0]);

        if (target == null){
            player.sendMessage(this.messageManager.getString("PLAYER_NOT_FOUND").replace("%player%", args[0]));
            // A not-found reply still returns true, so only a wrong argument count counts as
            // misuse.
            return true;
        }

        player.openInventory(target.getInventory());

        return true;
    }
}

/*
 * Handles /sudo, which makes an online player send a chat line built from the remaining arguments
 * and reports that line back to the sender, who may also be the console.
 */
package fr.valdero.easythings.commands;

import fr.valdero.easythings.EThings;
import fr.valdero.easythings.managers.MessageManager;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SudoCommand extends ECommand {

    private EThings ethings;
    private MessageManager messageManager;

    public SudoCommand(EThings ethings) {
        super(ethings, "sudo", "easythings.commands.sudo", true);
        this.ethings = ethings;
        this.messageManager = ethings.getMessageManager();
    }

    @Override
    public boolean execute(CommandSender sender, String[] args) {


        // A target name and at least one word are required; fewer arguments return false so the
        // usage text is shown.
        if (args.length < 2) return false;

        Player target = this.ethings.getPlayer(args[0]);

        if (target == null){
            sender.sendMessage(this.messageManager.getString("PLAYER_NOT_FOUND").replace("%player%", args[0]));
            return true;
        }

        StringBuilder stringBuilder = new StringBuilder();

        // Everything after the target name forms the message
        for (int i = 1; i < args.length; i++){
            // Words are rejoined with single spaces, leaving one trailing space: "/sudo abc hi
            // there" sends "hi there ".
            stringBuilder.append(args[i]).append(" ");
        }
        String arg = stringBuilder.toString();
        target.chat(arg);

        // The same text, trailing space included, fills %args% in the confirmation.
        sender.sendMessage(this.messageManager.getString("SUDO_SENT").replace("%target%", target.getName()).replace("%args%", arg));

        return true;
    }
}

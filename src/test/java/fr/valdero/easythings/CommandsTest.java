/*
 * Runs the heal, feed, sudo and inv commands through the stub server, typed either by players
 * chatting "/..." lines or by the console. Each test checks the changed player state and the last
 * message each sender received. JUnit runs the base class's @BeforeEach first, which clears the
 * data folder and starts the update server. joinPlayers then enables the plug-in and joins Steve
 * and Alex. Every test therefore starts with two players who hold no permissions. Permissions are
 * granted step by step within a test, so later steps rely on earlier grants.
 */
package fr.valdero.easythings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {

    ConsoleCommandSender console;
    Player steve;
    Player alex;

    @BeforeEach
    void joinPlayers() throws Exception {
        this.enable();
        this.console = this.server.getConsoleSender();
        this.steve = this.server.join("Steve");
        this.alex = this.server.join("Alex");
    }

    /**
     * Each of the four changes is one that assertHealed later undoes: health, food, burning and an
     * effect.
     */
    static void hurt(Player player) {
        player.setHealth(4);
        player.setFoodLevel(3);
        player.setFireTicks(80);
        player.addPotionEffect(new PotionEffect(PotionEffectType.POISON));
    }

    /**
     * 20 is both the stub player's fixed maximum health and its starting food level.
     */
    static void assertHealed(Player player) {
        assertEquals(20, player.getHealth());
        assertEquals(20, player.getFoodLevel());
        assertEquals(0, player.getFireTicks());
        assertTrue(player.getActivePotionEffects().isEmpty());
    }

    @Test
    void healHealsTheSenderAnotherPlayerOrEveryone() {
        this.steve.addPermission("easythings.commands.heal");
        hurt(this.steve);
        this.steve.chat("/heal");
        assertHealed(this.steve);
        assertEquals("§aYou have been healed.", last(this.steve));

        this.steve.addPermission("easythings.commands.heal.others");
        hurt(this.alex);
        this.steve.chat("/heal Alex");
        assertHealed(this.alex);
        assertEquals("§aYou healed Alex.", last(this.steve));
        assertEquals("§aYou have been healed by Steve.", last(this.alex));

        this.steve.addPermission("easythings.commands.heal.all");
        hurt(this.alex);
        this.steve.chat("/heal all");
        assertHealed(this.alex);
        assertEquals("§aYou healed every online player.", last(this.steve));
        // Alex has two messages: one from "/heal Alex" and exactly one more from "/heal all".
        assertEquals(2, this.alex.getMessages().size());
    }

    @Test
    void feedFeedsTheSenderOrEveryone() {
        this.steve.addPermission("easythings.commands.feed");
        this.steve.setFoodLevel(2);
        this.steve.chat("/feed");
        assertEquals(20, this.steve.getFoodLevel());
        assertEquals("§aYou have been fed.", last(this.steve));

        this.steve.addPermission("easythings.commands.feed.all");
        this.alex.setFoodLevel(2);
        this.steve.chat("/feed all");
        assertEquals(20, this.alex.getFoodLevel());
        assertEquals("§aYou fed every online player.", last(this.steve));
        assertEquals("§aYou have been fed by Steve.", last(this.alex));
    }

    @Test
    void sudoRunsTheTargetsCommandOrChats() {
        this.alex.addPermission("easythings.commands.feed");
        this.alex.setFoodLevel(2);
        this.server.dispatchCommand(this.console, "sudo Alex /feed");
        assertEquals(20, this.alex.getFoodLevel());
        // The echo ends with a space, so the plug-in rebuilds the text with a trailing space.
        // "/feed " still reaches feed with no arguments, because split drops the trailing empty
        // string, and the food of 20 confirms that.
        assertEquals("§aSent as Alex: §f/feed ", last(this.console));

        this.server.dispatchCommand(this.console, "sudo Alex hello there");
        // Plain text is sent as Alex's chat, which every online player, Steve included, receives
        // as "<Alex> text".
        assertEquals("<Alex> hello there ", last(this.steve));
        assertEquals("§aSent as Alex: §fhello there ", last(this.console));
    }

    @Test
    void invOpensAnotherPlayersInventory() {
        this.steve.addPermission("easythings.commands.inv");
        this.steve.chat("/inv Alex");
        // assertSame proves that the viewer gets the target's very inventory object, not a copy.
        assertSame(this.alex.getInventory(), this.steve.getOpenInventory());

        this.steve.chat("/inv Nobody");
        assertEquals("§cPlayer Nobody is not online.", last(this.steve));
    }

    @Test
    void aMissingPermissionOrTheConsoleIsRefused() {
        this.steve.chat("/heal");
        // Refusals begin with the translated prefix, unlike the success and not-found messages
        // above.
        assertEquals("§8[§6EasyThings§8]§r §cYou do not have permission to do that.", last(this.steve));

        this.server.dispatchCommand(this.console, "heal");
        assertEquals("§8[§6EasyThings§8]§r §cOnly players can use this command.", last(this.console));
    }

    @Test
    void tooManyOrTooFewArgumentsSendTheUsage() {
        this.steve.addPermission("easythings.commands.heal");
        this.steve.addPermission("easythings.commands.sudo");
        this.steve.chat("/heal Alex Steve");
        // Wrong argument counts make the executor return false, so the usage from plugin.yml is
        // sent.
        assertEquals("/heal [player|all]", last(this.steve));

        this.steve.chat("/sudo Alex");
        assertEquals("/sudo <player> <text>", last(this.steve));
    }

    @Test
    void onlyAWholeOnlineNameFindsAPlayer() {
        this.alex.addPermission("easythings.commands.heal");
        this.alex.addPermission("easythings.commands.heal.others");
        // "Ste" starts Steve's name, yet it is refused, so the plug-in does not use the stub
        // server's prefix-matching getPlayer.
        this.alex.chat("/heal Ste");
        assertEquals("§cPlayer Ste is not online.", last(this.alex));

        this.server.dispatchCommand(this.console, "sudo Nobody hi");
        assertEquals("§cPlayer Nobody is not online.", last(this.console));

        // Alex lacks heal.all, so "all" is looked up as a player name.
        this.alex.chat("/heal all");
        assertEquals("§cPlayer all is not online.", last(this.alex));
    }

    @Test
    void namingOneselfIsNoArgumentAndOthersNeedTheirPermission() {
        this.steve.addPermission("easythings.commands.feed");
        this.steve.setFoodLevel(2);
        // A lower-case match of the sender's own name acts like no argument.
        this.steve.chat("/feed steve");
        assertEquals(20, this.steve.getFoodLevel());
        assertEquals("§aYou have been fed.", last(this.steve));

        this.alex.setFoodLevel(2);
        // Steve holds no permission to feed others, so nothing happens and no refusal is sent:
        // Alex stays at 2, Steve keeps his one earlier message and Alex gets none.
        this.steve.chat("/feed Alex");
        assertEquals(2, this.alex.getFoodLevel());
        assertEquals(1, this.steve.getMessages().size());
        assertTrue(this.alex.getMessages().isEmpty());
    }
}

/*
 * Checks what enabling the plug-in writes to its data folder and console, and exercises
 * ConfigManager's settings methods. The base class deletes target/EasyThings before each test, so
 * files written by one test never reach another.
 */
package fr.valdero.easythings;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.valdero.easythings.commands.ECommand;
import fr.valdero.easythings.managers.ConfigManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class EThingsTest extends PluginTest {

    @Test
    void enablingWritesTheFilesRegistersTheCommandsAndGreetsTheConsole() throws Exception {
        this.enable();

        assertTrue(new File(DATA_FOLDER, "config.yml").isFile());
        assertTrue(new File(DATA_FOLDER, "messages.yml").isFile());
        for (String name : Arrays.asList("heal", "feed", "inv", "sudo")) {
            assertTrue(this.ethings.getCommand(name).getExecutor() instanceof ECommand, name);
        }
        // The default PREFIX, after & codes are translated, comes first in the console's opening
        // banner.
        assertEquals("§8[§6EasyThings§8]§r§e ================== STARTING ==================",
                this.server.getConsoleSender().getMessages().get(0));
    }

    @Test
    void anEditedMessagesFileIsKeptAndUsed() throws Exception {
        File messages = new File(DATA_FOLDER, "messages.yml");
        DATA_FOLDER.mkdirs();
        // The file is written before enabling, so the plug-in finds it already there.
        Files.write(messages.toPath(), "PREFIX: '&b[Edited]'\n".getBytes(StandardCharsets.UTF_8));
        this.enable();

        // The edited prefix replaces the default one in the banner, with its colour code
        // translated.
        assertEquals("§b[Edited]§e ================== STARTING ==================", this.server.getConsoleSender().getMessages().get(0));
        // The file stays byte for byte as written, so the default keys are not merged into it.
        assertEquals("PREFIX: '&b[Edited]'\n", new String(Files.readAllBytes(messages.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    void theSettingsApiWritesConfigAndReadsColouredTextAndLists() throws Exception {
        ConfigManager configManager = this.enable().getConfigManager();

        configManager.setDouble("spawn.radius", 2.5);
        configManager.updateConfig();
        assertTrue(new String(Files.readAllBytes(new File(DATA_FOLDER, "config.yml").toPath()), StandardCharsets.UTF_8).contains("radius: 2.5"));
        // A double written as 2.5 reads back as exactly 2.5f, since 2.5 is exact in float.
        assertEquals(2.5f, configManager.getFloat("spawn.radius"));

        // The edit is made in memory without saving, and ConfigManager reads that same object,
        // filling %prefix% and translating & codes.
        this.ethings.getConfig().set("motd", "%prefix% &aWelcome");
        assertEquals("§8[§6EasyThings§8]§r §aWelcome", configManager.getString("motd"));

        this.ethings.getConfigMessage().set("RULES", Arrays.asList("%prefix% &cNo griefing", "&aBe kind"));
        // The list set on the messages configuration comes back through ConfigManager. The prefix
        // is filled only in the line that names it, and each line's & codes are translated.
        assertEquals(Arrays.asList("§8[§6EasyThings§8]§r §cNo griefing", "§aBe kind"), configManager.getStringList("RULES"));
    }
}

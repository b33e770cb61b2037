/*
 * Base for the plug-in tests. Each test gets a new stub Server, an empty data folder, a loopback
 * HTTP server for the update check, and a list of what the EasyThings logger receives. enable()
 * loads the compiled plug-in from target/classes and then joins every SpigotUpdater thread. That
 * lets assertions on the log see the check's result.
 */
package fr.valdero.easythings;

import com.sun.net.httpserver.HttpServer;

import fr.valdero.easythings.updater.SpigotUpdater;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

// The update check asks a loopback server that answers updateCode and updateAnswer.
abstract class PluginTest {

    /**
     * The stub plugin manager puts the data folder beside target/classes under the plug-in's name,
     * so it lands in target/EasyThings.
     */
    static final File DATA_FOLDER = new File("target/EasyThings");

    final Server server = new Server();
    final Logger logger = Logger.getLogger("EasyThings");
    final List<String> log = new ArrayList<>();
    HttpServer updateServer;
    /**
     * Both fields are volatile because the HTTP handler reads them on the server's own thread,
     * while tests set them on theirs.
     */
    volatile int updateCode = 200;
    volatile String updateAnswer = "1.0";
    EThings ethings;

    @BeforeEach
    void startUpdateServer() throws Exception {
        delete(DATA_FOLDER);
        // Port 0 lets the system pick a free port, which is read back when building the URL.
        this.updateServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        this.updateServer.createContext("/", exchange -> {
            byte[] body = this.updateAnswer.getBytes(StandardCharsets.UTF_8);
            // For sendResponseHeaders, 0 means a chunked body and -1 means no body, so an empty
            // answer sends -1.
            exchange.sendResponseHeaders(this.updateCode, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        this.updateServer.start();
        System.setProperty("easythings.update-url", "http://127.0.0.1:" + this.updateServer.getAddress().getPort() + "/update?resource=");
        // What the plug-in logs is kept here instead of printed.
        this.logger.setFilter(record -> !this.log.add(record.getMessage()));
    }

    @AfterEach
    void stopUpdateServer() {
        // Logger.getLogger hands back a shared logger that outlives the test, so its filter must
        // be removed.
        this.logger.setFilter(null);
        this.updateServer.stop(0);
    }

    // Enables the plug-in as the server does, then waits for its update check.
    EThings enable() throws Exception {
        this.ethings = (EThings) this.server.getPluginManager().loadPlugin(new File("target/classes"));
        // The update check runs as a SpigotUpdater thread started during enabling, and joining it
        // waits for its log lines.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof SpigotUpdater) thread.join();
        }
        return this.ethings;
    }

    static String last(CommandSender sender) {
        return sender.getMessages().get(sender.getMessages().size() - 1);
    }

    static void delete(File file) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}

/*
 * Checks in the background whether a SpigotMC resource has a newer published version than the
 * running plugin and logs a notice if so. The constructor checks its arguments, builds the request
 * address from the resource number and starts the thread at once. The run method then fetches one
 * line of text, compares it with the plugin's own version string and logs the outcome. Failures in
 * run are logged or printed rather than thrown.
 */
package fr.valdero.easythings.updater;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.plugin.Plugin;

public class SpigotUpdater extends Thread {

    private final Plugin plugin;
    private final int id;
    private URL url;

    public SpigotUpdater(Plugin plugin, int resourceID) throws IOException {
        super();

        // Validation happens before the thread starts, so a bad argument throws from the
        // constructor and no request is sent.
        if (plugin == null) {
            throw new IllegalArgumentException("Plugin cannot be null");
        } else if (resourceID == 0) {
            throw new IllegalArgumentException("Resource ID cannot be null (0)");
        }
        this.plugin = plugin;
        this.id = resourceID;

        // The system property easythings.update-url, when set, replaces the base address.
        this.url = new URL(System.getProperty("easythings.update-url", "https://api.spigotmc.org/legacy/update.php?resource=") + resourceID);

        // This calls Thread's own start because this class's start is empty. The fields are
        // assigned first, so run sees them.
        super.start();
    }

    // The thread starts itself in the constructor; later calls do nothing.
    @Override
    public synchronized void start() {
    }

    @Override
    public void run() {
        // Skips the check if the plugin was disabled before the thread got to run.
        if (!plugin.isEnabled()) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setRequestProperty("User-Agent", "Mozilla/5.0");

            BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));

            // Only the first line of the response is read as the version. An empty body gives
            // null.
            String latestVersion = br.readLine();
            if (latestVersion == null) {
                plugin.getLogger().warning("Answer not valid.");
                plugin.getLogger().warning("Error when the research of updates.");
                return;
            }
            // This is an exact string comparison, so local 1.2 against remote 1.2.0 still logs the
            // notice.
            if (!latestVersion.equals(plugin.getDescription().getVersion())) {
                plugin.getLogger().info("------------------------------------------");
                plugin.getLogger().info("A new version is available : " + latestVersion + " ! (Current version : "
                        + plugin.getDescription().getVersion() + ")");
                plugin.getLogger().info("Download it from http://www.spigotmc.org/resources/" + id);
                plugin.getLogger().info("------------------------------------------");
            }
        } catch (IOException e) {
            if (connection != null) {
                try {
                    // Reading the status code can fail too, and that second failure is ignored.
                    plugin.getLogger().warning("ERROR - Error Code : " + connection.getResponseCode());
                } catch (IOException e1) {
                }
            }
            e.printStackTrace();
        } finally {
            // Also closes the response stream.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}

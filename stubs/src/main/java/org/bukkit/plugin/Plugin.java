// Stand-in for Bukkit's Plugin: what the update check asks of a plug-in.
package org.bukkit.plugin;

import java.util.logging.Logger;

public interface Plugin {

    boolean isEnabled();

    Logger getLogger();

    PluginDescriptionFile getDescription();
}

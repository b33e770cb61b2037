/*
 * A YAML configuration tied to one file in the plugin's data folder, which is created and loaded
 * as soon as the object is constructed. Later save() calls write the in-memory values back to that
 * same file.
 */
package fr.valdero.easythings.configuration;

import fr.valdero.easythings.EThings;

import java.io.File;
import java.io.InputStream;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config extends YamlConfiguration {

    private String fileName;
    private EThings ethings;

    public Config(EThings ethings, String fileName) {
        this(ethings, fileName, ".yml");
    }

    public Config(EThings ethings, String fileName, String fileExtension) {
        this.ethings = ethings;
        // The extension is added only when it is missing: "messages" becomes "messages.yml", while
        // "messages.yml" stays unchanged.
        this.fileName = fileName + (fileName.endsWith(fileExtension) ? "" : fileExtension);

        this.createFile();
    }

    public String getFileName() {
        return fileName;
    }

    private void createFile() {
        File folder = this.ethings.getDataFolder();
        try {
            File file = new File(folder, this.fileName);
            if (!file.exists()) {
                // The stream is opened only to test whether the jar bundles a default for this
                // file, and it is closed at once.
                InputStream resource = this.ethings.getResource(fileName);
                if (resource != null) {
                    resource.close();
                    this.ethings.saveResource(fileName, false);
                } else {
                    // With no bundled default, the empty configuration is saved, which creates a
                    // blank file.
                    this.save(file);
                }
                this.load(file);
            } else {
                // An existing file is loaded and then written back, so it is rewritten in this
                // configuration's own output format.
                this.load(file);
                this.save(file);
            }

        } catch (Exception ex) {
            // Failures are printed but not thrown, so the object stays usable with whatever was
            // loaded, possibly nothing.
            ex.printStackTrace();
        }

    }

    public void save() {
        File folder = this.ethings.getDataFolder();
        try {
            this.save(new File(folder, this.fileName));
        } catch (Exception ex) {
            // Save errors are printed, as in createFile.
            ex.printStackTrace();
        }
    }
}

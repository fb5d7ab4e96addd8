// Stand-in for Paper.
package org.bukkit.plugin.java;

import io.papermc.paper.plugin.lifecycle.event.LifecycleEventManager;
import java.io.InputStream;
import java.nio.file.*;
import java.util.concurrent.Callable;
import java.util.logging.Logger;
import org.bukkit.*;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private LifecycleEventManager lifecycle = new LifecycleEventManager();
    private String name;
    private Path config;
    private FileConfiguration settings;

    /** The server names the plugin and its data folder before onEnable. */
    public final void init(String name, Path folder) { this.name = name; config = folder.resolve("config.yml"); }
    public void onEnable() {}
    public String getName() { return name; }
    public Logger getLogger() { return Logger.getLogger(name); }
    public InputStream getResource(String path) { return getClass().getClassLoader().getResourceAsStream(path); }
    public Server getServer() { return Bukkit.getServer(); }
    public LifecycleEventManager getLifecycleManager() { return lifecycle; }

    public void saveDefaultConfig() { if (!Files.exists(config)) io(() -> Files.copy(getResource("config.yml"), Files.createDirectories(config.getParent()).resolve("config.yml"))); }
    /**
     * Only the saved file is read, and a missing one throws, while Bukkit then gives an empty
     * config and adds the jar's config.yml as defaults.
     */
    public FileConfiguration getConfig() { return settings != null ? settings : (settings = new FileConfiguration(new Yaml().load(io(() -> Files.readString(config))))); }

    private static <T> T io(Callable<T> call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

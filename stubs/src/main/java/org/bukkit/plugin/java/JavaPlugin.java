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
    private final LifecycleEventManager lifecycle = new LifecycleEventManager();
    private String name;
    private Path folder;
    private FileConfiguration config;

    /** Names the plugin and its data folder; the server calls it before onEnable. */
    public final void init(String name, Path folder) { this.name = name; this.folder = folder; }
    public void onEnable() {}
    public String getName() { return name; }
    public Logger getLogger() { return Logger.getLogger(name); }
    public InputStream getResource(String path) { return getClass().getClassLoader().getResourceAsStream(path); }
    public Server getServer() { return Bukkit.getServer(); }
    public LifecycleEventManager getLifecycleManager() { return lifecycle; }

    public void saveDefaultConfig() {
        if (!Files.exists(folder.resolve("config.yml"))) io(() -> Files.copy(getResource("config.yml"), Files.createDirectories(folder).resolve("config.yml")));
    }

    public FileConfiguration getConfig() {
        if (config == null) config = new FileConfiguration(new Yaml().load(io(() -> Files.readString(folder.resolve("config.yml")))));
        return config;
    }

    private static <T> T io(Callable<T> call) {
        try {
            return call.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

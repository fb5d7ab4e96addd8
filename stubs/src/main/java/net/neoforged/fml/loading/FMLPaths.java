// Stand-in for NeoForge (FML).
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;
    public static Path gameDir;

    /**
     * gameDir must be set before this is called, or get throws NullPointerException.
     */
    public Path get() { return gameDir.resolve("config"); }
}

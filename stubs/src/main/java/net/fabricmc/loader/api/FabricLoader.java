// Stand-in for Fabric Loader.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.*;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    final List<ModContainer> mods = ModContainer.find();
    /** The folder the game runs in, chosen by the start. */
    public Path gameDir = Path.of("run");

    public static FabricLoader getInstance() { return INSTANCE; }
    public Path getConfigDir() { return gameDir.resolve("config"); }
    public boolean isModLoaded(String id) { return getModContainer(id).isPresent(); }
    /**
     * Lists only mods found by their fabric.mod.json, unlike Fabric Loader, which also lists
     * built-ins such as minecraft.
     */
    public Collection<ModContainer> getAllMods() { return mods; }

    public Optional<ModContainer> getModContainer(String id) {
        return mods.stream().filter(m -> m.getMetadata().getId().equals(id)).findFirst();
    }
}

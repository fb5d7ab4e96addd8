// Stand-in for Fabric API.
package net.fabricmc.fabric.api.resource;

import java.net.*;
import java.util.*;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.*;

public final class ResourceManagerHelper {
    /** The mods' built-in packs, each its folder's URL; every one is enabled. */
    public static final List<URL> PACKS = new ArrayList<>();

    /** The pack is the folder resourcepacks/<id's path>/ in the mod. */
    public static boolean registerBuiltinResourcePack(class_2960 id, ModContainer mod, class_2561 name, ResourcePackActivationType type) {
        try {
            return PACKS.add(new URL(mod.root, "resourcepacks/" + id.method_12832() + "/"));
        } catch (MalformedURLException e) { throw new IllegalArgumentException(e); }
    }
}

// Stand-in for Minecraft.
package net.minecraft;

import java.io.*;
import java.net.URL;
import java.util.*;

public class class_3485 {
    /** The enabled data packs, each a folder's URL. */
    final List<URL> packs;
    final Map<class_2960, Optional<class_3499>> loaded = new HashMap<>();

    public class_3485(List<URL> packs) { this.packs = packs; }

    /** ns:path is the file data/ns/structure/path.nbt of the first pack that has it. */
    public Optional<class_3499> method_15094(class_2960 id) {
        return loaded.computeIfAbsent(id, k -> {
            for (URL pack : packs) {
                try (InputStream in = new URL(pack, "data/" + id.method_12836() + "/structure/" + id.method_12832() + ".nbt").openStream()) {
                    return Optional.of(new class_3499(in));
                } catch (IOException e) {
                    // Not in this pack.
                }
            }
            return Optional.empty();
        });
    }
}

// Stand-in for NeoForge.
package net.neoforged.neoforge.event;

import java.util.*;
import net.minecraft.*;

public class AddPackFindersEvent extends net.neoforged.bus.api.Event {
    final class_3264 type;
    /** Folders in the files of the mods their namespaces name, the top one first; all are enabled. */
    public final List<class_2960> packs = new ArrayList<>();

    public AddPackFindersEvent(class_3264 type) { this.type = type; }
    public class_3264 getPackType() { return type; }
    public void addPackFinders(class_2960 path, class_3264 type, class_2561 name, class_5352 source, boolean alwaysActive, class_3288.class_3289 top) { packs.add(0, path); }
}

// Stand-in for Minecraft.
package net.minecraft;

import java.util.*;
import java.util.function.Consumer;

/** A player's connection: the channels its client has, and what it received. */
public class class_3244 {
    public final class_3222 field_14140;
    public final Set<class_2960> channels;
    public final List<class_8710> received = new ArrayList<>();
    /** Where payloads go: the client's receivers, or else the list. */
    public Consumer<class_8710> client = received::add;

    public boolean hasChannel(class_8710.class_9154<?> type) { return channels.contains(type.comp_2242()); }
    class_3244(class_3222 player, Set<class_2960> channels) { field_14140 = player; this.channels = channels; }
}

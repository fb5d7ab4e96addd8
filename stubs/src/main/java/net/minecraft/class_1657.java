// Stand-in for Minecraft.
package net.minecraft;

import java.util.*;

public class class_1657 extends class_1297 {
    public class_1934 gameMode = class_1934.field_9215;
    /** What the player was told, in order. */
    public final List<String> messages = new ArrayList<>();
    final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);

    public class_1657(class_1937 world) { super(world); }
    public boolean method_7337() { return gameMode == class_1934.field_9220; }
    public boolean method_7325() { return gameMode == class_1934.field_9219; }
    /**
     * Ignores the overlay flag, unlike Minecraft, which shows overlay text above the hotbar
     * instead of in chat.
     */
    public void method_7353(class_2561 text, boolean overlay) { messages.add(text.getString()); }
    public class_1799 method_5998(class_1268 hand) { return hands.getOrDefault(hand, class_1799.field_8037); }
    public void method_6122(class_1268 hand, class_1799 stack) { hands.put(hand, stack); }
}

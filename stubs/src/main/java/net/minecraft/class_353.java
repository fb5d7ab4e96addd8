// Stand-in for Minecraft.
package net.minecraft;

import java.util.*;

public class class_353 {
    /** The widgets, row by row. */
    public final List<class_339> widgets = new ArrayList<>();
    final Map<class_7172<?>, class_339> byOption = new HashMap<>();

    public void method_20407(class_339 first, class_339 second) { widgets.add(first); if (second != null) widgets.add(second); }

    public void method_20408(class_7172<?>... options) {
        for (class_7172<?> option : options) widgets.add(byOption.computeIfAbsent(option, class_7172::widget));
    }

    public class_339 method_31046(class_7172<?> option) { return byOption.get(option); }
}

// Stand-in for Minecraft.
package net.minecraft;

import java.util.*;

public class class_4565 {
    final Map<class_2960, class_2487> data = new HashMap<>();

    public void method_22547(class_2960 id, class_2487 nbt) { data.put(id, nbt); }
    public class_2487 method_22546(class_2960 id) { return data.getOrDefault(id, new class_2487()); }
}

// Stand-in for Minecraft.
package net.minecraft;

import java.util.*;

public class class_1927 {
    private final class_1937 field_9187;
    private final List<class_2338> toBlow;

    public class_1927(class_1937 world, List<class_2338> toBlow) {
        field_9187 = world;
        this.toBlow = new ArrayList<>(toBlow);
    }

    public List<class_2338> method_8346() { return toBlow; }

    public void method_8350(boolean particles) {
        toBlow.forEach(pos -> field_9187.method_8652(pos, class_2246.field_10124.method_9564(), 3));
    }
}

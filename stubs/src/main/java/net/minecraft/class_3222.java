// Stand-in for Minecraft.
package net.minecraft;

import java.util.Set;

public class class_3222 extends class_1657 {
    public final class_1703 field_7512 = new class_1703();
    public final class_3244 field_13987;
    /** The permission level: 4 for operators, 0 for others. */
    final int level;

    class_3222(class_3218 world, int level, Set<class_2960> channels) {
        super(world);
        this.level = level;
        field_13987 = new class_3244(this, channels);
    }

    public class_2168 method_5671() {
        return new class_2168(world.server, (class_3218) world, new class_243(x, y, z), this, level, false);
    }
}

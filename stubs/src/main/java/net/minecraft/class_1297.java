// Stand-in for Minecraft.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    final UUID uuid = UUID.randomUUID();
    final class_1937 world;
    double x, y, z;

    class_1297(class_1937 world) { this.world = world; }
    public UUID method_5667() { return uuid; }
    public class_1937 method_37908() { return world; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public void method_20620(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
}

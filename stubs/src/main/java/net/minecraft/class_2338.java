// Stand-in for Minecraft.
package net.minecraft;

public class class_2338 {
    int x, y, z;

    public class_2338(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }
    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }
    public class_2338 method_10081(class_2338 o) { return method_10069(o.x, o.y, o.z); }
    public class_2338 method_10069(int dx, int dy, int dz) { return new class_2338(x + dx, y + dy, z + dz); }
    public class_2338 method_10093(class_2350 d) { return method_10069(d.x, d.y, d.z); }
    public class_2338 method_10067() { return method_10069(-1, 0, 0); }
    public class_2338 method_10074() { return method_10069(0, -1, 0); }

    @Override
    public boolean equals(Object o) { return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z; }

    @Override
    public int hashCode() { return (x * 31 + y) * 31 + z; }

    /**
     * Prints bare "x, y, z"; Minecraft's positions print as BlockPos{x=…, y=…, z=…}.
     */
    @Override
    public String toString() { return x + ", " + y + ", " + z; }

    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }

        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public class_2339 method_33098(int y) { this.y = y; return this; }
        public class_2338 method_10062() { return new class_2338(x, y, z); }
    }
}

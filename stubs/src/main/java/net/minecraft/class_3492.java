// Stand-in for Minecraft.
package net.minecraft;

public class class_3492 {
    class_2470 rotation = class_2470.field_11467;
    class_2338 pivot = new class_2338(0, 0, 0);

    public class_3492 method_15123(class_2470 rotation) { this.rotation = rotation; return this; }
    public class_3492 method_15119(class_2338 pivot) { this.pivot = pivot; return this; }

    /** Templates here hold no entities, so there is nothing to ignore. */
    public class_3492 method_15133(boolean ignoreEntities) { return this; }
    public class_3492 method_15131(boolean value) { return this; }
}

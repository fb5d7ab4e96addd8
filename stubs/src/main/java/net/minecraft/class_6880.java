// Stand-in for Minecraft.
package net.minecraft;

public record class_6880<T>(class_5321<T> key) {
    public boolean method_40220(class_6862<T> tag) { return tag.has(key.method_29177()); }
    public boolean method_40225(class_5321<T> key) { return this.key.equals(key); }
}

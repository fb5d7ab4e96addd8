// Stand-in for Minecraft.
package net.minecraft;

public class class_339 {
    public boolean field_22763 = true;
    public class_2561 message, tooltip;

    class_339(class_2561 message) { this.message = message; }

    public void method_25306() { }
}

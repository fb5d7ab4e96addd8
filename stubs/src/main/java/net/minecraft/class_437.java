// Stand-in for Minecraft.
package net.minecraft;

public class class_437 {
    protected final class_327 field_22793 = new class_327();
    protected class_310 field_22787;

    /**
     * The title is dropped in this stub, unlike Minecraft, which keeps it.
     */
    public class_437(class_2561 title) { }

    void init(class_310 client) { field_22787 = client; method_25426(); }

    protected void method_25426() { }
    public void method_25432() { }
}

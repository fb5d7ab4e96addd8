// Stand-in for Minecraft.
package net.minecraft;

public abstract class class_4667 extends class_437 {
    protected final class_437 field_21335;
    public class_353 field_51824;

    /**
     * Options are ignored here; Minecraft's screen keeps them.
     */
    public class_4667(class_437 parent, class_315 options, class_2561 title) { super(title); field_21335 = parent; }

    protected void method_25426() { field_51824 = new class_353(); method_60325(); }

    protected abstract void method_60325();

    /** Closing goes back to the parent screen. */
    public void method_25419() { field_22787.method_1507(field_21335); }
}

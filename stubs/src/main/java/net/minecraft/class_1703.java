// Stand-in for Minecraft.
package net.minecraft;

public class class_1703 {
    /** No client keeps a copy of the inventory here, so there is nothing to resend. */
    public void method_34252() {
    }
}

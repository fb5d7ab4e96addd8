// Stand-in for Minecraft.
package net.minecraft;

public class class_310 {
    static class_310 instance;
    public final class_315 field_1690 = new class_315();
    public class_638 field_1687;
    public class_437 field_1755;
    public class_1132 server;

    public class_310() { instance = this; }
    public static class_310 method_1551() { return instance; }
    public class_1132 method_1576() { return server; }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        // Null stays null; Minecraft may swap in another screen.
        field_1755 = screen;
        if (screen != null) screen.init(this);
    }
}

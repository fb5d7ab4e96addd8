// Stand-in for Minecraft.
package net.minecraft;

public class class_2320 extends class_2248 {
    public static final class_2769<class_2756> field_10929 =
            new class_2769<>("half", s -> s.equals("upper") ? class_2756.field_12609 : class_2756.field_12607, class_2756.field_12607);

    class_2320(class_2960 id) { super(id); }
}

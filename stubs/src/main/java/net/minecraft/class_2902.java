// Stand-in for Minecraft.
package net.minecraft;

import java.util.function.Predicate;

public class class_2902 {
    public enum class_2903 {
        field_13202(s -> !s.method_26215()),
        field_13203(s -> !(s.method_26204() instanceof class_2397)
                && !(s.method_26220(null, null).method_1110() && s.method_26227().method_15769()));

        final Predicate<class_2680> test;

        class_2903(Predicate<class_2680> test) { this.test = test; }
    }
}

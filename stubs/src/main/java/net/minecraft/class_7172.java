// Stand-in for Minecraft.
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.function.*;

public class class_7172<T> {
    final class_2561 text;
    final Function<T, class_2561> tooltip;
    final BiFunction<class_2561, T, class_2561> valueText;
    final UnaryOperator<T> next;
    final Consumer<T> changeCallback;
    T value;

    public class_7172(String key, Function<T, class_2561> tooltip, BiFunction<class_2561, T, class_2561> valueText, UnaryOperator<T> next,
            T value, Consumer<T> changeCallback) {
        text = class_2561.method_43471(key);
        this.tooltip = tooltip;
        this.valueText = valueText;
        this.next = next;
        this.value = value;
        this.changeCallback = changeCallback;
    }

    public static class_7172<Boolean> method_41750(String key, Function<Boolean, class_2561> tooltip, boolean value, Consumer<Boolean> changeCallback) {
        return new class_7172<>(key, tooltip, (caption, v) -> class_2561.method_43469("options.generic_value", caption,
                class_2561.method_43471(v ? "options.on" : "options.off")), new class_7173<>(List.of(true, false), Codec.BOOL), value, changeCallback);
    }

    public static <T> Function<T, class_2561> method_42717(class_2561 text) { return value -> text; }
    public void method_41748(T value) { if (!value.equals(this.value)) changeCallback.accept(this.value = value); }

    /** A button showing the value; a click on it steps the value. */
    class_339 widget() {
        class_339 button = new class_339(valueText.apply(text, value)) {
            public void method_25306() {
                if (field_22763) method_41748(next.apply(value));
                message = valueText.apply(text, value);
            }
        };
        // Set once from the first value and not redone on clicks, unlike Minecraft's cycling
        // buttons, which refresh it.
        button.tooltip = tooltip.apply(value);
        return button;
    }

    public record class_7173<T>(List<T> values, Codec<T> codec) implements UnaryOperator<T> {
        public T apply(T value) { return values.get((values.indexOf(value) + 1) % values.size()); }
    }

    public record class_7174(int min, int max) implements UnaryOperator<Integer> {
        public Integer apply(Integer value) { return Math.max(min, Math.min(max, value + 1)); }
    }
}

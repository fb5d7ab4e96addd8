// Stand-in for NeoForge.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.class_2960;

/** Makes its entries, into the registry, as the mod bus posts RegisterEvent. */
public record DeferredRegister<T>(Map<class_2960, T> registry, String namespace, List<Runnable> entries) {
    public static <T> DeferredRegister<T> create(Map<class_2960, T> registry, String namespace) { return new DeferredRegister<>(registry, namespace, new ArrayList<>()); }
    /**
     * Runs every entry on each RegisterEvent, whatever its registry, unlike NeoForge, which
     * registers only into its own registry.
     */
    public void register(net.neoforged.bus.api.IEventBus bus) { bus.addListener(RegisterEvent.class, e -> entries.forEach(Runnable::run)); }

    @SuppressWarnings("unchecked")
    public <I extends T> Supplier<I> register(String name, Supplier<? extends I> make) {
        class_2960 id = class_2960.method_60655(namespace, name);
        entries.add(() -> registry.put(id, make.get()));
        return () -> (I) Objects.requireNonNull(registry.get(id), id + " isn't registered");
    }
}

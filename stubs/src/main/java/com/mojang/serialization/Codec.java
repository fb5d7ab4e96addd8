// Stand-in for DataFixerUpper.
package com.mojang.serialization;

import java.util.*;
import java.util.function.Function;

/** Turns a value into the plain data that a save keeps, and back. */
public interface Codec<A> {
    Codec<Boolean> BOOL = of(b -> b, Boolean.class::cast);
    Codec<String> STRING = of(s -> s, String.class::cast);

    Object write(A value);

    A read(Object data);

    /** As one named field of a map. */
    default Codec<A> fieldOf(String name) { return of(a -> Map.of(name, write(a)), m -> read(((Map<?, ?>) m).get(name))); }
    default Codec<Optional<A>> optionalFieldOf(String name) { return of(o -> o.map(this::write).map(d -> Map.of(name, d)).orElse(Map.of()), m -> Optional.ofNullable(((Map<?, ?>) m).get(name)).map(this::read)); }

    static <A> Codec<A> of(Function<A, Object> write, Function<Object, A> read) {
        return new Codec<>() {
            public Object write(A value) { return write.apply(value); }
            public A read(Object data) { return read.apply(data); }
        };
    }
}

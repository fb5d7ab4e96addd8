// Stand-in for DataFixerUpper.
package com.mojang.serialization;

import java.util.function.Function;

/** Turns a value into the plain data that a save keeps, and back. */
public interface Codec<A> {
    Codec<Boolean> BOOL = of(b -> b, Boolean.class::cast);
    Codec<String> STRING = of(s -> s, String.class::cast);

    Object write(A value);

    A read(Object data);

    static <A> Codec<A> of(Function<A, Object> write, Function<Object, A> read) {
        return new Codec<>() {
            public Object write(A value) { return write.apply(value); }
            public A read(Object data) { return read.apply(data); }
        };
    }
}

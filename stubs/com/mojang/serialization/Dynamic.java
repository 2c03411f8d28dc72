// Stand-in for DataFixerUpper 8.0 com.mojang.serialization.Dynamic: only what WitcherWorld uses.
package com.mojang.serialization;

/** A value together with the format it is in. */
public class Dynamic<T> {
    private final DynamicOps<T> ops;
    private final T value;

    public Dynamic(DynamicOps<T> ops, T value) {
        this.ops = ops;
        this.value = value;
    }

    public DynamicOps<T> getOps() {
        return ops;
    }

    public T getValue() {
        return value;
    }
}

/*
 * Adds a seven-field composite stream codec by passing each codec, getter and the factory straight
 * to BjornLibStreamCodec.composite.
 */
package com.pelvitix.witcherworld.core;

import com.mojang.datafixers.util.Function7;
import com.pelvitix.bjornlib.BjornLibStreamCodec;

import java.util.function.Function;

import net.minecraft.network.codec.StreamCodec;

/**
 * StreamCodec.composite for seven fields; Minecraft's own overloads stop at six. The library's codec does the work.
 */
public final class WitcherStreamCodec {
    /**
     * The private constructor leaves only the static method.
     */
    private WitcherStreamCodec() {
    }

    /**
     * The type parameters pair each codec with its getter: codec N handles the type that getter N
     * returns, and factory takes the seven values in that same order.
     */
    public static <B, C, T1, T2, T3, T4, T5, T6, T7> StreamCodec<B, C> composite(
            StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2,
            StreamCodec<? super B, T3> codec3, Function<C, T3> getter3,
            StreamCodec<? super B, T4> codec4, Function<C, T4> getter4,
            StreamCodec<? super B, T5> codec5, Function<C, T5> getter5,
            StreamCodec<? super B, T6> codec6, Function<C, T6> getter6,
            StreamCodec<? super B, T7> codec7, Function<C, T7> getter7,
            Function7<T1, T2, T3, T4, T5, T6, T7, C> factory) {
        return BjornLibStreamCodec.composite(codec1, getter1, codec2, getter2, codec3, getter3, codec4, getter4,
                codec5, getter5, codec6, getter6, codec7, getter7, factory);
    }
}

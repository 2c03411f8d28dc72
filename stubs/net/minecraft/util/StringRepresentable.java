// Stand-in for Minecraft 1.21.1 net.minecraft.util.StringRepresentable: only what WitcherWorld uses.
package net.minecraft.util;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    /** Writes an enum constant as its serialized name. */
    class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final E[] values;

        public EnumCodec(E[] values) {
            this.values = values;
        }

        public E byName(String name) {
            for (E e : values) {
                if (e.getSerializedName().equals(name)) {
                    return e;
                }
            }
            return null;
        }

        /**
         * Only names are read and written, even for compressed ops, where Minecraft's enum codec
         * uses the constant's ordinal.
         */
        @Override
        public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
            return ops.getStringValue(input).flatMap(name -> {
                E e = byName(name);
                return e == null ? DataResult.error(() -> "Unknown element name: " + name) : DataResult.success(Pair.of(e, ops.empty()));
            });
        }

        @Override
        public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) {
            return DataResult.success(ops.createString(input.getSerializedName()));
        }
    }
}

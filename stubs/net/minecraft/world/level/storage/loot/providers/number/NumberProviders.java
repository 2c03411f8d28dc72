// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.storage.loot.providers.number.NumberProviders: only what WitcherWorld uses.
package net.minecraft.world.level.storage.loot.providers.number;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

/** A number in loot data: a plain number (constant) or a uniform range {"min", "max"}. */
public final class NumberProviders {
    public static final Codec<NumberProvider> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<Pair<NumberProvider, T>> decode(DynamicOps<T> ops, T input) {
            DataResult<Number> number = ops.getNumberValue(input);
            if (number.isSuccess()) {
                return number.map(n -> Pair.of(ConstantValue.exactly(n.floatValue()), ops.empty()));
            }
            // A map is read only as a uniform {"min", "max"} range here, whereas the game also
            // dispatches on a "type" field to other providers.
            return UniformGenerator.CODEC.decode(ops, input).map(p -> Pair.of(p.getFirst(), p.getSecond()));
        }

        @Override
        public <T> DataResult<T> encode(NumberProvider input, DynamicOps<T> ops, T prefix) {
            // A uniform range is written without the "type" field that the game writes.
            return input instanceof UniformGenerator uniform ? UniformGenerator.CODEC.encode(uniform, ops, prefix)
                    : DataResult.success(ops.createNumeric(((ConstantValue) input).value()));
        }
    };

    private NumberProviders() {
    }
}

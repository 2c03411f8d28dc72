// Stand-in for Minecraft 1.21.1 net.minecraft.core.particles.SimpleParticleType: only what WitcherWorld uses.
package net.minecraft.core.particles;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/** A particle type without parameters: the type is its own (only) options value. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    private final MapCodec<SimpleParticleType> codec = new MapCodec<>() {
        @Override
        public <T> DataResult<SimpleParticleType> decode(DynamicOps<T> ops, Map<String, T> input) {
            return DataResult.success(SimpleParticleType.this);
        }

        @Override
        public <T> DataResult<Map<String, T>> encode(SimpleParticleType input, DynamicOps<T> ops, Map<String, T> prefix) {
            return DataResult.success(prefix);
        }
    };
    private final StreamCodec<RegistryFriendlyByteBuf, SimpleParticleType> streamCodec = StreamCodec.unit(this);

    public SimpleParticleType(boolean overrideLimiter) {
        super(overrideLimiter);
    }

    @Override
    public SimpleParticleType getType() {
        return this;
    }

    @Override
    public MapCodec<SimpleParticleType> codec() {
        return codec;
    }

    @Override
    public StreamCodec<? super RegistryFriendlyByteBuf, SimpleParticleType> streamCodec() {
        return streamCodec;
    }
}

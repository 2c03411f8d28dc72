/*
 * Carries one roll angle for the red sculk charge particle. A map codec stores it under the key
 * "roll", and a stream codec sends it as a single float. getType looks the registered type up on
 * every call.
 */
package com.pelvitix.witcherworld.common.particles;

import com.pelvitix.witcherworld.core.registry.ParticleRegistry;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public record RedSculkChargeParticleOptions(float roll) implements ParticleOptions {

    /**
     * The roll field is required, so a map without it fails to decode.
     */
    public static final MapCodec<RedSculkChargeParticleOptions> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(Codec.FLOAT.fieldOf("roll").forGetter(options -> options.roll))
                    .apply(instance, RedSculkChargeParticleOptions::new)
    );
    @Override
    public ParticleType<RedSculkChargeParticleOptions> getType() {
        return ParticleRegistry.RED_SCULK_CHARGE.get();
    }

    /**
     * Roll is the only field, so the network form is exactly one float.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RedSculkChargeParticleOptions> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.FLOAT, options -> options.roll, RedSculkChargeParticleOptions::new);
}

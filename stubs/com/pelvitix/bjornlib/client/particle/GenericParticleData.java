// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.client.particle;

import java.util.List;
import java.util.UUID;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

/** A generic particle's options: start/end colour, alpha and scale, lifetime, spin, gravity and owner. */
public class GenericParticleData implements ParticleOptions {
    public static final String NO_OWNER = new UUID(0L, 0L).toString();

    private final ParticleType<GenericParticleData> type;
    public float r1 = 1, g1 = 1, b1 = 1, r2 = 1, g2 = 1, b2 = 1;
    public float a1 = 1, a2 = 0;
    public float scale1 = 1, scale2 = 0;
    public float spin;
    public int lifetime = 20;
    public boolean gravity;
    /** Always a parseable UUID (the nil UUID when there is no owner). */
    public String ownerUUID = NO_OWNER;

    public GenericParticleData(ParticleType<GenericParticleData> type) {
        this.type = type;
    }

    @Override
    public ParticleType<GenericParticleData> getType() {
        return type;
    }

    private List<Float> floats() {
        return List.of(r1, g1, b1, r2, g2, b2, a1, a2, scale1, scale2, spin);
    }

    private static GenericParticleData of(ParticleType<GenericParticleData> type, List<Float> f, int lifetime, boolean gravity, String owner) {
        GenericParticleData d = new GenericParticleData(type);
        if (f.size() >= 11) {
            d.r1 = f.get(0); d.g1 = f.get(1); d.b1 = f.get(2);
            d.r2 = f.get(3); d.g2 = f.get(4); d.b2 = f.get(5);
            d.a1 = f.get(6); d.a2 = f.get(7);
            d.scale1 = f.get(8); d.scale2 = f.get(9);
            d.spin = f.get(10);
        }
        d.lifetime = lifetime;
        d.gravity = gravity;
        d.ownerUUID = owner;
        return d;
    }

    public static MapCodec<GenericParticleData> codecFor(ParticleType<GenericParticleData> type) {
        return RecordCodecBuilder.mapCodec(i -> i.group(
                Codec.FLOAT.listOf().fieldOf("values").forGetter(GenericParticleData::floats),
                Codec.INT.fieldOf("lifetime").forGetter(d -> d.lifetime),
                Codec.BOOL.fieldOf("gravity").forGetter(d -> d.gravity),
                Codec.STRING.optionalFieldOf("owner", NO_OWNER).forGetter(d -> d.ownerUUID)
        ).apply(i, (f, lifetime, gravity, owner) -> of(type, f, lifetime, gravity, owner)));
    }

    public static StreamCodec<? super RegistryFriendlyByteBuf, GenericParticleData> streamCodecFor(ParticleType<GenericParticleData> type, ResourceLocation typeId) {
        return new StreamCodec<RegistryFriendlyByteBuf, GenericParticleData>() {
            @Override
            public GenericParticleData decode(RegistryFriendlyByteBuf buf) {
                List<Float> f = ByteBufCodecs.FLOAT.apply(ByteBufCodecs.list()).decode(buf);
                int lifetime = ByteBufCodecs.VAR_INT.decode(buf);
                boolean gravity = ByteBufCodecs.BOOL.decode(buf);
                String owner = ByteBufCodecs.STRING_UTF8.decode(buf);
                return of(type, f, lifetime, gravity, owner);
            }

            @Override
            public void encode(RegistryFriendlyByteBuf buf, GenericParticleData d) {
                ByteBufCodecs.FLOAT.apply(ByteBufCodecs.list()).encode(buf, d.floats());
                ByteBufCodecs.VAR_INT.encode(buf, d.lifetime);
                ByteBufCodecs.BOOL.encode(buf, d.gravity);
                ByteBufCodecs.STRING_UTF8.encode(buf, d.ownerUUID);
            }
        };
    }
}

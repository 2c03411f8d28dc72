// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.registry;

import com.pelvitix.bjornlib.client.particle.GenericParticleData;
import com.pelvitix.bjornlib.client.particle.GenericParticleType;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The library's particle types, all carrying GenericParticleData. Attached to the mod bus by BjornLib. */
public final class ParticleRegistry {
    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(Registries.PARTICLE_TYPE, "bjornlib");

    public static final DeferredHolder<ParticleType<?>, ParticleType<GenericParticleData>> AIR_PARTICLE = register("air");
    public static final DeferredHolder<ParticleType<?>, ParticleType<GenericParticleData>> CLOUD_PARTICLE = register("cloud");
    public static final DeferredHolder<ParticleType<?>, ParticleType<GenericParticleData>> EXPLOSION_PARTICLE = register("explosion");
    public static final DeferredHolder<ParticleType<?>, ParticleType<GenericParticleData>> FLAME_PARTICLE = register("flame");
    public static final DeferredHolder<ParticleType<?>, ParticleType<GenericParticleData>> HEART_PARTICLE = register("heart");
    public static final DeferredHolder<ParticleType<?>, ParticleType<GenericParticleData>> LINE_WISP_PARTICLE = register("line_wisp");
    public static final DeferredHolder<ParticleType<?>, ParticleType<GenericParticleData>> SMOKE_PARTICLE = register("smoke");
    public static final DeferredHolder<ParticleType<?>, ParticleType<GenericParticleData>> SPARK_PARTICLE = register("spark");
    public static final DeferredHolder<ParticleType<?>, ParticleType<GenericParticleData>> WISP_PARTICLE = register("wisp");

    private ParticleRegistry() {
    }

    private static DeferredHolder<ParticleType<?>, ParticleType<GenericParticleData>> register(String name) {
        return PARTICLES.register(name, () -> new GenericParticleType(ResourceLocation.fromNamespaceAndPath("bjornlib", name)));
    }
}

/*
 * Declares the mod's particle types in one deferred register under the witcherworld namespace, and
 * each holder resolves to its type once that register has run. Four use custom type classes and
 * three are plain SimpleParticleType instances.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.particles.RainParticleType;
import com.pelvitix.witcherworld.common.particles.RedSculkChargeParticleType;
import com.pelvitix.witcherworld.common.particles.ScreamParticleType;
import com.pelvitix.witcherworld.common.particles.SensesParticleType;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ParticleRegistry {

    public static final DeferredRegister<ParticleType<?>> PARTICLES = DeferredRegister.create(Registries.PARTICLE_TYPE, "witcherworld");

    public static DeferredHolder<ParticleType<?>, RainParticleType> RAIN_PARTICLE = PARTICLES.register("rain_particle", RainParticleType::new);

    public static DeferredHolder<ParticleType<?>, RedSculkChargeParticleType> RED_SCULK_CHARGE = PARTICLES.register("red_sculk_charge", RedSculkChargeParticleType::new);

    /**
     * The true flag lets this particle ignore the client's particle-amount setting, while the two
     * plain types below pass false and stay subject to it.
     */
    public static  DeferredHolder<ParticleType<?>, SimpleParticleType> RED_SCULK_CHARGE_POP = PARTICLES.register("red_sculk_charge_pop", () -> new SimpleParticleType(true));
    /**
     * Registered with the id fire_explosion, which differs from the field name. Assets and
     * commands use the id.
     */
    public static  DeferredHolder<ParticleType<?>, SimpleParticleType> FIRE_EXPLOOSION_PARTICLE = PARTICLES.register("fire_explosion", () -> new SimpleParticleType(false));
    public static DeferredHolder<ParticleType<?>, SensesParticleType> SENSES_PARTICLE = PARTICLES.register("senses_particle", SensesParticleType::new);
    public static DeferredHolder<ParticleType<?>, SimpleParticleType> POISON = PARTICLES.register("poison_particle", () -> new SimpleParticleType(false));

    public static DeferredHolder<ParticleType<?>, ScreamParticleType> SCREAM = PARTICLES.register("scream_particle", ScreamParticleType::new);


}

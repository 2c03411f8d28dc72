// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.pelvitix.bjornlib.client.particle.GenericParticle;
import com.pelvitix.bjornlib.client.particle.GenericParticleData;
import com.pelvitix.bjornlib.registry.AbilityRegistry;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.bjornlib.registry.QuestRegistry;

import net.minecraft.core.particles.ParticleType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * The library's mod entry point (mod id bjornlib): attaches its registers (EMPTY ability, particle types)
 * and the quest datapack registry to the mod bus, and the particle providers on the client.
 */
@Mod(BjornLib.MODID)
public class BjornLib {
    public static final String MODID = "bjornlib";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public BjornLib(IEventBus modEventBus, ModContainer modContainer) {
        AbilityRegistry.ABILITIES.register(modEventBus);
        ParticleRegistry.PARTICLES.register(modEventBus);
        modEventBus.addListener(DataPackRegistryEvent.NewRegistry.class, QuestRegistry::registerDataPackRegistry);
        modEventBus.addListener(RegisterParticleProvidersEvent.class, BjornLib::registerParticleProviders);
    }

    private static void registerParticleProviders(RegisterParticleProvidersEvent event) {
        for (DeferredHolder<ParticleType<?>, ParticleType<GenericParticleData>> type : java.util.List.of(
                ParticleRegistry.AIR_PARTICLE, ParticleRegistry.CLOUD_PARTICLE, ParticleRegistry.EXPLOSION_PARTICLE,
                ParticleRegistry.FLAME_PARTICLE, ParticleRegistry.HEART_PARTICLE, ParticleRegistry.LINE_WISP_PARTICLE,
                ParticleRegistry.SMOKE_PARTICLE, ParticleRegistry.SPARK_PARTICLE, ParticleRegistry.WISP_PARTICLE)) {
            event.registerSpriteSet(type.get(), sprites -> (data, level, x, y, z, vx, vy, vz) -> {
                GenericParticle particle = new GenericParticle(level, data, x, y, z, vx, vy, vz);
                particle.pickSprite(sprites);
                return particle;
            });
        }
    }
}

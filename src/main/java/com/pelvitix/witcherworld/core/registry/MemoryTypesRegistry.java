/*
 * Registers two Boolean memory types for mob AI brains. Both use an empty codec, so these memories
 * exist only while the entity is loaded and are never written to its save data.
 */
package com.pelvitix.witcherworld.core.registry;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MemoryTypesRegistry {

    public static final DeferredRegister<MemoryModuleType<?>> MEMORY = DeferredRegister.create(Registries.MEMORY_MODULE_TYPE, "witcherworld");

    public static final DeferredHolder<MemoryModuleType<?>, MemoryModuleType<Boolean>> RARE_ATTACK_COOLDOWN = MEMORY.register("rare_attack_cooldown",() -> new MemoryModuleType<>(Optional.empty()));
    public static final DeferredHolder<MemoryModuleType<?>, MemoryModuleType<Boolean>> NOON_CLONING = MEMORY.register("noon_cloning",() -> new MemoryModuleType<>(Optional.empty()));
}

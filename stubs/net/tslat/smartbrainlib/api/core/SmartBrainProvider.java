// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.SmartBrainProvider: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core;

import com.mojang.serialization.Dynamic;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;

/** Makes a Brain that can hold every registered memory type, so memories set on it are kept. */
public class SmartBrainProvider<E extends LivingEntity & SmartBrainOwner<?>> extends Brain.Provider<E> {
    private final E owner;

    public SmartBrainProvider(E owner) {
        super(List.of(), List.of());
        this.owner = owner;
    }

    @Override
    public Brain<E> makeBrain(Dynamic<?> ops) {
        SBLMemoryTypes.SPECIAL_ATTACK_COOLDOWN.get();
        List<MemoryModuleType<?>> memories = new ArrayList<>();
        BuiltInRegistries.MEMORY_MODULE_TYPE.forEach(memories::add);
        return new Brain<>(memories);
    }
}

// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.registry.SBLMemoryTypes: only what WitcherWorld uses.
package net.tslat.smartbrainlib.registry;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;

/** SmartBrainLib's memory types, registered under smartbrainlib:<name> in BuiltInRegistries.MEMORY_MODULE_TYPE. */
public final class SBLMemoryTypes {
    /**
     * Registration happens when this class first loads, not through SmartBrainLib's deferred
     * registration.
     */
    private static final MemoryModuleType<Boolean> SPECIAL_ATTACK_COOLDOWN_TYPE = register("special_attack_cooldown");
    private static final MemoryModuleType<List<ItemEntity>> NEARBY_ITEMS_TYPE = register("nearby_items");

    public static final Supplier<MemoryModuleType<Boolean>> SPECIAL_ATTACK_COOLDOWN = () -> SPECIAL_ATTACK_COOLDOWN_TYPE;
    public static final Supplier<MemoryModuleType<List<ItemEntity>>> NEARBY_ITEMS = () -> NEARBY_ITEMS_TYPE;

    private SBLMemoryTypes() {}

    private static <T> MemoryModuleType<T> register(String id) {
        return Registry.register(BuiltInRegistries.MEMORY_MODULE_TYPE, ResourceLocation.fromNamespaceAndPath("smartbrainlib", id), new MemoryModuleType<>(Optional.empty()));
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.core.registries.BuiltInRegistries: only what WitcherWorld uses.
package net.minecraft.core.registries;

import java.util.List;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.structure.StructureType;

/**
 * The game's registries, empty until the registration fills them (NeoForge's DeferredRegister calls
 * Registry.register on getOrCreate(its registry key)). REGISTRY lists every registry by its key's location.
 */
@SuppressWarnings("unchecked")
public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY = new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));

    public static final Registry<ArmorMaterial> ARMOR_MATERIAL = getOrCreate(Registries.ARMOR_MATERIAL);
    public static final Registry<Attribute> ATTRIBUTE = getOrCreate(Registries.ATTRIBUTE);
    public static final Registry<Block> BLOCK = getOrCreate(Registries.BLOCK);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = getOrCreate(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<MobEffect> MOB_EFFECT = getOrCreate(Registries.MOB_EFFECT);
    public static final Registry<Activity> ACTIVITY = getOrCreate(Registries.ACTIVITY);
    public static final Registry<EntityType<?>> ENTITY_TYPE = getOrCreate(Registries.ENTITY_TYPE);
    public static final Registry<Item> ITEM = getOrCreate(Registries.ITEM);
    public static final Registry<MemoryModuleType<?>> MEMORY_MODULE_TYPE = getOrCreate(Registries.MEMORY_MODULE_TYPE);
    public static final Registry<SoundEvent> SOUND_EVENT = getOrCreate(Registries.SOUND_EVENT);
    public static final Registry<StructureType<?>> STRUCTURE_TYPE = getOrCreate(Registries.STRUCTURE_TYPE);
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = getOrCreate(Registries.VILLAGER_PROFESSION);

    private BuiltInRegistries() {
    }

    static {
        // the other game registries that mods register into
        for (ResourceKey<? extends Registry<?>> key : List.<ResourceKey<? extends Registry<?>>>of(Registries.BLOCK_ENTITY_TYPE, Registries.CHUNK_GENERATOR,
                Registries.COMMAND_ARGUMENT_TYPE, Registries.CREATIVE_MODE_TAB, Registries.FEATURE,
                Registries.LOOT_CONDITION_TYPE, Registries.LOOT_FUNCTION_TYPE, Registries.MENU, Registries.PARTICLE_TYPE,
                Registries.POINT_OF_INTEREST_TYPE, Registries.SCHEDULE, Registries.SENSOR_TYPE, Registries.STRUCTURE_PLACEMENT)) {
            getOrCreate(key);
        }
    }

    /** The registry that REGISTRY lists under key's location, created empty (and listed) on first use. */
    @SuppressWarnings("unchecked")
    public static synchronized <T> Registry<T> getOrCreate(ResourceKey<? extends Registry<? extends T>> key) {
        // The game has no such method: there each registry is a fixed field built when the class
        // loads, holding the vanilla entries, and registries are frozen once loading ends. Here a
        // registry is made empty the first time its key is looked up.
        Registry<?> registry = REGISTRY.get(key.location());
        if (registry == null) {
            registry = new MappedRegistry<>((ResourceKey<Registry<Object>>) (ResourceKey<?>) key);
            Registry.register((Registry<Registry<?>>) REGISTRY, key.location(), (Registry<?>) registry);
        }
        return (Registry<T>) registry;
    }
}

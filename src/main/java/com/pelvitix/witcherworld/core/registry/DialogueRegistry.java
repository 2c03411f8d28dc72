/*
 * Names a few dialogue ids and, during the mod bus registry event, declares dialogues as a
 * datapack registry. Its entries are decoded from data with Dialogue.CODEC and synced to clients
 * with the same codec.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.core.dialogue.Dialogue;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;

public class DialogueRegistry {

    /**
     * These are ids only; whether a dialogue exists under one depends on the loaded data.
     */
    public static final ResourceLocation EMPTY = ResourceLocation.fromNamespaceAndPath("witcherworld", "empty");
    public static final ResourceLocation EXAMPLE_DIALOGUE = ResourceLocation.fromNamespaceAndPath("witcherworld", "example_dialogue");
    public static final ResourceLocation PEASANT_1_DIALOGUE = ResourceLocation.fromNamespaceAndPath("witcherworld", "peasant_1_dialogue");

    @EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, modid = "witcherworld")
    public static class RegistryHandler {
        public static final ResourceKey<Registry<Dialogue>> DIALOGUE_REGISTRY = ResourceKey.createRegistryKey(ResourceLocation.fromNamespaceAndPath("witcherworld", "dialogue"));

        @SubscribeEvent
        public static void registerDataPackCodec(DataPackRegistryEvent.NewRegistry event) {
            // Passing a network codec makes the registry sync to clients, and the same codec
            // serves both data files and the network.
            event.dataPackRegistry(DIALOGUE_REGISTRY, Dialogue.CODEC, Dialogue.CODEC, builder -> builder.sync(true));
        }

    }
}

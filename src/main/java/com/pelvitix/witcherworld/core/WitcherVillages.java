/*
 * Adds the mod's houses to vanilla village template pools each time a server is about to start.
 * The handler looks up the server's template-pool and processor-list registries. It hands both,
 * with a template id, to the VillageStructure helper for each village type. Three houses go into
 * each of the five village types unconditionally. A graveyard quest house is added to all five
 * only when the structures config option is enabled.
 */
package com.pelvitix.witcherworld.core;

import com.pelvitix.bjornlib.structures.VillageStructure;
import com.pelvitix.witcherworld.CommonConfig;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;

/**
 * With no bus given, the class listens on the game event bus, where server lifecycle events are
 * posted.
 */
@EventBusSubscriber(modid = "witcherworld")
public class WitcherVillages {
    private static final ResourceKey<StructureProcessorList> EMPTY_PROCESSOR_LIST_KEY = ResourceKey.create(Registries.PROCESSOR_LIST, ResourceLocation.fromNamespaceAndPath("minecraft","empty"));

    /**
     * This event fires before the server's levels are loaded, so the added pool entries are in
     * place before village generation can use them.
     */
    @SubscribeEvent
    public static void addNewVillageBuilding(final ServerAboutToStartEvent event) {
        // orElseThrow fails with NoSuchElementException if the registry is missing, stopping the
        // handler before any house is added.
        final Registry<StructureTemplatePool> templatePoolRegistry = event.getServer().registryAccess().registry(Registries.TEMPLATE_POOL).orElseThrow();
        final Registry<StructureProcessorList> processorListRegistry = event.getServer().registryAccess().registry(Registries.PROCESSOR_LIST).orElseThrow();


        // Every call passes the same final argument 2. Plains, taiga, snowy, savanna and desert
        // each receive a bounty board, armor master and weapon master template, fifteen calls in
        // all.
        VillageStructure.registerPlainsVillageStructure(templatePoolRegistry,processorListRegistry,"witcherworld:village/houses/plains_bounty_board",2);
        VillageStructure.registerPlainsVillageStructure(templatePoolRegistry,processorListRegistry,"witcherworld:village/houses/plains_armor_master",2);
        VillageStructure.registerPlainsVillageStructure(templatePoolRegistry,processorListRegistry,"witcherworld:village/houses/plains_weapon_master",2);

        VillageStructure.registerTaigaVillageStructure(templatePoolRegistry,processorListRegistry,"witcherworld:village/houses/taiga_bounty_board",2);
        VillageStructure.registerTaigaVillageStructure(templatePoolRegistry,processorListRegistry,"witcherworld:village/houses/taiga_armor_master",2);
        VillageStructure.registerTaigaVillageStructure(templatePoolRegistry,processorListRegistry,"witcherworld:village/houses/taiga_weapon_master",2);

        VillageStructure.registerSnowyVillageStructure(templatePoolRegistry,processorListRegistry,"witcherworld:village/houses/snowy_bounty_board",2);
        VillageStructure.registerSnowyVillageStructure(templatePoolRegistry,processorListRegistry,"witcherworld:village/houses/snowy_armor_master",2);
        VillageStructure.registerSnowyVillageStructure(templatePoolRegistry,processorListRegistry,"witcherworld:village/houses/snowy_weapon_master",2);

        VillageStructure.registerSavannaVillageStructure(templatePoolRegistry,processorListRegistry,"witcherworld:village/houses/savanna_bounty_board",2);
        VillageStructure.registerSavannaVillageStructure(templatePoolRegistry,processorListRegistry,"witcherworld:village/houses/savanna_armor_master",2);
        VillageStructure.registerSavannaVillageStructure(templatePoolRegistry,processorListRegistry,"witcherworld:village/houses/savanna_weapon_master",2);

        VillageStructure.registerDesertVillageStructure(templatePoolRegistry,processorListRegistry,"witcherworld:village/houses/desert_bounty_board",2);
        VillageStructure.registerDesertVillageStructure(templatePoolRegistry,processorListRegistry,"witcherworld:village/houses/desert_armor_master",2);
        VillageStructure.registerDesertVillageStructure(templatePoolRegistry,processorListRegistry,"witcherworld:village/houses/desert_weapon_master",2);


        // The option is read each time this handler runs, not once at class load.
        if(CommonConfig.LoadWitcherWorldStructures.get()) {
            VillageStructure.registerPlainsVillageStructure(templatePoolRegistry, processorListRegistry, "witcherworld:village/houses/graveyard_quest", 2);
            VillageStructure.registerTaigaVillageStructure(templatePoolRegistry, processorListRegistry, "witcherworld:village/houses/graveyard_quest", 2);
            VillageStructure.registerSnowyVillageStructure(templatePoolRegistry, processorListRegistry, "witcherworld:village/houses/graveyard_quest", 2);
            VillageStructure.registerSavannaVillageStructure(templatePoolRegistry, processorListRegistry, "witcherworld:village/houses/graveyard_quest", 2);
            // The desert type takes a separate desert_graveyard_quest template, while the other
            // four share graveyard_quest.
            VillageStructure.registerDesertVillageStructure(templatePoolRegistry, processorListRegistry, "witcherworld:village/houses/desert_graveyard_quest", 2);
        }
    }




}

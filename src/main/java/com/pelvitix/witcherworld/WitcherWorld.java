/*
 * Bootstraps the mod when the loader constructs the @Mod class. The constructor points the JSON
 * readers at their config files, hooks every registry holder and lifecycle listener onto the mod
 * bus, and hooks gameplay handlers onto the NeoForge game bus. It also unpacks the map bundle
 * before the mountain and road systems read its images. Later lifecycle events do the rest: common
 * setup builds the schedule contents and the fallback quest, the data run adds the generators, and
 * reloads attach the datapack listeners. The nested ModEvents class holds the static mod-bus
 * handlers for client setup, item hand animations, screens, tooltips, particles and entity
 * attributes.
 */
package com.pelvitix.witcherworld;

import com.pelvitix.bjornlib.quest.QuestBuilder;
import com.pelvitix.bjornlib.quest.categories.QuestCategory;
import com.pelvitix.bjornlib.quest.rewards.ItemReward;
import com.pelvitix.bjornlib.quest.rewards.Reward;
import com.pelvitix.bjornlib.quest.steps.KillMobQuestStep;
import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.pelvitix.bjornlib.quest.types.OrderedQuest;
import com.pelvitix.witcherworld.client.gui.BossBarRender;
import com.pelvitix.witcherworld.client.gui.BountyBoardScreen;
import com.pelvitix.witcherworld.client.gui.StoneChestScreen;
import com.pelvitix.witcherworld.client.gui.worldmap.WitcherMapScreen;
import com.pelvitix.witcherworld.client.tooltipcomponent.ContractRewardsToolTipRenderer;
import com.pelvitix.witcherworld.client.tooltipcomponent.RecipeToolTipRenderer;
import com.pelvitix.witcherworld.client.tooltipcomponent.WeaponAttributesToolTipRenderer;
import com.pelvitix.witcherworld.client.tooltipcomponent.WitcherGlyphsToolTipRenderer;
import com.pelvitix.witcherworld.client.tooltipcomponent.WitcherRunesToolTipRenderer;
import com.pelvitix.witcherworld.client.tooltipcomponent.WitcherSetTooltipRenderer;
import com.pelvitix.witcherworld.common.InputEvents;
import com.pelvitix.witcherworld.common.data.contracts.BestiaryReloadListener;
import com.pelvitix.witcherworld.common.data.contracts.ContractsReloadListener;
import com.pelvitix.witcherworld.common.data.crafting.RecipesReloadListener;
import com.pelvitix.witcherworld.common.data.crafting.categories.CategoriesReloadListener;
import com.pelvitix.witcherworld.common.data.mobTypes.MobTypesReloadListener;
import com.pelvitix.witcherworld.common.data.mobTypes.customTypes.CustomMobTypesReloadListener;
import com.pelvitix.witcherworld.common.datagen.DamageTypesTagsProvider;
import com.pelvitix.witcherworld.common.datagen.DataPackGenerator;
import com.pelvitix.witcherworld.common.datagen.ModBlockStateProvider;
import com.pelvitix.witcherworld.common.datagen.ModBlockTags;
import com.pelvitix.witcherworld.common.datagen.ModItemModelProvider;
import com.pelvitix.witcherworld.common.datagen.ModPoiTags;
import com.pelvitix.witcherworld.common.datagen.custom.MobTypesGenerator;
import com.pelvitix.witcherworld.common.datagen.custom.WitcherDialogueGenerator;
import com.pelvitix.witcherworld.common.datagen.custom.WitcherQuestGenerator;
import com.pelvitix.witcherworld.common.datagen.custom.WitcherRecipeGenerator;
import com.pelvitix.witcherworld.common.datagen.loot.ModBlockLootTables;
import com.pelvitix.witcherworld.common.entity.mobs.aracha.ArachaEntity;
import com.pelvitix.witcherworld.common.entity.mobs.bandits.BanditEntity;
import com.pelvitix.witcherworld.common.entity.mobs.banshee.BansheeEntity;
import com.pelvitix.witcherworld.common.entity.mobs.drowned.DrownedEntity;
import com.pelvitix.witcherworld.common.entity.mobs.foglet.FogletEntity;
import com.pelvitix.witcherworld.common.entity.mobs.harpy.HarpyEntity;
import com.pelvitix.witcherworld.common.entity.mobs.kikimore.warrior.KikimoreWarrior;
import com.pelvitix.witcherworld.common.entity.mobs.kikimore.worker.KikimoreWorker;
import com.pelvitix.witcherworld.common.entity.mobs.leshen.LeshenEntity;
import com.pelvitix.witcherworld.common.entity.mobs.noonwraith.NoonWraithEntity;
import com.pelvitix.witcherworld.common.entity.mobs.npc.VillagerNpcEntity;
import com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.WitcherWolf;
import com.pelvitix.witcherworld.common.entity.mobs.wolf.WolfEntity;
import com.pelvitix.witcherworld.common.entity.mobs.wraith.WraithEntity;
import com.pelvitix.witcherworld.common.events.CombatHandler;
import com.pelvitix.witcherworld.common.events.CommonEvents;
import com.pelvitix.witcherworld.common.events.ItemHandler;
import com.pelvitix.witcherworld.common.events.MobLevelingHandler;
import com.pelvitix.witcherworld.common.events.ToolTipHandler;
import com.pelvitix.witcherworld.common.particles.FireExplosion;
import com.pelvitix.witcherworld.common.particles.PoisonParticle;
import com.pelvitix.witcherworld.common.particles.RainParticleType;
import com.pelvitix.witcherworld.common.particles.RedSculkChargeParticleType;
import com.pelvitix.witcherworld.common.particles.ScreamParticleType;
import com.pelvitix.witcherworld.common.particles.SensesParticleType;
import com.pelvitix.witcherworld.common.world.rift.BiomeRiftLoader;
import com.pelvitix.witcherworld.common.worldgen.dimension.gen.montains.MountainShapeManager;
import com.pelvitix.witcherworld.common.worldgen.dimension.gen.roads.RoadGeometry;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapBiomeRegistryPool;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.MapLoader;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.SectorCacheManager;
import com.pelvitix.witcherworld.common.worldgen.dimension.map.WitcherDimensionStructureTracker;
import com.pelvitix.witcherworld.core.ClientEvents;
import com.pelvitix.witcherworld.core.WitcherWorldCommand;
import com.pelvitix.witcherworld.core.data.ArmorStatsJsonReader;
import com.pelvitix.witcherworld.core.data.NpcNamesJsonReader;
import com.pelvitix.witcherworld.core.data.WeaponNamesJsonReader;
import com.pelvitix.witcherworld.core.data.WeaponsStatsJsonReader;
import com.pelvitix.witcherworld.core.events.EntityEvents;
import com.pelvitix.witcherworld.core.networking.Networking;
import com.pelvitix.witcherworld.core.registry.AbilityRegistry;
import com.pelvitix.witcherworld.core.registry.ActivityRegistry;
import com.pelvitix.witcherworld.core.registry.ArgumentTypeRegistry;
import com.pelvitix.witcherworld.core.registry.ArmPoseRegistry;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.core.registry.ChunkGenRegistry;
import com.pelvitix.witcherworld.core.registry.ContainerRegistry;
import com.pelvitix.witcherworld.core.registry.CreativeTabRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.DataSerializersRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.FeatureRegistry;
import com.pelvitix.witcherworld.core.registry.GlobalLootModifierRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.LootFunctionTypeRegistry;
import com.pelvitix.witcherworld.core.registry.LootItemConditionRegistry;
import com.pelvitix.witcherworld.core.registry.MemoryTypesRegistry;
import com.pelvitix.witcherworld.core.registry.POIRegistry;
import com.pelvitix.witcherworld.core.registry.ParticleRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerRaceRegistry;
import com.pelvitix.witcherworld.core.registry.QuestRegistry;
import com.pelvitix.witcherworld.core.registry.ScheduleRegistry;
import com.pelvitix.witcherworld.core.registry.SensorsRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;
import com.pelvitix.witcherworld.core.registry.StructurePlacementTypeRegistry;
import com.pelvitix.witcherworld.core.registry.StructureRegistry;
import com.pelvitix.witcherworld.core.registry.VillagerProfessionRegistry;
import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.logging.LogUtils;
import com.mojang.math.Axis;

import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.particle.SculkChargePopParticle;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.CustomizeGuiOverlayEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;

import org.joml.Quaternionf;
import org.slf4j.Logger;

/**
 * The loader finds this class through the annotation and calls its constructor with the mod's
 * event bus and container, so everything below runs once, early in loading.
 */
@Mod(WitcherWorld.MODID)
public class WitcherWorld {
    /**
     * Used below as the namespace of the fallback quest and its kill target, as the mod id for the
     * data generators, and as the mod id of the nested bus subscriber.
     */
    public static final String MODID = "witcherworld";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * All four paths sit in a witcherworld subfolder of the loader's config directory and are
     * built in static initializers, so they exist before the constructor hands them to the
     * readers; building a File does not touch the disk.
     */
    static File WeaponStats = new File(FMLPaths.CONFIGDIR.get().resolve("witcherworld").toFile(),"WeaponStats.json");
    static File WeaponNames = new File(FMLPaths.CONFIGDIR.get().resolve("witcherworld").toFile(),"WeaponNames.json");
    static File ArmorStats = new File(FMLPaths.CONFIGDIR.get().resolve("witcherworld").toFile(),"ArmorStats.json");
    static File NpcNames = new File(FMLPaths.CONFIGDIR.get().resolve("witcherworld").toFile(),"NpcNames.json");

    /**
     * Order matters here: the readers load first, the registry holders are attached next, and the
     * map bundle is unpacked before the mountain and road systems read its images at the end.
     */
    public WitcherWorld(IEventBus modEventBus, ModContainer modContainer) {
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::gatherData);
        // These reader calls run before any registry holder is attached, so whatever they load is
        // in place by the time registration events fire.
        ArmorStatsJsonReader.init(ArmorStats);
        WeaponsStatsJsonReader.init(WeaponStats);
        WeaponNamesJsonReader.init(WeaponNames);
        NpcNamesJsonReader.init(NpcNames);

        // Each register(modEventBus) call only hands a holder the mod bus, so it can add its
        // entries when the registry events fire later; the holders' entries are not created here.
        DataSerializersRegistry.SERIALIZERS.register(modEventBus);
        // Unlike their neighbours, the bootstrap and initialize calls take no bus and run right
        // away during construction.
        PlayerClassRegistry.bootstrap();
        PlayerRaceRegistry.bootstrap();
        CreativeTabRegistry.CREATIVE_TABS.register(modEventBus);
        DataComponentRegistry.REGISTRAR.register(modEventBus);
        AttachmentsRegistry.ATTACHMENTS.register(modEventBus);
        AttributeRegistry.ATTRIBUTES.register(modEventBus);
        SoundRegistry.SOUNDS.register(modEventBus);
        EffectRegistry.EFFECTS.register(modEventBus);
        AbilityRegistry.ABILITY_TYPES.register(modEventBus);
        EntityRegistry.ENTITIES.register(modEventBus);
        ArgumentTypeRegistry.ARGUMENT_TYPE.register(modEventBus);
        ItemRegistry.ITEMS.register(modEventBus);
        BlockRegistry.BLOCKS.register(modEventBus);
        BlockEntityRegistry.TILE.register(modEventBus);
        ContainerRegistry.CONTAINERS.register(modEventBus);
        StructureRegistry.STRUCTURES.register(modEventBus);
        ParticleRegistry.PARTICLES.register(modEventBus);
        StructurePlacementTypeRegistry.STRUCTURE_PLACEMENT_TYPE.register(modEventBus);
        FeatureRegistry.FEATURES.register(modEventBus);
        VillagerProfessionRegistry.PROFESSIONS.register(modEventBus);
        SensorsRegistry.SENSORS.register(modEventBus);
        POIRegistry.POI.register(modEventBus);
        // QuestRegistry is bootstrapped here during construction, but its EMPTY_QUEST supplier is
        // only assigned later, in commonSetup.
        QuestRegistry.bootstrap();
        MemoryTypesRegistry.MEMORY.register(modEventBus);
        LootItemConditionRegistry.LOOT_CONDITION.register(modEventBus);
        GlobalLootModifierRegistry.GLOBAL_LOOT_MODIFIERS.register(modEventBus);
        ScheduleRegistry.SCHEDULES.register(modEventBus);
        ActivityRegistry.ACTIVITIES.register(modEventBus);
        ChunkGenRegistry.CHUNK_GEN.register(modEventBus);
        LootFunctionTypeRegistry.LOOT_FUNCTION_TYPE.register(modEventBus);
        // The map biome pool is set up right after the last registry holder is attached.
        MapBiomeRegistryPool.initialize();

        // The image is copied into the data folder only when findAndUnzip reports true. Any
        // exception from either step is rethrown unchecked, which stops mod construction instead
        // of going on without a map.
        try{
            if(MapLoader.findAndUnzip()){
                MapLoader.copyImageToDataFolder();
            }
        }catch (Exception e){
            throw new RuntimeException(e);
        }

        // Registering a Class object subscribes only its static @SubscribeEvent methods, so
        // Networking, CombatHandler, CommonEvents, EntityEvents and ItemHandler must declare their
        // handlers static.
        modEventBus.register(Networking.class);
        // Register ourselves for server and other game events we are interested in

        NeoForge.EVENT_BUS.register(CombatHandler.class);
        // Registering instances subscribes their instance @SubscribeEvent methods: for this object
        // that picks up onServerStarting, and MobLevelingHandler is given a fresh instance for the
        // same reason.
        NeoForge.EVENT_BUS.register(this);
        NeoForge.EVENT_BUS.register(new MobLevelingHandler());
        NeoForge.EVENT_BUS.register(CommonEvents.class);
        NeoForge.EVENT_BUS.register(EntityEvents.class);
        NeoForge.EVENT_BUS.register(ItemHandler.class);

        // Spawn placement registration is a mod-bus event, so it goes on modEventBus; command
        // registration and reload listeners are game-bus events, so they go on NeoForge.EVENT_BUS.
        modEventBus.addListener(this::registerSpawnPlacements);
        NeoForge.EVENT_BUS.addListener(EventPriority.NORMAL,this::onRegisterCommands);
        // LOWEST priority makes these datapack listeners be added after listeners at higher
        // priorities on the same reload event.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, this::onSlashReload);

        modEventBus.addListener(this::addCreative);

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.COMMON, CommonConfig.SPEC);
        // The common and client config specs are registered separately, so each is loaded on the
        // side its type selects.
        modContainer.registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);

        // The event type for this listener is taken from the parameter of
        // SectorCacheManager.onServerTick.
        NeoForge.EVENT_BUS.addListener(EventPriority.NORMAL, SectorCacheManager::onServerTick);

        // Both initializers read images from MapLoader, so they depend on the unzip-and-copy block
        // above having already run in this constructor.
        MountainShapeManager.initialize(MapLoader.getImage());
        WitcherDimensionStructureTracker.init();
        RoadGeometry.initialize(MapLoader.getPathsImage());


    }

    /** The data run: server data (worldgen, tags, block loot, quests, dialogues) and client assets (block states, models). */
    private void gatherData(GatherDataEvent event) {
        // Every provider below writes through the same PackOutput and shares the same future
        // registry lookup, which resolves during the data run rather than here.
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();
        ExistingFileHelper helper = event.getExistingFileHelper();

        // The includeServer flag decides whether each server-data provider runs at all, so a
        // client-only data run skips all of these.
        generator.addProvider(event.includeServer(), new DataPackGenerator(output, lookupProvider));
        generator.addProvider(event.includeServer(), new ModBlockTags(output, lookupProvider, helper));
        generator.addProvider(event.includeServer(), new ModPoiTags(output, lookupProvider, helper));
        generator.addProvider(event.includeServer(), new DamageTypesTagsProvider(output, lookupProvider, helper));
        // The empty set means no loot table is required to exist; the single sub-provider entry
        // generates block loot tables under the BLOCK parameter set.
        generator.addProvider(event.includeServer(), new LootTableProvider(output, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModBlockLootTables::new, LootContextParamSets.BLOCK)), lookupProvider));
        generator.addProvider(event.includeServer(), new WitcherQuestGenerator(output, lookupProvider, MODID, helper));
        generator.addProvider(event.includeServer(), new WitcherDialogueGenerator(output, lookupProvider, MODID, helper));
        generator.addProvider(event.includeServer(), new WitcherRecipeGenerator(output, lookupProvider, MODID, helper));
        // Unlike the other custom generators, MobTypesGenerator is built without the registry
        // lookup.
        generator.addProvider(event.includeServer(), new MobTypesGenerator(output, MODID, helper));

        // The block state and item model providers run only when the data run includes client
        // assets.
        generator.addProvider(event.includeClient(), new ModBlockStateProvider(output, helper));
        generator.addProvider(event.includeClient(), new ModItemModelProvider(output, helper));
    }

    /**
     * enqueueWork defers the lambda so it runs on the main thread after the parallel setup
     * dispatch, one at a time with other mods' queued work.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        // Some common setup code
        event.enqueueWork(() -> {
            // The schedule contents are filled during common setup, after ScheduleRegistry's
            // holder was attached in the constructor.
            ScheduleRegistry.initializeScheduleContents();
            // Only a supplier is stored, so a quest is built each time EMPTY_QUEST.get() is
            // called: an ordered quest under the empty id, with one step that needs 1 kill of the
            // mod's drowner, 1 emerald as reward, the main-quest category, and a registration
            // callback that does nothing with the location and quest it receives.
            QuestRegistry.EMPTY_QUEST = () -> (new QuestBuilder(ResourceLocation.fromNamespaceAndPath(MODID, "empty"), OrderedQuest::new))
                    .setDescription(QuestRegistry.buildDescription("empty"))
                    .addStep(() -> (QuestStep) new KillMobQuestStep(QuestRegistry.buildStep("empty.empty"), ResourceLocation.fromNamespaceAndPath(MODID,"drowner"), 1))
                    .addReward(() -> (Reward) new ItemReward(new ItemStack(Items.EMERALD, 1))).setQuestCategory(QuestCategory.MAIN_QUEST)
                    .buildAndRegister((resourceLocation, quest) -> {});
        });


    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
    }

    /**
     * Each of the nine registrations spawns on the ground, measures height with
     * MOTION_BLOCKING_NO_LEAVES and uses OR, so the predicate given here is combined by OR with
     * any predicate already registered for that type. Drowners and bandits use their own rules,
     * both wolf types use the animal rules, and the rest use the monster rules.
     */
    public void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        event.register(EntityRegistry.DROWNED.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, DrownedEntity::checkDrownerSpawnRules, RegisterSpawnPlacementsEvent.Operation.OR);
        event.register(EntityRegistry.WOLF.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::checkAnimalSpawnRules, RegisterSpawnPlacementsEvent.Operation.OR);
        event.register(EntityRegistry.WITCHER_WOLF.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Animal::checkAnimalSpawnRules, RegisterSpawnPlacementsEvent.Operation.OR);
        event.register(EntityRegistry.KIKIMORE_WARRIOR.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkMonsterSpawnRules, RegisterSpawnPlacementsEvent.Operation.OR);
        event.register(EntityRegistry.KIKIMORE_WORKER.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Monster::checkMonsterSpawnRules, RegisterSpawnPlacementsEvent.Operation.OR);
        event.register(EntityRegistry.BANDIT.get(),SpawnPlacementTypes.ON_GROUND,Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, BanditEntity::checkBanditSpawnRules, RegisterSpawnPlacementsEvent.Operation.OR);
        event.register(EntityRegistry.BANSHEE.get(),SpawnPlacementTypes.ON_GROUND,Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,Monster::checkMonsterSpawnRules,RegisterSpawnPlacementsEvent.Operation.OR);
        event.register(EntityRegistry.WRAITH.get(),SpawnPlacementTypes.ON_GROUND,Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,Monster::checkMonsterSpawnRules,RegisterSpawnPlacementsEvent.Operation.OR);
        event.register(EntityRegistry.NOONWRAITH.get(),SpawnPlacementTypes.ON_GROUND,Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,Monster::checkMonsterSpawnRules,RegisterSpawnPlacementsEvent.Operation.OR);

    }

    /**
     * Returns true only when the DATAGEN environment variable is set and equals "true" in any
     * case. For example "TRUE" gives true, while "1" or an unset variable gives false. If the
     * environment cannot be read, a warning is logged and the answer is false.
     */
    public static boolean isDatagen() {
        try {
            String result = System.getenv("DATAGEN");
            return result != null && result.toLowerCase(Locale.ROOT).equals("true");
        } catch (SecurityException e) {
            LOGGER.warn("Caught a security exception while trying to access environment variable `{}`.", "DATAGEN");
            return false;
        }
    }

    /**
     * Called on each command registration event; the mod's command tree is added to the dispatcher
     * that event provides.
     */
    private void onRegisterCommands(RegisterCommandsEvent event)
    {
        // The dispatcher comes from the event, so commands are rebuilt on that dispatcher each
        // time the event fires.
        WitcherWorldCommand.register(event.getDispatcher());
    }

    /**
     * Runs each time the server builds its reload listeners, both at startup and on /reload, so
     * fresh listener instances are made every time. Only the recipe and biome rift listeners get
     * the current registry access.
     */
    public void onSlashReload(final AddReloadListenerEvent evt)
    {
        evt.addListener(new RecipesReloadListener(evt.getRegistryAccess()));
        evt.addListener(new MobTypesReloadListener());
        evt.addListener(new CustomMobTypesReloadListener());
        evt.addListener(new CategoriesReloadListener());
        evt.addListener(new ContractsReloadListener());
        evt.addListener(new BestiaryReloadListener());
        evt.addListener(new BiomeRiftLoader(evt.getRegistryAccess()));
    }

    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {

    }

    // You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
    @EventBusSubscriber(modid = MODID, bus = EventBusSubscriber.Bus.MOD)
    public static class ModEvents {

        /**
         * The render registration runs right away on the event's thread; the input, tooltip, item
         * property, item renderer, boss bar and map work is queued to the main thread.
         */
        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            ClientEvents.registerRender();
            // Some client setup code
            event.enqueueWork(() ->{
                InputEvents.init();
                NeoForge.EVENT_BUS.register(ToolTipHandler.class);
                ClientEvents.registerItemProperties();
                ClientEvents.registerItemRenderer();
                // The explicit event class and the false flag are needed for this overload: the
                // boss progress overlay event goes to BossBarRender, and cancelled events are not
                // delivered to it.
                NeoForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, CustomizeGuiOverlayEvent.BossEventProgress.class, BossBarRender::onBossRender);
                // The composed map is written as map_with_icons.png inside MapLoader's data
                // folder.
                Path outputPath = Paths.get(MapLoader.DATA_FOLDER, "map_with_icons.png");
                WitcherMapScreen.generateMapWithIcons(outputPath);
            });
        }

        /**
         * Gives the lute and the beer jar custom arm poses and first-person hand animations while
         * they are being used.
         */
        @SubscribeEvent
        public static void registerClientExtensions(RegisterClientExtensionsEvent event)
        {
            event.registerItem(new IClientItemExtensions()
            {
                @Override
                public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack)
                {
                    // The custom pose applies only while a non-empty stack is being used in this
                    // exact hand with ticks still left; otherwise the plain item pose is returned.
                    if (!itemStack.isEmpty() && entityLiving.getUsedItemHand() == hand && entityLiving.getUseItemRemainingTicks() > 0)
                    {
                        return ArmPoseRegistry.LUTE_ENUM_PROXY.getValue();
                    }
                    return HumanoidModel.ArmPose.ITEM;
                }

                @Override
                public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                    // The bob is a sine of the remaining use ticks over a 20-tick period with
                    // amplitude 0.05. For example, with 5 ticks left and partialTick 0, f is 6,
                    // sin(0.6π) is about 0.951, so f1 is about 0.048 and the hand sits at y of
                    // about -0.352.
                    float f = (float)player.getUseItemRemainingTicks() - partialTick + 1.0F;
                    float f1 = Mth.sin(f / 10.0F * (float) (Math.PI)) * 0.05F;
                    // The right hand is pushed 0.5 to the right and the left hand 0.5 to the left.
                    float f2 = arm == HumanoidArm.RIGHT ? 0.5F : -0.5F;
                    // The identity check means the offset applies only to the very stack object
                    // being used; returning true makes the caller skip the default first-person
                    // hand transform.
                    if (player.getUseItem() == itemInHand && player.isUsingItem()) {
                        poseStack.translate(f2, -0.4F + f1, -0.6F);
                        return true;
                    }
                    return false;
                }
            },ItemRegistry.LUTE);

            event.registerItem(new IClientItemExtensions()
            {
                @Override
                public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack)
                {
                    // Same rule as the lute, but the beer arm pose is used while drinking in that
                    // hand.
                    if (!itemStack.isEmpty() && entityLiving.getUsedItemHand() == hand && entityLiving.getUseItemRemainingTicks() > 0)
                    {
                        return ArmPoseRegistry.BEER_ENUM_PROXY.getValue();
                    }
                    return HumanoidModel.ArmPose.ITEM;
                }

                @Override
                public boolean applyForgeHandTransform(PoseStack poseStack, LocalPlayer player, HumanoidArm arm, ItemStack itemInHand, float partialTick, float equipProcess, float swingProcess) {
                    // The bob uses a cosine over a 10-tick period with amplitude 0.05. For
                    // example, with 10 ticks left and partialTick 0, f is 11, cos(2.2π) =
                    // cos(0.2π) is about 0.809, so f1 is about 0.040 and y is about -0.360.
                    float f = (float) player.getUseItemRemainingTicks() - partialTick + 1.0F;
                    float f1 = Mth.cos(f / 5.0F * (float) (Math.PI)) * 0.05F;
                    // The jar is nudged 0.1 toward the middle of the screen, opposite in sign to
                    // the lute's offset.
                    float f2 = arm == HumanoidArm.RIGHT ? -0.1F : 0.1F;
                    if (player.getUseItem() == itemInHand && player.isUsingItem()) {
                        poseStack.translate(f2, -0.4F + f1, -0.6F);
                        // After the offset, the jar is tilted 35 degrees about the positive X
                        // axis, toward the mouth.
                        poseStack.mulPose(Axis.XP.rotationDegrees(35f));
                        return true;
                    }
                    return false;
                }
            },ItemRegistry.BEER_JAR);

        }

        /**
         * Builds the product qx·qy·qz of three axis rotations, each from its half-angle sine and
         * cosine. When pFromDegree is true the angles are first converted from degrees with π/180.
         * For example, (90, 0, 0, true) gives x = w ≈ 0.7071 and y = z = 0, a quarter turn about
         * X.
         */
        public static Quaternionf createQuaternion(float pX, float pY, float pZ, boolean pFromDegree) {
            if (pFromDegree) {
                pX *= ((float)Math.PI / 180F);
                pY *= ((float)Math.PI / 180F);
                pZ *= ((float)Math.PI / 180F);
            }
            float f = Mth.sin(0.5F * pX);
            float f1 = Mth.cos(0.5F * pX);
            float f2 = Mth.sin(0.5F * pY);
            float f3 = Mth.cos(0.5F * pY);
            float f4 = Mth.sin(0.5F * pZ);
            float f5 = Mth.cos(0.5F * pZ);
            // The arguments are x, y, z and w in that order. Each one is the expanded Hamilton
            // product of the three single-axis quaternions (sinX,0,0,cosX), (0,sinY,0,cosY) and
            // (0,0,sinZ,cosZ).
            return new Quaternionf(f * f3 * f5 + f1 * f2 * f4, f1 * f2 * f5 - f * f3 * f4, f * f2 * f5 + f1 * f3 * f4, f1 * f3 * f5 - f * f2 * f4);
        }

        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void registerRender(RegisterMenuScreensEvent event) {
            // Each menu type from ContainerRegistry is matched to the screen constructor the
            // client opens for it.
            event.register(ContainerRegistry.BOUNTY_BOARD_CONTAINER.get(),BountyBoardScreen::new);
            event.register(ContainerRegistry.STONE_CHEST.get(),StoneChestScreen::new);
        }

        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent
        public static void tooltipComponentRegister(RegisterClientTooltipComponentFactoriesEvent event) {
            // Each tooltip data class is matched to the renderer made from it, so a tooltip that
            // carries one of these components is drawn by the paired renderer.
            event.register(WitcherSetTooltipRenderer.WitcherSetComponent.class, WitcherSetTooltipRenderer::new);
            event.register(WeaponAttributesToolTipRenderer.WeaponAttributesComponent.class, WeaponAttributesToolTipRenderer::new);
            event.register(WitcherRunesToolTipRenderer.WeaponRunesComponent.class,WitcherRunesToolTipRenderer::new);
            event.register(WitcherGlyphsToolTipRenderer.WeaponGlyphComponent.class, WitcherGlyphsToolTipRenderer::new);
            event.register(ContractRewardsToolTipRenderer.ContractRewardsToolTip.class, ContractRewardsToolTipRenderer::new);
            event.register(RecipeToolTipRenderer.RecipeComponent.class,RecipeToolTipRenderer::new);
        }

        @OnlyIn(Dist.CLIENT)
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public static void registerPaticles(RegisterParticleProvidersEvent event) {
            // Each particle type gets a provider built from its sprite set. RED_SCULK_CHARGE_POP
            // reuses the vanilla sculk charge pop provider, so only its sprites differ.
            event.registerSpriteSet(ParticleRegistry.RAIN_PARTICLE.get(), RainParticleType.Provider::new);
            event.registerSpriteSet(ParticleRegistry.POISON.get(), PoisonParticle.PoisonProvider::new);
            event.registerSpriteSet(ParticleRegistry.SCREAM.get(), ScreamParticleType.Provider::new);
            event.registerSpriteSet(ParticleRegistry.FIRE_EXPLOOSION_PARTICLE.get(), FireExplosion.Provider::new);
            event.registerSpriteSet(ParticleRegistry.RAIN_PARTICLE.get(), RainParticleType.Provider::new);
            event.registerSpriteSet(ParticleRegistry.RED_SCULK_CHARGE.get(), RedSculkChargeParticleType.Provider::new);
            event.registerSpriteSet(ParticleRegistry.RED_SCULK_CHARGE_POP.get(), SculkChargePopParticle.Provider::new);
            event.registerSpriteSet(ParticleRegistry.SENSES_PARTICLE.get(), SensesParticleType.Provider::new);
        }

        @SubscribeEvent
        public static void registerAttributes(EntityAttributeCreationEvent event) {
            // Each custom living entity type is given the attribute map built by its own class.
            // PEASANT reuses VillagerNpcEntity's builder, so it shares the NPC's base values.
            event.put(EntityRegistry.BANSHEE.get(), BansheeEntity.registerAttributes().build());
            event.put(EntityRegistry.BANDIT.get(), BanditEntity.registerAttributes().build());
            event.put(EntityRegistry.DROWNED.get(), DrownedEntity.registerAttributes().build());
            event.put(EntityRegistry.NOONWRAITH.get(), NoonWraithEntity.registerAttributes().build());
            event.put(EntityRegistry.WRAITH.get(), WraithEntity.registerAttributes().build());
            event.put(EntityRegistry.ARACHA.get(), ArachaEntity.registerAttributes().build());
            event.put(EntityRegistry.HARPY.get(), HarpyEntity.registerAttributes().build());
            event.put(EntityRegistry.KIKIMORE_WARRIOR.get(), KikimoreWarrior.registerAttributes().build());
            event.put(EntityRegistry.KIKIMORE_WORKER.get(), KikimoreWorker.registerAttributes().build());
            event.put(EntityRegistry.WOLF.get(), WolfEntity.registerAttributes().build());
            event.put(EntityRegistry.WITCHER_WOLF.get(), WitcherWolf.registerAttributes().build());
            event.put(EntityRegistry.VILLAGER_NPC.get(), VillagerNpcEntity.registerAttributes().build());
            event.put(EntityRegistry.LESHEN.get(), LeshenEntity.registerAttributes().build());
            event.put(EntityRegistry.FOGLET.get(), FogletEntity.registerAttributes().build());
            event.put(EntityRegistry.PEASANT.get(), VillagerNpcEntity.registerAttributes().build());

        }

        @SubscribeEvent
        public static void AddCustomAttribute(EntityAttributeModificationEvent event) {
            // Collects every registered entity type for which DefaultAttributes reports an
            // attribute supplier, and casts each one to a living-entity type so the event will
            // accept it.
            final ImmutableList<EntityType<? extends LivingEntity>> entityTypes = ImmutableList.copyOf(BuiltInRegistries.ENTITY_TYPE.stream().filter(DefaultAttributes::hasSupplier).map(entityType -> ((EntityType<? extends LivingEntity>) entityType)).collect(Collectors.toList()));
            for(int i = 0; i < entityTypes.size(); ++i) {

                // Player-only attributes
                if(entityTypes.get(i) == EntityType.PLAYER) {
                    // Only the player gets these 11 attributes: the sign intensities, the
                    // experience, chaos and stamina values.
                    event.add(entityTypes.get(i), AttributeRegistry.SIGN_INTENSITY);
                    event.add(entityTypes.get(i), AttributeRegistry.IGNI_SIGN_INTENSITY);
                    event.add(entityTypes.get(i), AttributeRegistry.AARD_SIGN_INTENSITY);
                    event.add(entityTypes.get(i), AttributeRegistry.QUEN_SIGN_INTENSITY);
                    event.add(entityTypes.get(i), AttributeRegistry.YRDEN_SIGN_INTENSITY);
                    event.add(entityTypes.get(i), AttributeRegistry.AXII_SIGN_INTENSITY);
                    event.add(entityTypes.get(i), AttributeRegistry.MONSTER_EXPERIENCE);
                    event.add(entityTypes.get(i), AttributeRegistry.HUMAN_EXPERIENCE);
                    event.add(entityTypes.get(i), AttributeRegistry.CHAOS_REGEN);
                    event.add(entityTypes.get(i), AttributeRegistry.MAX_CHAOS);
                    event.add(entityTypes.get(i), AttributeRegistry.STAMINA_REGEN);

                }
                // Every collected type, the player included, gets these 6 chance and resistance
                // attributes, so the player ends up with 17 added attributes.
                event.add(entityTypes.get(i), AttributeRegistry.BLEED_CHANCE);
                event.add(entityTypes.get(i), AttributeRegistry.POISON_CHANCE);
                event.add(entityTypes.get(i), AttributeRegistry.CRITICAL_CHANCE);
                event.add(entityTypes.get(i), AttributeRegistry.DODGE_CHANCE);
                event.add(entityTypes.get(i), AttributeRegistry.MONSTER_RESISTANCE);
                event.add(entityTypes.get(i), AttributeRegistry.ELEMENTA_RESISTANCE);

            }

        }


    }
}

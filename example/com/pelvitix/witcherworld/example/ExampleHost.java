package com.pelvitix.witcherworld.example;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.serialization.JsonOps;
import com.pelvitix.bjornlib.BjornLib;
import com.pelvitix.witcherworld.WitcherWorld;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorList;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.NeoForgeEventHandler;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.DataPackRegistryEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Does the host's part of a start (what NeoForge does on a client with its integrated server):
 * applies the mod's mixin config first (MixinHost), reads the mod list, constructs BjornLib then
 * WitcherWorld, registers the mod's
 * {@code @EventBusSubscriber} classes, fires the events the mod listens for in NeoForge's order,
 * runs the reload listeners over the shipped data and starts a server. Run it with
 * {@code mvn -B -q compile exec:java}.
 */
public final class ExampleHost {
    /**
     * RegisterEvent goes out once per registry of BuiltInRegistries.REGISTRY: these first, in this
     * order (data components before anything whose Item.Properties.component(...) reads them, armor
     * materials and blocks before the items built from them), then the other game registries and
     * last the modded ones, by id.
     */
    private static final List<String> FIRST_REGISTRIES = List.of("data_component_type", "attribute", "sound_event",
            "mob_effect", "particle_type", "armor_material", "block", "entity_type", "item", "block_entity_type", "menu");

    /** What the start produced, for the printout and for tests. */
    public record Started(ModContainer container, IEventBus modBus, List<Class<?>> modClasses,
                          DataPackRegistryEvent.NewRegistry dataPackRegistries, ModifyDefaultComponentsEvent defaultComponents,
                          EntityAttributeCreationEvent attributes, EntityAttributeModificationEvent attributeAdditions,
                          RegisterSpawnPlacementsEvent spawnPlacements, RegisterPayloadHandlersEvent payloads,
                          Commands commands, AddReloadListenerEvent reloadListeners, MinecraftServer server) {
    }

    private static Started started;
    private static final List<String> VILLAGE_BIOMES = List.of("plains", "taiga", "snowy", "savanna", "desert");
    /** Vanilla's tags that the mod reads, holding the vanilla blocks and fluids registered here (its data pack is not shipped). */
    private static final Map<ResourceKey<?>, Map<String, List<String>>> VANILLA_TAGS = Map.of(
            Registries.BLOCK, Map.of(
                    "base_stone_overworld", List.of("stone", "andesite", "deepslate"),
                    "stone_ore_replaceables", List.of("stone", "andesite"),
                    "deepslate_ore_replaceables", List.of("deepslate"),
                    "sculk_replaceable_world_gen", List.of("#base_stone_overworld", "#dirt", "sand", "gravel", "sandstone", "dripstone_block"),
                    "dirt", List.of("dirt", "grass_block", "coarse_dirt", "rooted_dirt", "mud"),
                    "sand", List.of("sand"),
                    "beds", List.of(),
                    "logs", List.of(),
                    "leaves", List.of()),
            Registries.FLUID, Map.of("water", List.of("water")));
    /**
     * Filled only during start, in posting order; clientRegistration and print read it.
     */
    private static final List<Event> clientRegistrations = new ArrayList<>();

    private ExampleHost() {
    }

    public static void main(String[] args) throws IOException {
        // With "data" as the first argument the data run replaces the start printout. The second
        // argument, if given, is the output folder.
        if (args.length > 0 && args[0].equals("data")) {
            runData(Path.of(args.length > 1 ? args[1] : "src/generated/resources"));
            return;
        }
        print(start());
    }

    /** Starts the mod once; later calls give back the same start. */
    public static synchronized Started start() {
        // Calls after the first return the same record; synchronized keeps two callers from
        // starting twice.
        if (started != null) {
            return started;
        }
        // This comes first so the mixin config is in place before any class it targets loads. A
        // class loaded earlier would keep its unmixed code.
        MixinHost.apply();
        // 0. Minecraft's own bootstrap: the vanilla blocks and items (and the enchantments the mod names, which vanilla's
        // data pack gives) are in their registries before any mod loads.
        List.of(Blocks.AIR, Items.AIR, Enchantments.FORTUNE);
        // 1. The mod list (from META-INF/neoforge.mods.toml), the container and its mod bus, the mods.
        ModContainer container = ModList.get().getModContainerById(WitcherWorld.MODID)
                .orElseThrow(() -> new IllegalStateException("META-INF/neoforge.mods.toml does not declare " + WitcherWorld.MODID));
        IEventBus modBus = container.getEventBus();
        new BjornLib(modBus, container);
        new WitcherWorld(modBus, container);
        List<Class<?>> modClasses = modClasses();
        for (Class<?> type : modClasses) {
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // Only subscribers that include Dist.CLIENT are registered, as this host plays a
            // client. An empty modid counts as this mod.
            if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)
                    && (subscriber.modid().isEmpty() || subscriber.modid().equals(WitcherWorld.MODID))) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }

        // 2. Registration: datapack registries, then every registry once, then the default components.
        DataPackRegistryEvent.NewRegistry dataPackRegistries = post(modBus, new DataPackRegistryEvent.NewRegistry());
        for (Registry<?> registry : registrationOrder()) {
            modBus.post(new RegisterEvent(registry.key(), registry));
        }
        ModifyDefaultComponentsEvent defaultComponents = post(modBus, new ModifyDefaultComponentsEvent());

        // Common setup phase: attributes, spawn placements, payloads, then the setup events and their queued work.
        EntityAttributeCreationEvent attributes = post(modBus, new EntityAttributeCreationEvent());
        // The created suppliers must be in DefaultAttributes before the modification event is
        // handled. The additions below build on the supplier found there, and a type that has none
        // starts from an empty builder.
        attributes.getAttributes().forEach(DefaultAttributes::put);
        EntityAttributeModificationEvent attributeAdditions = post(modBus, new EntityAttributeModificationEvent());
        Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> modified = new LinkedHashMap<>();
        for (EntityAttributeModificationEvent.Addition addition : attributeAdditions.getAdditions()) {
            // Several additions for one entity type go into the same builder. The LinkedHashMap
            // keeps them in event order until all are built.
            AttributeSupplier.Builder builder = modified.computeIfAbsent(addition.entityType(), type -> DefaultAttributes.hasSupplier(type)
                    ? new AttributeSupplier.Builder(DefaultAttributes.getSupplier(type)) : AttributeSupplier.builder());
            // A null value adds the attribute with its default value.
            if (addition.value() == null) {
                builder.add(addition.attribute());
            } else {
                builder.add(addition.attribute(), addition.value());
            }
        }
        // The modified suppliers replace the created ones only after every addition is applied.
        modified.forEach((type, builder) -> DefaultAttributes.put(type, builder.build()));
        RegisterSpawnPlacementsEvent spawnPlacements = post(modBus, new RegisterSpawnPlacementsEvent());
        RegisterPayloadHandlersEvent payloads = post(modBus, new RegisterPayloadHandlersEvent());
        // runEnqueuedWork runs what handlers queued, after the event's handlers return. The order
        // is NeoForge's: common setup, the client's construction events, client setup, the first
        // resource reload, then load complete.
        post(modBus, new FMLCommonSetupEvent(container)).runEnqueuedWork();
        postClientConstruction(modBus);
        post(modBus, new FMLClientSetupEvent(container)).runEnqueuedWork();
        postClientResourceReload(modBus);
        post(modBus, new FMLLoadCompleteEvent(container)).runEnqueuedWork();

        // Server resources: the command tree, then the reload listeners run over the mods' data.
        Commands commands = new Commands();
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
        // Data-pack and worldgen registries are filled before the tags and loot tables. Tags check
        // ids against the registries, and loot tables parse against RegistryAccess.BUILT_IN.
        loadDataPackRegistries(dataPackRegistries);
        loadWorldgenRegistries();
        addVanillaVillagePools();
        loadTagsAndLootTables();
        // This is posted after loadTagsAndLootTables has registered NeoForgeEventHandler, so its
        // loot modifier manager is among the listeners.
        AddReloadListenerEvent reloadListeners = post(NeoForge.EVENT_BUS, new AddReloadListenerEvent(RegistryAccess.BUILT_IN));
        reload(modRoots(), reloadListeners.getListeners());

        // The server: about to start, its levels, starting.
        MinecraftServer server = new MinecraftServer();
        // Levels are added between about-to-start and starting, so starting handlers see every
        // level.
        ServerLifecycleHooks.handleServerAboutToStart(server);
        addLevels(server);
        ServerLifecycleHooks.handleServerStarting(server);

        // started is set only after every step returns. A start that throws leaves it null.
        started = new Started(container, modBus, modClasses, dataPackRegistries, defaultComponents, attributes,
                attributeAdditions, spawnPlacements, payloads, commands, reloadListeners, server);
        return started;
    }

    /**
     * The client registration events that the client's construction posts before client setup: item extensions,
     * key mappings (with the options), particle providers (with the particle engine), GUI layers (with the GUI),
     * tooltip components and menu screens.
     */
    private static void postClientConstruction(IEventBus modBus) {
        clientRegistrations.add(post(modBus, new RegisterClientExtensionsEvent()));
        clientRegistrations.add(post(modBus, new RegisterKeyMappingsEvent()));
        clientRegistrations.add(post(modBus, new RegisterParticleProvidersEvent()));
        clientRegistrations.add(post(modBus, new RegisterGuiLayersEvent()));
        clientRegistrations.add(post(modBus, new RegisterClientTooltipComponentFactoriesEvent()));
        clientRegistrations.add(post(modBus, new RegisterMenuScreensEvent()));
    }

    /**
     * The client's first resource reload after client setup: the model layers, the entity renderers, then the player
     * renderers (wide and slim arms) get their layers, then the shaders load from the client resources.
     */
    private static void postClientResourceReload(IEventBus modBus) {
        Minecraft minecraft = Minecraft.getInstance();
        clientRegistrations.add(post(modBus, new EntityRenderersEvent.RegisterLayerDefinitions()));
        clientRegistrations.add(post(modBus, new EntityRenderersEvent.RegisterRenderers()));
        // Both player renderers share this one context.
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(minecraft.getEntityRenderDispatcher(), new EntityModelSet(), minecraft.font);
        Map<PlayerSkin.Model, EntityRenderer<? extends Player>> playerRenderers = new EnumMap<>(PlayerSkin.Model.class);
        playerRenderers.put(PlayerSkin.Model.WIDE, new PlayerRenderer(context, false));
        // true builds the slim-armed renderer.
        playerRenderers.put(PlayerSkin.Model.SLIM, new PlayerRenderer(context, true));
        clientRegistrations.add(post(modBus, new EntityRenderersEvent.AddLayers(playerRenderers, context)));
        clientRegistrations.add(post(modBus, new RegisterShadersEvent(minecraft.getResourceManager())));
    }

    /**
     * Vanilla's empty processor list and template pool, and the village house pools that mods add pieces to
     * (minecraft:village/<biome>/houses), empty, as no vanilla data ships here.
     */
    private static void addVanillaVillagePools() {
        Registry.register(BuiltInRegistries.getOrCreate(Registries.PROCESSOR_LIST), ResourceLocation.withDefaultNamespace("empty"), new StructureProcessorList());
        Registry<StructureTemplatePool> pools = BuiltInRegistries.getOrCreate(Registries.TEMPLATE_POOL);
        // The empty pool refers to no other pool (null). Each house pool below is given it.
        Holder<StructureTemplatePool> empty = Registry.registerForHolder(pools, ResourceKey.create(Registries.TEMPLATE_POOL,
                ResourceLocation.withDefaultNamespace("empty")), new StructureTemplatePool(null, List.of()));
        // Adding a biome to VILLAGE_BIOMES adds its pool here and its line in print.
        for (String biome : VILLAGE_BIOMES) {
            Registry.register(pools, ResourceLocation.withDefaultNamespace("village/" + biome + "/houses"), new StructureTemplatePool(empty, List.of()));
        }
    }

    /** The client registration event of that type posted at the start (it keeps what the mods registered). */
    public static <E extends Event> E clientRegistration(Class<E> type) {
        // start() makes sure the events exist. The first event that is an instance of type is
        // returned, and a type never posted throws NoSuchElementException.
        start();
        return clientRegistrations.stream().filter(type::isInstance).map(type::cast).findFirst().orElseThrow();
    }

    /**
     * The data-pack registries (vanilla's damage types and those the mods declared), read from the mods' data
     * (data/<ns>/<registry path>/<id>.json) as the server does when it loads its data packs.
     */
    private static void loadDataPackRegistries(DataPackRegistryEvent.NewRegistry declared) {
        MultiPackResourceManager manager = new MultiPackResourceManager(PackType.SERVER_DATA, modRoots());
        // Damage types are always loaded first, whether or not a mod declares them.
        loadDataPackRegistry(manager, new DataPackRegistryEvent.DataPackRegistryData<>(Registries.DAMAGE_TYPE, DamageType.CODEC, null, false));
        declared.getRegistries().forEach(data -> loadDataPackRegistry(manager, data));
    }

    private static <T> void loadDataPackRegistry(MultiPackResourceManager manager, DataPackRegistryEvent.DataPackRegistryData<T> data) {
        // References resolve only against entries already registered. An entry of the same load
        // that is read later is not found.
        loadDataPackRegistry(manager, data, RegistryOps.create(JsonOps.INSTANCE, RegistryAccess.BUILT_IN));
    }

    private static <T> void loadDataPackRegistry(MultiPackResourceManager manager, DataPackRegistryEvent.DataPackRegistryData<T> data, RegistryOps<JsonElement> ops) {
        Registry<T> registry = BuiltInRegistries.getOrCreate(data.key());
        // A file that fails to parse throws from getOrThrow and stops the load.
        readJson(manager, Registries.elementsDirPath(data.key()), (id, json) -> Registry.register(registry, id, data.codec().parse(ops, json).getOrThrow()));
    }

    /**
     * The data run (NeoForge's runData): starts the mod, fires GatherDataEvent on the mod bus with the server and
     * client providers included, and runs the providers the mod added into output (files no provider writes are left).
     */
    public static void runData(Path output) throws IOException {
        Started start = start();
        // Providers are added while GatherDataEvent is handled, so run() must come after the post.
        DataGenerator generator = new DataGenerator(output);
        start.modBus().post(new GatherDataEvent(generator, new ExistingFileHelper(), CompletableFuture.completedFuture(RegistryAccess.BUILT_IN), true, true));
        generator.run();
        System.out.println("Data run wrote " + output);
    }

    /**
     * The worldgen registries (dimension types, configured and placed features, biomes), then the levels of
     * data/&lt;ns&gt;/dimension/&lt;name&gt;.json, read from the mods' data in the server's order. As the server's loader
     * does, a reference to an entry read later (a configured feature naming a placed feature) is a holder that the
     * entry fills once read; references to vanilla entries, whose data does not ship here, stay unfilled and are listed.
     */
    private static void loadWorldgenRegistries() {
        MultiPackResourceManager manager = new MultiPackResourceManager(PackType.SERVER_DATA, modRoots());
        List<Holder.Reference<?>> forward = new ArrayList<>();
        HolderLookup.Provider loading = new HolderLookup.Provider() {
            @Override
            public <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
                Registry<T> registry = BuiltInRegistries.getOrCreate(registryKey);
                HolderLookup.RegistryLookup<T> lookup = registry.asLookup();
                return Optional.of(new HolderLookup.RegistryLookup<>() {
                    @Override
                    public ResourceKey<? extends Registry<? extends T>> key() {
                        return lookup.key();
                    }

                    @Override
                    public Stream<Holder.Reference<T>> listElements() {
                        return lookup.listElements();
                    }

                    @Override
                    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
                        // This never returns empty. An id not yet in the registry gets a ReadLater
                        // holder, so a codec reading an entry that names a later one (a configured
                        // feature naming a placed feature) does not fail. Each miss makes a new
                        // holder, so the same id can appear in forward more than once.
                        return Optional.of(lookup.get(key).orElseGet(() -> {
                            Holder.Reference<T> later = new ReadLater<>(registry, key);
                            forward.add(later);
                            return later;
                        }));
                    }

                    @Override
                    public Optional<HolderSet.Named<T>> get(TagKey<T> tag) {
                        return lookup.get(tag);
                    }
                });
            }
        };
        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, loading);
        for (RegistryDataLoader.RegistryData<?> data : RegistryDataLoader.WORLDGEN_REGISTRIES) {
            loadDataPackRegistry(manager, dataPackRegistry(data), ops);
        }
        // This runs after every worldgen registry is read. Holders still unbound name entries no
        // shipped data gives; they are warned about once per id (hence distinct), not thrown.
        forward.stream().filter(holder -> !holder.isBound()).map(holder -> holder.key().location()).distinct()
                .forEach(id -> WitcherWorld.LOGGER.warn("Worldgen data names {}, which no data here gives (vanilla's data pack is not shipped)", id));
        // Dimension stems are read only after the worldgen registries are filled, with the plain
        // BUILT_IN ops. Their references resolve directly rather than through ReadLater.
        for (RegistryDataLoader.RegistryData<?> data : RegistryDataLoader.DIMENSION_REGISTRIES) {
            loadDataPackRegistry(manager, dataPackRegistry(data));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> DataPackRegistryEvent.DataPackRegistryData<T> dataPackRegistry(RegistryDataLoader.RegistryData<T> data) {
        // The key is typed ResourceKey<? extends Registry<T>>, so it is narrowed to the exact type
        // the data record needs.
        return new DataPackRegistryEvent.DataPackRegistryData<>((ResourceKey<Registry<T>>) data.key(), data.elementCodec(), null, false);
    }

    /** A reference read before its entry: bound once the registry holds the entry. */
    private static final class ReadLater<T> extends Holder.Reference<T> {
        private final Registry<T> registry;

        ReadLater(Registry<T> registry, ResourceKey<T> key) {
            // The stored value is null. value() and isBound() below ask the registry each time, so
            // the holder counts as bound as soon as the entry is registered, whenever that
            // happens.
            super(key, null);
            this.registry = registry;
        }

        @Override
        public T value() {
            // A key not yet registered gives null here, which turns into the exception below
            // rather than a null value.
            T value = registry.get(key());
            if (value == null) {
                throw new IllegalStateException("Trying to access unbound value '" + key() + "'");
            }
            return value;
        }

        @Override
        public boolean isBound() {
            return registry.containsKey(key());
        }
    }

    /** The server's levels: the overworld (vanilla's data, not shipped here, is built from code) and each level of the data. */
    private static void addLevels(MinecraftServer server) {
        Map<ResourceKey<Level>, LevelStem> levels = new LinkedHashMap<>();
        // The overworld goes first with a null stem. putIfAbsent keeps that entry even if the data
        // gives a minecraft:overworld stem.
        levels.put(Level.OVERWORLD, null);
        BuiltInRegistries.getOrCreate(Registries.LEVEL_STEM).entrySet()
                .forEach(stem -> levels.putIfAbsent(ResourceKey.create(Registries.DIMENSION, stem.getKey().location()), stem.getValue()));
        // Runnable::run makes the level's executor run work on the calling thread.
        levels.forEach((dimension, stem) -> server.addLevel(new ServerLevel(server, Runnable::run, null, null, dimension, stem, null, false, 0L, List.of(), true, null)));
    }

    /**
     * NeoForge's part of a data load: its game-bus handler (which adds its loot modifier manager to each reload)
     * and its loot condition neoforge:loot_table_id; then, as the server loads its data, every registry's tags
     * (data/<ns>/tags/<registry path>/<id>.json) and the loot tables (data/<ns>/loot_table/<id>.json), posting
     * LootTableLoadEvent for each table.
     */
    private static void loadTagsAndLootTables() {
        // This must be on the game bus before AddReloadListenerEvent is posted in start.
        NeoForge.EVENT_BUS.register(new NeoForgeEventHandler());
        // The condition is registered before any loot table is parsed, since a table may use it.
        Registry.register(BuiltInRegistries.getOrCreate(Registries.LOOT_CONDITION_TYPE), "neoforge:loot_table_id", LootTableIdCondition.LOOT_TABLE_ID);
        MultiPackResourceManager manager = new MultiPackResourceManager(PackType.SERVER_DATA, modRoots());
        // This runs over every registry, including those the mods added. It comes after all
        // registries are filled, because resolution asks registry.containsKey.
        BuiltInRegistries.REGISTRY.forEach(registry -> loadTags(manager, registry));
        Registry<LootTable> lootTables = BuiltInRegistries.getOrCreate(Registries.LOOT_TABLE);
        readJson(manager, "loot_table", (id, json) -> {
            LootTable table = LootTable.DIRECT_CODEC.parse(RegistryOps.create(JsonOps.INSTANCE, RegistryAccess.BUILT_IN), json).getOrThrow(error -> new IllegalStateException("loot table " + id + ": " + error));
            // The id is set before LootTableLoadEvent, so handlers see it.
            table.setLootTableId(id);
            // A cancelled event still registers the id, holding LootTable.EMPTY instead of the
            // parsed table.
            Registry.register(lootTables, id, NeoForge.EVENT_BUS.post(new LootTableLoadEvent(id, table)).isCanceled() ? LootTable.EMPTY : table);
        });
    }

    /**
     * A tag file lists entry ids, "#" tag ids (resolved through the other tag files), or {"id", "required"}; the
     * mods' files add to vanilla's tags of VANILLA_TAGS.
     */
    private static <T> void loadTags(MultiPackResourceManager manager, Registry<T> registry) {
        Map<ResourceLocation, List<JsonElement>> files = new LinkedHashMap<>();
        // Vanilla's entries are seeded as JSON strings so they take the same resolving path as
        // file entries. The mods' values are appended after them.
        VANILLA_TAGS.getOrDefault(registry.key(), Map.of()).forEach((id, values) ->
                files.put(ResourceLocation.withDefaultNamespace(id), values.stream().<JsonElement>map(JsonPrimitive::new).toList()));
        // Every mod file for an id adds to the list; none replaces it.
        readJson(manager, Registries.tagsDirPath(registry.key()), (id, json) -> files.merge(id, json.getAsJsonObject().getAsJsonArray("values").asList(),
                (vanilla, added) -> Stream.concat(vanilla.stream(), added.stream()).toList()));
        Map<TagKey<T>, List<Holder<T>>> tags = new LinkedHashMap<>();
        files.keySet().forEach(id -> resolveTag(registry, files, id, tags));
        ((MappedRegistry<T>) registry).bindTags(tags);
    }

    private static <T> List<Holder<T>> resolveTag(Registry<T> registry, Map<ResourceLocation, List<JsonElement>> files, ResourceLocation id, Map<TagKey<T>, List<Holder<T>>> tags) {
        TagKey<T> tag = TagKey.create(registry.key(), id);
        // The empty list put in before the members are read breaks cycles. If a includes #b and b
        // includes #a, resolving a marks it empty and then resolves b, which finds a already
        // present and takes nothing from it. So b ends with only its own entries instead of
        // recursing forever. A tag already resolved is also returned as is.
        if (tags.containsKey(tag)) {
            return tags.get(tag);
        }
        tags.put(tag, List.of());
        // A LinkedHashSet keeps each holder once, in first-seen order. For example,
        // sculk_replaceable_world_gen names #base_stone_overworld (stone, andesite, deepslate) and
        // "sand", and each entry lands once.
        Set<Holder<T>> members = new LinkedHashSet<>();
        for (JsonElement value : files.getOrDefault(id, List.of())) {
            String entry = value.isJsonObject() ? value.getAsJsonObject().get("id").getAsString() : value.getAsString();
            // An entry is required unless it is the object form with "required": false. Plain
            // strings are always required.
            boolean required = !value.isJsonObject() || !value.getAsJsonObject().has("required") || value.getAsJsonObject().get("required").getAsBoolean();
            ResourceLocation entryId = ResourceLocation.parse(entry.startsWith("#") ? entry.substring(1) : entry);
            // A "#" entry naming a tag with no file, or a plain id the registry lacks, falls
            // through to the required check. It is logged, not thrown, and the tag loads without
            // it.
            if (entry.startsWith("#") && files.containsKey(entryId)) {
                members.addAll(resolveTag(registry, files, entryId, tags));
            } else if (!entry.startsWith("#") && registry.containsKey(entryId)) {
                members.add(registry.getHolder(entryId).orElseThrow());
            } else if (required) {
                WitcherWorld.LOGGER.error("Tag {} of {} names {}, which is missing", id, registry.key().location(), entry);
            }
        }
        // This replaces the placeholder with the final, unmodifiable member list.
        tags.put(tag, List.copyOf(members));
        return tags.get(tag);
    }

    /** Every data/<ns>/<folder>/<path>.json of the mods, by id ns:path. */
    private static void readJson(MultiPackResourceManager manager, String folder, BiConsumer<ResourceLocation, JsonElement> reader) {
        manager.listResources(folder, file -> file.getPath().endsWith(".json")).forEach((file, resource) -> {
            try (Reader in = resource.openAsReader()) {
                String path = file.getPath();
                // The id drops the folder and its slash in front and ".json" (5 characters) at the
                // end. With folder "loot_table", "loot_table/chests/x.json" loses its first 11
                // characters and its last 5, giving "chests/x".
                reader.accept(file.withPath(path.substring(folder.length() + 1, path.length() - 5)), JsonParser.parseReader(in));
            } catch (IOException e) {
                // The BiConsumer cannot throw checked exceptions, so the IOException is wrapped.
                throw new UncheckedIOException(e);
            }
        });
    }

    /** Runs one reload listener again over the mods' data, as a server's /reload does. */
    public static void reload(PreparableReloadListener listener) {
        // A new resource manager reads the mod roots' current files.
        reload(modRoots(), List.of(listener));
    }

    /**
     * The event is returned so the caller can read what handlers put into it.
     */
    private static <E extends Event> E post(IEventBus bus, E event) {
        bus.post(event);
        return event;
    }

    private static List<Registry<?>> registrationOrder() {
        List<Registry<?>> registries = new ArrayList<>();
        BuiltInRegistries.REGISTRY.forEach(registries::add);
        // Registries named in FIRST_REGISTRIES, and only under the minecraft namespace, sort by
        // their index. All others share index 11 (the list's size). For example, minecraft:item
        // sorts at 8; minecraft:fluid and a mod's registry both get 11, and fluid comes first
        // because false sorts before true. Ties after that go by namespace, then path.
        registries.sort(Comparator.<Registry<?>>comparingInt(registry -> {
                    ResourceLocation id = registry.key().location();
                    int index = FIRST_REGISTRIES.indexOf(id.getPath());
                    return id.getNamespace().equals("minecraft") && index >= 0 ? index : FIRST_REGISTRIES.size();
                })
                .thenComparing(registry -> !registry.key().location().getNamespace().equals("minecraft"))
                .thenComparing(registry -> registry.key().location().getNamespace())
                .thenComparing(registry -> registry.key().location().getPath()));
        return registries;
    }

    /** Runs each listener to its end, one after the other, over the data of the given packs (the mods' roots at the start). */
    public static void reload(List<Path> roots, List<PreparableReloadListener> listeners) {
        MultiPackResourceManager manager = new MultiPackResourceManager(PackType.SERVER_DATA, roots);
        ProfilerFiller profiler = new ProfilerFiller() {
        };
        PreparableReloadListener.PreparationBarrier barrier = new PreparableReloadListener.PreparationBarrier() {
            @Override
            public <T> CompletableFuture<T> wait(T value) {
                return CompletableFuture.completedFuture(value);
            }
        };
        for (PreparableReloadListener listener : listeners) {
            // Both executors run inline and the barrier completes at once, so each listener's
            // prepare and apply run back to back. join() finishes one listener before the next
            // starts.
            listener.reload(barrier, manager, profiler, profiler, Runnable::run, Runnable::run).join();
        }
    }

    /** The class path roots (folders or jars) that hold a META-INF/neoforge.mods.toml, i.e. the mods. */
    private static List<Path> modRoots() {
        return ModList.get().getModFiles().stream().map(file -> file.getFile().getFilePath()).toList();
    }

    /** Every class of the mod's package, from the folder or jar WitcherWorld was loaded from (not initialized). */
    public static List<Class<?>> modClasses() {
        List<Class<?>> classes = new ArrayList<>();
        try {
            Path root = Path.of(WitcherWorld.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            // A jar is opened as a zip file system and closed in the finally below.
            FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root);
            Path base = jar == null ? root : jar.getPath("/");
            try (Stream<Path> files = Files.walk(base.resolve("com/pelvitix/witcherworld"))) {
                // The mixin classes are the mixin runtime's to read, never loaded as classes.
                Path mixins = base.resolve("com/pelvitix/witcherworld/core/mixin");
                // Sorting gives a stable order; the mixin package is left out.
                for (Path file : files.filter(f -> f.toString().endsWith(".class") && !f.startsWith(mixins)).sorted().toList()) {
                    // Backslashes become dots too, for folder paths on Windows.
                    String name = base.relativize(file).toString().replace('\\', '/').replace('/', '.');
                    try {
                        // false loads without initializing, so no static initializer runs here. A
                        // class that fails to link is skipped with a warning rather than stopping
                        // the scan.
                        classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, WitcherWorld.class.getClassLoader()));
                    } catch (ClassNotFoundException | LinkageError e) {
                        WitcherWorld.LOGGER.warn("Skipping {}: {}", name, e.toString());
                    }
                }
            } finally {
                if (jar != null) {
                    jar.close();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            // A code source location that is not a valid URI cannot be walked.
            throw new IllegalStateException(e);
        }
        return classes;
    }

    /** What a client registration event was given, by name. */
    private static List<?> clientRegistered(Event event) {
        // An event type not listed here prints as an empty list.
        return switch (event) {
            case RegisterClientExtensionsEvent e -> e.getItems().keySet().stream().map(BuiltInRegistries.ITEM::getKey).toList();
            case RegisterKeyMappingsEvent e -> e.getKeyMappings().stream().map(KeyMapping::getName).toList();
            case RegisterParticleProvidersEvent e -> e.getProviders().keySet().stream().map(BuiltInRegistries.getOrCreate(Registries.PARTICLE_TYPE)::getKey).toList();
            case RegisterGuiLayersEvent e -> List.copyOf(e.getLayers().keySet());
            case RegisterClientTooltipComponentFactoriesEvent e -> e.getFactories().keySet().stream().map(Class::getSimpleName).toList();
            case RegisterMenuScreensEvent e -> e.getScreens().keySet().stream().map(BuiltInRegistries.getOrCreate(Registries.MENU)::getKey).toList();
            case EntityRenderersEvent.RegisterLayerDefinitions e -> List.copyOf(e.getLayerDefinitions().keySet());
            case EntityRenderersEvent.RegisterRenderers e -> e.getEntityRenderers().keySet().stream().map(BuiltInRegistries.ENTITY_TYPE::getKey).toList();
            case EntityRenderersEvent.AddLayers e -> e.getSkins().stream().map(skin -> skin + " " + e.getSkin(skin).getClass().getSimpleName()).toList();
            case RegisterShadersEvent e -> e.getShaders().stream().map(ShaderInstance::getName).toList();
            default -> List.of();
        };
    }

    private static void print(Started start) {
        System.out.println("Started " + start.container().getModId() + " " + start.container().getModInfo().getVersion());
        System.out.println("Registries (entries by namespace):");
        for (Registry<?> registry : registrationOrder()) {
            Map<String, Integer> byNamespace = new TreeMap<>();
            for (ResourceLocation id : registry.keySet()) {
                byNamespace.merge(id.getNamespace(), 1, Integer::sum);
            }
            // Registries with no entries are left out of the printout.
            if (!byNamespace.isEmpty()) {
                System.out.printf("  %-45s %s%n", registry.key().location(), byNamespace);
            }
        }
        int patched = 0;
        for (Item item : BuiltInRegistries.ITEM) {
            // This counts items whose default-component patch is not empty.
            patched += start.defaultComponents().patchFor(item).size() > 0 ? 1 : 0;
        }
        System.out.println("Datapack registries: " + start.dataPackRegistries().getRegistries().size()
                + ", items with modified default components: " + patched);
        System.out.println("Entity attributes: " + start.attributes().getAttributes().size() + " types, "
                + start.attributeAdditions().getAdditions().size() + " additions; spawn placements: "
                + start.spawnPlacements().getPlacements().size());
        System.out.println("Payloads (" + start.payloads().getRegistrations().size() + "):");
        start.payloads().getRegistrations().forEach(registration ->
                System.out.println("  " + registration.type().id() + " " + registration.direction() + " v" + registration.version()));
        System.out.println("Client registrations:");
        for (Event event : clientRegistrations) {
            System.out.println("  " + event.getClass().getSimpleName() + ": " + clientRegistered(event));
        }
        Registry<StructureTemplatePool> pools = BuiltInRegistries.getOrCreate(Registries.TEMPLATE_POOL);
        System.out.println("Village house pools (pieces by weight): " + VILLAGE_BIOMES.stream()
                .map(biome -> biome + " " + pools.get(ResourceLocation.withDefaultNamespace("village/" + biome + "/houses")).size()).toList());
        System.out.println("Commands: " + start.commands().getDispatcher().getRoot().getChildren().stream()
                .map(CommandNode::getName).map(name -> "/" + name).toList());
        System.out.println("Reload listeners: " + start.reloadListeners().getListeners().stream()
                .map(PreparableReloadListener::getName).toList());
        List<String> levels = new ArrayList<>();
        start.server().getAllLevels().forEach(level -> levels.add(level.dimension().location().toString()));
        System.out.println(MixinHost.audit());
        System.out.println("Server started with levels " + levels + "; config in run/config/" + WitcherWorld.MODID);
    }
}

/*
 * Tests the rift raid feature end to end. Most tests build a private RiftLevel with a stone floor
 * and a monolith, add a player holding runes, and use a rune on a block. The raid is then read
 * through the level's IRiftRaid view and driven by calling level.tick. Other tests save and reload
 * raids and rift entities, and load biome rift files from a temporary data pack by running
 * BiomeRiftLoader on its own. One test ticks a lone rift entity to follow its feature placement
 * and closing. Levels are fresh per test, but the host's overworld and BiomeRiftManager.LOADED are
 * shared state.
 */
package com.pelvitix.witcherworld.common.world.rift;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pelvitix.witcherworld.common.entity.mobs.wraith.WraithEntity;
import com.pelvitix.witcherworld.common.entity.rift.RiftEntity;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.MultiPackResourceManager;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** O1-O4: rift wave tables, starting a raid with a rune on the monolith, running it to the end, the rift entity. */
class RiftRaidTest {
    private static ExampleHost.Started start;

    @BeforeAll
    static void startTheMod() {
        start = ExampleHost.start();
    }

    /** A fresh server level (ServerLevelMixin makes it an IRiftRaid that ticks its raids), all of one biome if given. */
    static class RiftLevel extends ServerLevel {
        private final Holder<Biome> biome;

        /** biome: the biome of every position, or null for the stand-in level's own (keyless) one. */
        RiftLevel(MinecraftServer server, Holder<Biome> biome) {
            super(server, Runnable::run, null, null, ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("witcherworld", "rift_test")),
                    null, null, false, 0L, List.of(), true, null);
            this.biome = biome;
        }

        @Override
        public Holder<Biome> getBiome(BlockPos pos) {
            return biome == null ? super.getBiome(pos) : biome;
        }
    }

    private static RiftRaid raidAt(ServerLevel level, BlockPos pos) {
        // The cast works on both RiftLevel and the host's overworld as used here. A null result
        // means no raid is registered at the position.
        return ((IRiftRaid) level).getRiftRaidAt(pos);
    }

    /** A level with a stone floor at y 63 and the monolith at (0, 64, 0), and a player holding two runes. */
    private static RiftLevel monolithLevel(BlockPos center, Holder<Biome> biome) {
        RiftLevel level = new RiftLevel(start.server(), biome);
        // A 49 by 49 stone floor at y 63, from -24 to 24 on x and z, gives spawned mobs and the
        // rift's feature ground to stand on.
        for (int x = -24; x <= 24; x++) {
            for (int z = -24; z <= 24; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
            }
        }
        // The monolith goes wherever the caller puts center. The rift tests put it at z 20,
        // outside the area redSculk counts.
        level.setBlockAndUpdate(center, BlockRegistry.MONOLITH_BLOCK.get().defaultBlockState());
        return level;
    }

    private static ServerPlayer playerWithRunes(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(start.server(), level, new GameProfile(UUID.randomUUID(), "Geralt"));
        // The player is given its own game packet listener before joining the level, because
        // server code addresses packets through player.connection.
        player.connection = new ServerGamePacketListenerImpl(player);
        // The player stands at (0.5, 64, 4.5), four blocks from a monolith at the origin, on the
        // floor.
        player.setPos(0.5, 64, 4.5);
        level.addFreshEntity(player);
        // Two runes: one to start a raid and one to extend it.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.RUNE.get(), 2));
        return player;
    }

    private static void useRune(ServerPlayer player, BlockPos pos) {
        // Simulates a click on the top face of pos at its center, as the item's useOn receives it.
        player.getMainHandItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)));
    }

    private static List<LivingEntity> raiders(ServerLevel level, RiftRaid raid) {
        // Collects living entities within 60 blocks of the raid center whose persistent riftRaidId
        // matches this raid.
        return level.getEntitiesOfClass(LivingEntity.class, new AABB(raid.getCenter()).inflate(60),
                e -> e.getPersistentData().getInt("riftRaidId") == raid.getId());
    }

    @Test
    void runeOnMonolithStartsARaidThatRunsSevenWavesAndDropsTheReward() {
        BlockPos center = new BlockPos(0, 64, 0);
        RiftLevel level = monolithLevel(center, null);
        ServerPlayer player = playerWithRunes(level);

        // Three blocks above the monolith is air, so the rune hits a block that is not the
        // monolith.
        useRune(player, center.above(3));
        assertNull(raidAt(level, center), "a rune used on another block starts nothing");
        assertEquals(2, player.getMainHandItem().getCount());

        useRune(player, center);
        RiftRaid raid = raidAt(level, center);
        assertNotNull(raid, "the rune on the monolith starts a raid");
        assertEquals(1, player.getMainHandItem().getCount(), "one rune is used up");
        useRune(player, center);
        assertSame(raid, raidAt(level, center), "a second rune extends the same raid");
        assertEquals(0, player.getMainHandItem().getCount());

        // The first level tick opens the rifts, while the first wave still waits.
        level.tick(() -> true);
        List<RiftEntity> rifts = level.getEntitiesOfClass(RiftEntity.class, new AABB(center).inflate(30), e -> true);
        assertEquals(3, rifts.size(), "three rifts open around the monolith");
        assertEquals(0, raid.getGroupsSpawned(), "the first wave waits for the countdown");

        // ticks counts level ticks, including the one above. The 8000 and 12000 caps end the loops
        // if a wave or the end never comes, so the assertions fail instead of hanging.
        int ticks = 1;
        for (int wave = 1; wave <= 7; wave++) {
            // Tick until the raid has spawned this wave's group.
            while (raid.getGroupsSpawned() < wave && ticks < 8000) {
                level.tick(() -> true);
                ticks++;
            }
            assertEquals(wave, raid.getGroupsSpawned(), "wave " + wave + " spawned");
            // Despite its name, wave1 holds the raiders of whichever wave just spawned.
            List<LivingEntity> wave1 = raiders(level, raid);
            assertEquals(raid.getTotalRaidersAlive(), wave1.size(), "wave " + wave + ": the raiders are in the level");
            if (wave == 1) {
                // drowners 3-4, harpies 2-3, wraiths 1-2 and one extra (floor(2 ln 2) = 1)
                assertTrue(wave1.size() >= 7 && wave1.size() <= 10, "wave 1 size " + wave1.size());
                assertTrue(raid.isStarted());
                assertTrue(ticks >= 300, "the first wave waits for the 300-tick countdown, took " + ticks);
            }
            // Discarding every raider clears the wave, so the raid can go on to its next group.
            wave1.forEach(LivingEntity::discard);
        }

        // After the seventh wave is cleared, the level keeps ticking until the raid stops.
        // Throughout the victory phase the monolith must still stand.
        while (!raid.isStopped() && ticks < 12000) {
            level.tick(() -> true);
            ticks++;
            if (raid.isVictory()) {
                assertEquals(BlockRegistry.MONOLITH_BLOCK.get(), level.getBlockState(center).getBlock(), "the monolith stands until the celebration ends");
            }
        }
        assertTrue(raid.isStopped());
        assertTrue(level.getBlockState(center).isAir(), "the monolith is destroyed");
        // Looks for dropped items within two blocks of the center. Only one stack should be there:
        // the shard reward.
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(center).inflate(2), e -> true);
        assertEquals(1, drops.size());
        ItemStack reward = drops.get(0).getItem();
        assertEquals(ItemRegistry.STELLACITE_SHARD.get(), reward.getItem());
        assertTrue(reward.getCount() >= 9 && reward.getCount() <= 12, "9-12 shards, got " + reward.getCount());
        assertTrue(rifts.stream().allMatch(RiftEntity::isClosing), "the rifts close");
        // One more tick lets the level remove the stopped raid.
        level.tick(() -> true);
        assertNull(raidAt(level, center), "a stopped raid is dropped");
    }

    @Test
    void runeOnMonolithInTheHostsOwnLevelStartsARaid() {
        ServerLevel overworld = start.server().overworld();
        BlockPos center = new BlockPos(20000, 64, 20000);
        overworld.setBlockAndUpdate(center.below(), Blocks.STONE.defaultBlockState());
        overworld.setBlockAndUpdate(center, BlockRegistry.MONOLITH_BLOCK.get().defaultBlockState());
        ServerPlayer player = playerWithRunes(overworld);
        player.setPos(center.getX() + 0.5, 64, center.getZ() + 4.5);

        useRune(player, center);
        RiftRaid raid = raidAt(overworld, center);
        assertNotNull(raid, "the rune on the monolith starts a raid in the host's level");
        // The raid is stopped by hand, then the overworld is ticked, which shows the host level's
        // own tick removes stopped raids.
        raid.stop();
        overworld.tick(() -> true);
        assertNull(raidAt(overworld, center), "the level's own tick drops the stopped raid");
        // The player is removed again, because the overworld is shared with the other tests.
        player.discard();
    }

    @Test
    void raidKeepsItsStateThroughSaveAndLoad() {
        BlockPos center = new BlockPos(0, 64, 0);
        RiftLevel level = monolithLevel(center, null);
        useRune(playerWithRunes(level), center);
        RiftRaid raid = raidAt(level, center);
        // Tick until the first wave is out, so the saved state holds a started raid with one
        // group.
        while (raid.getGroupsSpawned() == 0) {
            level.tick(() -> true);
        }
        CompoundTag saved = ((IRiftRaid) level).getRiftRaids().save(new CompoundTag(), RegistryAccess.BUILT_IN);

        // Loaded as a separate RiftRaids for the same level, apart from the live one.
        RiftRaids loaded = RiftRaids.load(level, saved);
        RiftRaid again = loaded.getNearbyRaid(center, 96 * 96);
        assertNotNull(again, "the loaded raid is active at the monolith");
        assertEquals(raid.getId(), again.getId());
        assertEquals(center, again.getCenter());
        assertEquals(1, again.getGroupsSpawned());
        assertTrue(again.isStarted());
        assertEquals(raid.getTotalHealth(), again.getTotalHealth());
        assertEquals(saved, loaded.save(new CompoundTag(), RegistryAccess.BUILT_IN), "a second save writes the same data");
    }

    @Test
    void biomeRiftFilesLoadAndPickOnlyMobsOfTheWave(@TempDir Path pack) throws Exception {
        // The files go into data/witcherworld/witcher_biome_rifts, the folder the loader reads.
        Path folder = Files.createDirectories(pack.resolve("data/witcherworld/witcher_biome_rifts"));
        // The drowner has a count of 0 to 0 in wave 1, so it cannot spawn then. The wraith has 0
        // to 0 in wave 2 but may still spawn there as an extra.
        Files.writeString(folder.resolve("forest.json"), """
                {"biomes": ["minecraft:plains", "#minecraft:is_forest"],
                 "waveMobs": [
                   {"mobId": "witcherworld:drowner", "weight": 5, "waves": [{"wave": 1, "minCount": 0, "maxCount": 0}, {"wave": 2, "minCount": 1, "maxCount": 2}]},
                   {"mobId": "witcherworld:wraith", "weight": 7, "waves": [{"wave": 1, "minCount": 2, "maxCount": 3}, {"wave": 2, "minCount": 0, "maxCount": 0, "canSpawnAsExtra": true}]}
                 ]}""");
        Files.writeString(folder.resolve("off.json"), "{}");
        Files.writeString(folder.resolve("no_waves.json"), "{\"biomes\": [\"minecraft:desert\"]}");
        // Runs the loader against this pack alone.
        reload(pack);

        assertEquals(1, BiomeRiftManager.LOADED.size(), "the {} file is disabled, the one without waveMobs skipped");
        RiftRaid.BiomeRift rift = BiomeRiftManager.LOADED.values().iterator().next();
        // One plain id and one tag entry; the leading '#' in the file marks the tag.
        assertEquals(List.of(RiftRaid.ResourceOrTag.fromString("minecraft:plains"), new RiftRaid.ResourceOrTag(ResourceLocation.parse("minecraft:is_forest"), true)), rift.biomes());
        assertEquals("#minecraft:is_forest", rift.biomes().get(1).toString());
        RiftRaid.WaveMob drowner = rift.waveMobs().unwrap().get(0);
        // The first entry, written as witcherworld:drowner in the file, is compared with
        // EntityRegistry.DROWNED's id.
        assertEquals(EntityRegistry.DROWNED.getId(), drowner.mobId);
        assertEquals(5, drowner.getWeight().asInt());
        assertFalse(drowner.getWave(1).orElseThrow().canSpawnAsExtra(), "canSpawnAsExtra defaults to false");
        assertTrue(drowner.getWave(3).isEmpty());
        assertTrue(BiomeRiftManager.getRiftForBiome(biome("plains")).isPresent(), "a raid in the plains takes this rift");
        assertTrue(BiomeRiftManager.getRiftForBiome(biome("desert")).isEmpty(), "elsewhere the default rift is used");

        // A fixed seed keeps the draw counts below repeatable.
        RandomSource random = RandomSource.create(7);
        for (int i = 0; i < 50; i++) {
            assertEquals(EntityRegistry.WRAITH.getId(), rift.waveMobs().getRandom(random, 1).orElseThrow().mobId, "wave 1: a 0-0 entry is never drawn");
        }
        int drowners = 0;
        for (int i = 0; i < 200; i++) {
            drowners += rift.waveMobs().getRandom(random, 2).orElseThrow().mobId.equals(EntityRegistry.DROWNED.getId()) ? 1 : 0;
        }
        // With weights 5 and 7, drowners should come near 200 * 5 / 12, about 83 of 200 draws. The
        // 40 to 130 window allows for chance.
        assertTrue(drowners > 40 && drowners < 130, "wave 2 draws both by weight 5:7 (the wraith as an extra), drowners " + drowners);
        assertTrue(rift.waveMobs().getRandom(random, 3).isEmpty(), "no mob for wave 3");
        // Passing the drowner as already added leaves only the wraith to draw for wave 2.
        assertFalse(rift.waveMobs().getRandom(random, 2, List.of(drowner)).orElseThrow().mobId.equals(EntityRegistry.DROWNED.getId()),
                "a mob already added is not drawn again");

        BlockPos center = new BlockPos(0, 64, 0);
        RiftLevel plains = monolithLevel(center, biome("plains"));
        useRune(playerWithRunes(plains), center);
        RiftRaid raid = raidAt(plains, center);
        // Tick until the plains raid spawns its first wave.
        while (raid.getGroupsSpawned() == 0) {
            plains.tick(() -> true);
        }
        List<LivingEntity> wave1 = raiders(plains, raid);
        assertTrue(wave1.size() >= 3 && wave1.size() <= 4, "2-3 wraiths and one extra, got " + wave1.size());
        assertTrue(wave1.stream().allMatch(e -> e instanceof WraithEntity), "a raid in the plains spawns the plains rift's mobs");

        // An empty folder serves as the whole pack.
        reload(Files.createDirectories(pack.resolve("empty")));
        assertTrue(BiomeRiftManager.LOADED.isEmpty(), "a reload drops rifts whose files are gone");
    }

    private static Holder<Biome> biome(String name) {
        return Holder.Reference.createStandAlone(ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace(name)), new Biome.BiomeBuilder().build());
    }

    /**
     * Runs only BiomeRiftLoader, found among the host's reload listeners, against a resource
     * manager built from the given folder as a single server-data pack.
     */
    private static void reload(Path pack) {
        PreparableReloadListener loader = start.reloadListeners().getListeners().stream()
                .filter(l -> l instanceof BiomeRiftLoader).findFirst().orElseThrow();
        // The anonymous class overrides nothing, so all profiling calls go to the interface's
        // default methods.
        ProfilerFiller profiler = new ProfilerFiller() {
        };
        // The barrier completes at once, so preparation passes straight on to apply.
        PreparableReloadListener.PreparationBarrier barrier = new PreparableReloadListener.PreparationBarrier() {
            @Override
            public <T> java.util.concurrent.CompletableFuture<T> wait(T value) {
                return java.util.concurrent.CompletableFuture.completedFuture(value);
            }
        };
        // Both executors run tasks on the calling thread, and join waits for the result, so LOADED
        // is up to date when reload returns.
        loader.reload(barrier, new MultiPackResourceManager(PackType.SERVER_DATA, List.of(pack)), profiler, profiler, Runnable::run, Runnable::run).join();
    }

    /** The rift places the shipped witcherworld:red_sculk feature once: its red sculk veins crawl over the stone floor around it and turn it into red sculk. */
    @Test
    void riftPlacesItsFeatureOnceThenClosesAndVanishes() {
        // The monolith sits at z 20, outside the -16 to 16 square that redSculk counts, so only
        // the rift's feature can change that count.
        RiftLevel level = monolithLevel(new BlockPos(0, 64, 20), null);
        RiftEntity rift = EntityRegistry.RIFT.get().create(level);
        rift.setPos(0.5, 64, 0.5);
        level.addFreshEntity(rift);
        // Twenty ticks place nothing. The twenty-first tick places the feature.
        for (int i = 0; i < 20; i++) {
            rift.tick();
        }
        assertEquals(0, redSculk(level), "nothing in the first 20 ticks");
        rift.tick();
        int redSculk = redSculk(level);
        assertTrue(redSculk > 0, "red sculk in the floor");
        for (int i = 0; i < 5; i++) {
            rift.tick();
        }
        assertEquals(redSculk, redSculk(level), "placed once");
        assertFalse(rift.isSpawning(), "the feature step runs once, after 20 ticks");
        // A hundred more ticks without closing must leave the rift in the level.
        for (int i = 0; i < 100; i++) {
            rift.tick();
        }
        assertFalse(rift.isRemoved(), "an open rift stays");
        rift.setClosing(true);
        // After setClosing, 50 ticks still leave the rift in place, and the 51st removes it.
        for (int i = 0; i < 50; i++) {
            rift.tick();
        }
        assertFalse(rift.isRemoved());
        rift.tick();
        assertTrue(rift.isRemoved(), "gone 51 ticks after it starts closing");
    }

    @Test
    void aClosingRiftSavedAndLoadedStillVanishes() {
        RiftLevel level = monolithLevel(new BlockPos(0, 64, 20), null);
        RiftEntity rift = EntityRegistry.RIFT.get().create(level);
        // The closing state is saved before the rift is ever ticked, then loaded into a second
        // rift.
        rift.setClosing(true);
        RiftEntity loaded = EntityRegistry.RIFT.get().create(level);
        loaded.load(rift.saveWithoutId(new CompoundTag()));
        loaded.setPos(0.5, 64, 0.5);
        level.addFreshEntity(loaded);
        // 51 ticks, the same count an open rift needs once it starts closing.
        for (int i = 0; i < 51; i++) {
            loaded.tick();
        }
        assertTrue(loaded.isRemoved(), "the loaded rift goes on closing");
        // Although 51 ticks pass the 20-tick mark, the count stays at zero, so a rift loaded as
        // closing does not place its feature.
        assertEquals(0, redSculk(level), "and does not place its feature again");
    }

    private static int redSculk(ServerLevel level) {
        int blocks = 0;
        // Counts red sculk in the floor layer at y 63 from -16 to 16 on x and z, which is 33 by 33
        // positions.
        for (BlockPos pos : BlockPos.betweenClosed(-16, 63, -16, 16, 63, 16)) {
            blocks += level.getBlockState(pos).is(BlockRegistry.RED_SCULK.get()) ? 1 : 0;
        }
        return blocks;
    }
}

/*
 * Tests the saved faction data and how NPCs read their faction from it. The data is fetched per
 * level but resolves to one overworld object that comes with default relations. The first test
 * changes player reputation, relations and region owners, saves to NBT, loads through the
 * saved-data factory and compares the two. The NPC test places peasants in levels whose every
 * position is one biome, ticks them so they read their region and its owner, and compares their
 * factions. Changes to the shared data are undone, because the overworld data outlives each test.
 */
package com.pelvitix.witcherworld.common.world.factions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.common.datagen.WitcherBiomes;
import com.pelvitix.witcherworld.common.entity.mobs.humans.Peasant;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** L20-L22: faction reputation saved data and an NPC's faction from the region it stands in. */
class FactionReputationDataTest {
    private static MinecraftServer server;

    @BeforeAll
    static void startTheMod() {
        server = ExampleHost.start().server();
    }

    @Test
    void reputationDataLivesInTheOverworldAndSurvivesSaveAndLoad() {
        // Fetched through the mod's own dimension, then compared by identity with the overworld's.
        FactionReputationData data = FactionReputationData.get(server.getLevel(PayloadHandler.witcherDimension));
        assertSame(data, FactionReputationData.get(server.overworld()), "every dimension shares the overworld's data");
        // Relations come preloaded. Each one is read per direction, and a pair with no entry gives
        // 0.
        assertEquals(50, data.getFactionRelation("brokylon", "aedirn"));
        assertEquals(-50, data.getFactionRelation("nilfgaard", "aedirn"));
        assertEquals(0, data.getFactionRelation("aedirn", "brokylon"), "relations are one-way");
        assertEquals(12, data.factionReputations.size());

        UUID player = UUID.randomUUID();
        assertEquals(0, data.getPlayerReputation(player, "redania"));
        // Additions accumulate from a start of 0 for an unknown player: +15 then -5 gives 10.
        data.addPlayerReputation(player, "redania", 15);
        data.addPlayerReputation(player, "redania", -5);
        assertEquals(10, data.getPlayerReputation(player, "redania"));
        assertTrue(data.isDirty(), "a change is saved with the world");
        data.setFactionRelation("redania", "kaedwen", -20);
        data.setRegionOwner("verden", "nilfgaard");
        assertTrue(data.isOwner("verden", "nilfgaard"));
        assertFalse(data.isOwner("verden", "temeria"));
        assertNull(data.getRegionOwner("kerack"));

        // Saved and loaded with built-in registry access only.
        CompoundTag saved = data.save(new CompoundTag(), RegistryAccess.BUILT_IN);
        // Loaded through the same deserializer the saved-data factory gives the world.
        FactionReputationData loaded = FactionReputationData.factory(server.overworld()).deserializer().apply(saved, RegistryAccess.BUILT_IN);
        assertEquals(10, loaded.getPlayerReputation(player, "redania"));
        assertEquals(-20, loaded.getFactionRelation("redania", "kaedwen"));
        assertEquals(50, loaded.getFactionRelation("brokylon", "aedirn"));
        assertEquals("nilfgaard", loaded.getRegionOwner("verden"));
        assertEquals(data.factionReputations, loaded.factionReputations);
        // Saving the loaded copy gives an identical tag, so save and load form a full round trip.
        assertEquals(saved, loaded.save(new CompoundTag(), RegistryAccess.BUILT_IN));

        // Undo the owner and relation set above, because this overworld data is shared with other
        // tests.
        data.regionOwners.remove("verden");
        data.setFactionRelation("redania", "kaedwen", 0);
    }

    /** A level whose every position lies in one biome (the stand-in level has no biomes of its own). */
    private static ServerLevel levelInBiome(ResourceKey<Biome> biome) {
        // A stand-alone holder pairs the biome key with an empty biome. The key is what maps a
        // position to a region.
        Holder<Biome> holder = Holder.Reference.createStandAlone(biome, new Biome.BiomeBuilder().build());
        // The constructor gets mostly nulls. This level is used only to hold entities and to
        // answer getBiome with the one holder.
        return new ServerLevel(server, Runnable::run, null, null, ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("witcherworld", "faction_test")), null, null, false, 0L, List.of(), true, null) {
            @Override
            public Holder<Biome> getBiome(BlockPos pos) {
                return holder;
            }
        };
    }

    @Test
    void npcTakesTheFactionOfItsRegionOrOfTheRegionsOwner() {
        ServerLevel velen = levelInBiome(WitcherBiomes.VELEN_SWAMP);
        Peasant peasant = EntityRegistry.PEASANT.get().create(velen);
        velen.addFreshEntity(peasant);
        // The tick is what makes the peasant read its region and faction.
        peasant.tick();
        assertEquals("temeria", peasant.getCurrentRegionId(), "Velen belongs to Temeria");
        assertEquals("temeria", peasant.getCurrentFaction(), "an unowned region stands for its own faction");
        assertEquals("temeria", peasant.getFaction(), "an NPC without a faction takes it");

        FactionReputationData data = FactionReputationData.get(velen);
        // The owner set here is what the peasant picks up on its next tick.
        data.setRegionOwner("temeria", "nilfgaard");
        try {
            peasant.tick();
            assertEquals("nilfgaard", peasant.getCurrentFaction());
            assertEquals("nilfgaard", peasant.getFaction(), "the owner of the region overrides the NPC's faction");
        } finally {
            data.regionOwners.remove("temeria");
        }

        // Plains belongs to no region, so the region id and the current faction come back empty.
        ServerLevel nowhere = levelInBiome(ResourceKey.create(Registries.BIOME, ResourceLocation.withDefaultNamespace("plains")));
        Peasant stranger = EntityRegistry.PEASANT.get().create(nowhere);
        nowhere.addFreshEntity(stranger);
        // The faction is set first so the test can show it is kept.
        stranger.setFaction("redania");
        stranger.tick();
        assertEquals("", stranger.getCurrentRegionId());
        assertEquals("", stranger.getCurrentFaction());
        assertEquals("redania", stranger.getFaction(), "outside every region the NPC keeps its faction");
    }
}

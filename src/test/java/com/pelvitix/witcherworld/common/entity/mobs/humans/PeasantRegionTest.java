/*
 * Checks that a peasant's tick works out its region from the biome under it and takes that
 * region's faction. It also checks that a faction set by hand on a peasant outside any region
 * survives saving and loading. Peasants are made through spawn(), which ticks each one once so
 * that the region lookup has already run when the assertions read the result.
 */
package com.pelvitix.witcherworld.common.entity.mobs.humans;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pelvitix.witcherworld.common.datagen.WitcherBiomes;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.biome.Biome;
import org.junit.jupiter.api.Test;

/** A peasant's tick finds its region from the biome it stands in and takes that region's faction. */
class PeasantRegionTest {
    @Test
    void aPeasantTakesTheFactionOfItsRegion() {
        ServerLevel overworld = ExampleHost.start().server().overworld();
        BlockPos redania = new BlockPos(1600, 70, 1600);
        // Every biome cell of the chunk that holds the Redania spot is filled with a biome keyed
        // REDANIA. The resolver ignores its arguments, so no noise sampler is passed.
        Holder<Biome> biome = Holder.Reference.createStandAlone(WitcherBiomes.REDANIA, new Biome.BiomeBuilder().build());
        overworld.getChunkAt(redania).fillBiomesFromNoise((x, y, z, sampler) -> biome, null);

        Peasant peasant = spawn(overworld, redania);
        assertEquals("redania", peasant.getCurrentRegionId());
        assertEquals("redania", peasant.getFaction());

        // Block 1700 lies in chunk 106 and block 1600 in chunk 100, so this peasant stands on
        // biomes that were not filled and gets an empty region and an empty faction.
        Peasant outside = spawn(overworld, new BlockPos(1700, 70, 1700));
        assertEquals("", outside.getCurrentRegionId());
        assertEquals("", outside.getCurrentFaction());
    }

    @Test
    void aPeasantOutsideAnyRegionKeepsItsFactionThroughASave() {
        ServerLevel overworld = ExampleHost.start().server().overworld();
        Peasant peasant = spawn(overworld, new BlockPos(1800, 70, 1800));
        peasant.setFaction("redania");
        Peasant loaded = EntityRegistry.PEASANT.get().create(overworld);
        // The saved tag is loaded into a peasant that never joined the level or ticked, so the
        // faction can only come from the tag.
        loaded.load(peasant.saveWithoutId(new CompoundTag()));
        assertEquals("redania", loaded.getFaction());
    }

    private static Peasant spawn(ServerLevel level, BlockPos pos) {
        Peasant peasant = EntityRegistry.PEASANT.get().create(level);
        // The peasant is placed at the centre of the block; the single tick is what runs the
        // region lookup.
        peasant.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0, 0);
        level.addFreshEntity(peasant);
        peasant.tick();
        return peasant;
    }
}

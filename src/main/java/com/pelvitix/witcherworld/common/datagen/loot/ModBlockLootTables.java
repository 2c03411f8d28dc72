/*
 * Builds the loot tables for the mod's blocks during data generation. generate registers one table
 * per block through the inherited add and dropSelf methods. The choices are plain self-drops,
 * empty tables, one hand-built table, and the ore and bush shapes built by the two helper methods.
 * Both helpers and the glowing-roots table look up the Fortune enchantment through the registries
 * passed to the constructor, so that provider must hold the enchantment registry. getKnownBlocks
 * limits the blocks the base class checks for tables to this mod's block registry.
 */
package com.pelvitix.witcherworld.common.datagen.loot;

import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public class ModBlockLootTables extends BlockLootSubProvider {
    public ModBlockLootTables(HolderLookup.Provider registries) {
        // The empty set means no item is exempt from explosion decay. Passing every feature flag
        // keeps the base class from skipping any block as disabled.
        super(Set.of(), FeatureFlags.REGISTRY.allFlags(), registries);
    }

    /**
     * These calls only record table builders keyed by block; the base class later matches them
     * against getKnownBlocks when it writes the tables out.
     */
    @Override
    protected void generate() {

        // Each dropSelf gives a table that drops one of the block itself, and only if the block
        // survives an explosion.
        this.dropSelf(BlockRegistry.POST.get());
        this.dropSelf(BlockRegistry.ASH_BLOCK.get());
        this.dropSelf(BlockRegistry.BARREL.get());
        this.dropSelf(BlockRegistry.BEER_JAR.get());
        this.dropSelf(BlockRegistry.BURNT_LOG.get());
        this.dropSelf(BlockRegistry.BURNT_PLANKS.get());
        this.dropSelf(BlockRegistry.BURNT_STAKE.get());
        this.dropSelf(BlockRegistry.CAULDRON.get());
        this.dropSelf(BlockRegistry.COMPOSTER.get());
        this.dropSelf(BlockRegistry.PEDESTAL.get());
        this.dropSelf(BlockRegistry.RED_SCULK.get());
        this.dropSelf(BlockRegistry.RED_SCULK_VEIN.get());
        this.dropSelf(BlockRegistry.SHIELD_BLOCK.get());
        this.dropSelf(BlockRegistry.STAKE.get());
        this.dropSelf(BlockRegistry.BEER_BARREL.get());
        this.dropSelf(BlockRegistry.STRAW_BLOCK.get());
        this.dropSelf(BlockRegistry.STRAW_STAIRS.get());
        this.dropSelf(BlockRegistry.BOUNTYBOARDBLOCK.get());
        // noDrop gives an empty table, so the block still counts as having a table while dropping
        // nothing.
        this.add(BlockRegistry.MONOLITH_BLOCK.get(), noDrop());
        this.dropSelf(BlockRegistry.DEER_POST.get());
        this.dropSelf(BlockRegistry.DEER_POST.get());
        this.add(BlockRegistry.DEER_POST_COMPONENT.get(), noDrop());
        this.add(BlockRegistry.WITCHER_SPAWNER.get(), noDrop());
        this.dropSelf(BlockRegistry.MASTER_ANVIL_BLOCK.get());
        this.dropSelf(BlockRegistry.MASTER_CAULDRON_BLOCK.get());
        this.dropSelf(BlockRegistry.DRY_RACK.get());
        this.dropSelf(BlockRegistry.DARK_BRICKS.get());
        this.dropSelf(BlockRegistry.DARK_BRICKS_STAIRS.get());
        this.dropSelf(BlockRegistry.DARK_BRICKS_SLAB.get());
        this.dropSelf(BlockRegistry.MOSSY_DARK_BRICKS_2.get());
        this.dropSelf(BlockRegistry.MOSSY_DARK_BRICKS_2_STAIRS.get());
        this.dropSelf(BlockRegistry.MOSSY_DARK_BRICKS_2_SLAB.get());
        this.dropSelf(BlockRegistry.MOSSY_DARK_BRICKS_1.get());
        this.dropSelf(BlockRegistry.MOSSY_DARK_BRICKS_1_SLAB.get());
        this.dropSelf(BlockRegistry.MOSSY_DARK_BRICKS_1_STAIRS.get());
        this.dropSelf(BlockRegistry.WHITE_BRICKS.get());
        this.dropSelf(BlockRegistry.WHITE_BRICKS_STAIRS.get());
        this.dropSelf(BlockRegistry.WHITE_BRICKS_SLAB.get());
        this.dropSelf(BlockRegistry.STONE_DRIPSTONE.get());
        this.dropSelf(BlockRegistry.DEEPSLATE_DRIPSTONE.get());
        this.dropSelf(BlockRegistry.ROOTS.get());
        // The table has two pools, each rolled once. The first always yields one roots item; the
        // second yields 2 to 4 glowstone dust plus a Fortune bonus of 0 up to the enchantment
        // level, so Fortune III gives 2 to 7 dust. Unlike the helper tables, it has no Silk Touch
        // branch and no explosion decay.
        this.add(BlockRegistry.GLOWING_ROOTS.get(), LootTable.lootTable()
                .withPool(LootPool.lootPool()
                        .add(LootItem.lootTableItem(BlockRegistry.ROOTS))
                )
                .withPool(LootPool.lootPool()
                        .add(LootItem.lootTableItem(Items.GLOWSTONE_DUST))
                        .apply(SetItemCountFunction.setCount(UniformGenerator.between(2f, 4f)))
                        .apply(ApplyBonusCount.addUniformBonusCount(registries.lookupOrThrow(Registries.ENCHANTMENT)
                                .getOrThrow(Enchantments.FORTUNE)))
                )
        );
        this.add(BlockRegistry.MONSTER_NEST.get(), noDrop());
        this.add(BlockRegistry.KIKIMORE_EGG.get(), noDrop());
        this.add(BlockRegistry.STONE_CHEST.get(), noDrop());
        this.add(BlockRegistry.HANGED_BODY.get(), noDrop());
        this.add(BlockRegistry.PLACE_OF_POWER_IGNI.get(), noDrop());
        this.add(BlockRegistry.PLACE_OF_POWER_AARD.get(), noDrop());
        this.add(BlockRegistry.PLACE_OF_POWER_QUEN.get(), noDrop());
        this.add(BlockRegistry.PLACE_OF_POWER_AXII.get(), noDrop());
        this.add(BlockRegistry.PLACE_OF_POWER_YRDEN.get(), noDrop());

        // The function form of add calls the lambda with the block itself, which the helper needs
        // for its Silk Touch branch and explosion decay. Silver rolls 2 to 4 raw silver before
        // Fortune.
        this.add(BlockRegistry.SILVEROREBLOCK.get(), (oreBlock) -> {
            return this.createMultipleOreDrops(oreBlock, ItemRegistry.RAW_SILVER.get(), 2, 4);
        });
        this.add(BlockRegistry.DEEPSLATE_SILVEROREBLOCK.get(), (oreBlock) -> {
            return this.createMultipleOreDrops(oreBlock, ItemRegistry.RAW_SILVER.get(), 2, 4);
        });

        // Dark iron has a narrower base range of 2 to 3, and each deepslate variant repeats the
        // numbers of its stone form.
        this.add(BlockRegistry.DARKIRONOREBLOCK.get(), (oreBlock) -> {
            return this.createMultipleOreDrops(oreBlock, ItemRegistry.RAW_DARK_IRON.get(), 2, 3);
        });
        this.add(BlockRegistry.DEEPSLATE_DARKIRONOREBLOCK.get(), (oreBlock) -> {
            return this.createMultipleOreDrops(oreBlock, ItemRegistry.RAW_DARK_IRON.get(), 2, 3);
        });

        this.add(BlockRegistry.METEORITEOREBLOCK.get(), (oreBlock) -> {
            return this.createMultipleOreDrops(oreBlock, ItemRegistry.RAW_METEORITE.get(), 2, 4);
        });
        this.add(BlockRegistry.DEEPSLATE_METEORITEOREBLOCK.get(), (oreBlock) -> {
            return this.createMultipleOreDrops(oreBlock, ItemRegistry.RAW_METEORITE.get(), 2, 4);
        });

        // Sulfur has the highest base yield, 4 to 6, which the ore Fortune formula then
        // multiplies.
        this.add(BlockRegistry.SULFUROREBLOCK.get(), (oreBlock) -> {
            return this.createMultipleOreDrops(oreBlock, ItemRegistry.SULFUR.get(), 4, 6);
        });
        this.add(BlockRegistry.DEEPSLATE_SULFUROREBLOCK.get(), (oreBlock) -> {
            return this.createMultipleOreDrops(oreBlock, ItemRegistry.SULFUR.get(), 4, 6);
        });

        // With Silk Touch the cracked stone drops itself; with any other tool it drops exactly one
        // cobblestone.
        this.add(BlockRegistry.CRACKED_STONE.get(), (crackBlock) -> {
            return this.createSingleItemTableWithSilkTouch(crackBlock, Blocks.COBBLESTONE);
        });

        // Bush tables have no Silk Touch branch, so the harvested item always drops. For example,
        // wolfsbane gives 2 to 6, or 2 to 7 with Fortune I.
        this.add(BlockRegistry.WOLFSBANE.get(), (bushBlock) -> {
            return this.createBushDrops(bushBlock, ItemRegistry.WOLFSBANE.get(), 2, 6);
        });
        this.add(BlockRegistry.WHITE_MYRTEL.get(), (bushBlock) -> {
            return this.createBushDrops(bushBlock, ItemRegistry.WHITE_MYRTEL.get(), 3, 6);
        });
        this.add(BlockRegistry.RANOGRIN.get(), (bushBlock) -> {
            return this.createBushDrops(bushBlock, ItemRegistry.RANOGRIN.get(), 1, 4);
        });
        this.add(BlockRegistry.BLOWBALL.get(), (bushBlock) -> {
            return this.createBushDrops(bushBlock, ItemRegistry.BLOWBALL.get(), 3, 6);
        });
        this.add(BlockRegistry.GINATIA.get(), (bushBlock) -> {
            return this.createBushDrops(bushBlock, ItemRegistry.GINATIA.get(), 4, 5);
        });
        this.add(BlockRegistry.ARENARIA.get(), (bushBlock) -> {
            return this.createBushDrops(bushBlock, ItemRegistry.ARENARIA.get(), 3, 6);
        });
        this.add(BlockRegistry.CELANDINE.get(), (bushBlock) -> {
            return this.createBushDrops(bushBlock, ItemRegistry.CELANDINE.get(), 2, 5);
        });
        this.add(BlockRegistry.BALISSE.get(), (bushBlock) -> {
            return this.createBushDrops(bushBlock, ItemRegistry.BALISSE_FRUIT.get(), 2, 4);
        });
    }

    /**
     * Builds a one-pool table of the given item. Its count is a uniform whole number from minDrops
     * to maxDrops, plus a uniform Fortune bonus from 0 to the enchantment level. Explosion decay
     * wraps the whole table, so in a blast each item survives with a chance of one over the blast
     * radius. Example: a base roll of 3 with Fortune II ends as 3 to 5 before decay.
     */
    protected LootTable.Builder createBushDrops(Block pBlock, Item item, float minDrops, float maxDrops){
        // lookupOrThrow stops generation if the provider lacks the enchantment registry, and
        // getOrThrow stops it if Fortune is missing.
        HolderLookup.RegistryLookup<Enchantment> registrylookup = this.registries.lookupOrThrow(Registries.ENCHANTMENT);
        return this.applyExplosionDecay(pBlock, LootTable.lootTable()
                .withPool(LootPool.lootPool()
                .add(LootItem.lootTableItem(item))
                .apply(SetItemCountFunction.setCount(UniformGenerator.between(minDrops, maxDrops)))
                .apply(ApplyBonusCount.addUniformBonusCount(registrylookup.getOrThrow(Enchantments.FORTUNE)))));
    }

    /**
     * Silk Touch drops the ore block itself. Any other tool gets the item with a uniform base
     * count, multiplied by the ore Fortune formula and then reduced by explosion decay. The
     * Fortune multiplier is a random factor from 1 to level + 1, with 1 favoured. Example: a base
     * of 3 with Fortune III gives 3, 6, 9 or 12, and 3 comes up two times in five.
     */
    protected LootTable.Builder createMultipleOreDrops(Block pBlock, Item item, float minDrops, float maxDrops) {
        HolderLookup.RegistryLookup<Enchantment> registrylookup = this.registries.lookupOrThrow(Registries.ENCHANTMENT);
        return this.createSilkTouchDispatchTable(pBlock, this.applyExplosionDecay(pBlock, LootItem.lootTableItem(item)
                .apply(SetItemCountFunction.setCount(UniformGenerator.between(minDrops, maxDrops)))
                .apply(ApplyBonusCount.addOreBonusCount(registrylookup.getOrThrow(Enchantments.FORTUNE)))));
    }

    @Override
    protected Iterable<Block> getKnownBlocks() {
        // Only blocks in the mod's registry are checked, so vanilla blocks need no table here.
        // Each listed block must get a table from generate unless its properties give it no loot
        // table. A table recorded for a block outside this set also fails the run.
        return BlockRegistry.BLOCKS.getEntries()
                .stream()
                .map(Holder::value)::iterator;
    }
}

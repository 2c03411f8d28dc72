/*
 * Generates block tag JSON that assigns the mod's blocks to vanilla mining-tool and tier tags, the
 * NeoForge common ores tag and the mod's own tags. The data generator calls addTags once. Each
 * tag(...) call opens that tag's builder, and each add resolves a DeferredBlock with get(), which
 * works only after the blocks are registered.
 */
package com.pelvitix.witcherworld.common.datagen;

import com.pelvitix.witcherworld.core.WitcherTags;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

import org.jetbrains.annotations.Nullable;

public class ModBlockTags extends BlockTagsProvider {
    public ModBlockTags(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider,
                        @Nullable ExistingFileHelper existingFileHelper) {
        super(output, lookupProvider, "witcherworld", existingFileHelper);
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // The pickaxe tag only marks which tool is the correct one for mining and drops. The
        // required tier comes from the NEEDS_*_TOOL tags below.
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(BlockRegistry.DARKIRONOREBLOCK.get())
                .add(BlockRegistry.SILVEROREBLOCK.get())
                .add(BlockRegistry.METEORITEOREBLOCK.get())
                .add(BlockRegistry.SULFUROREBLOCK.get())
                .add(BlockRegistry.DEEPSLATE_SILVEROREBLOCK.get())
                .add(BlockRegistry.DEEPSLATE_DARKIRONOREBLOCK.get())
                .add(BlockRegistry.DEEPSLATE_METEORITEOREBLOCK.get())
                .add(BlockRegistry.DEEPSLATE_SULFUROREBLOCK.get())
                .add(BlockRegistry.PEDESTAL.get())
                .add(BlockRegistry.MASTER_CAULDRON_BLOCK.get())
                .add(BlockRegistry.MASTER_ANVIL_BLOCK.get())
                .add(BlockRegistry.CAULDRON.get())
                .add(BlockRegistry.MOSSY_DARK_BRICKS_1.get())
                .add(BlockRegistry.MOSSY_DARK_BRICKS_1_SLAB.get())
                .add(BlockRegistry.MOSSY_DARK_BRICKS_1_STAIRS.get())
                .add(BlockRegistry.MOSSY_DARK_BRICKS_2.get())
                .add(BlockRegistry.MOSSY_DARK_BRICKS_2_STAIRS.get())
                .add(BlockRegistry.MOSSY_DARK_BRICKS_2_SLAB.get())
                .add(BlockRegistry.DARK_BRICKS.get())
                .add(BlockRegistry.DARK_BRICKS_SLAB.get())
                .add(BlockRegistry.DARK_BRICKS_STAIRS.get())
                .add(BlockRegistry.WHITE_BRICKS.get())
                .add(BlockRegistry.WHITE_BRICKS_SLAB.get())
                .add(BlockRegistry.WHITE_BRICKS_STAIRS.get());

        // Blocks listed here need at least an iron tool. The meteorite ores go in the diamond tag
        // below instead. CAULDRON and PEDESTAL are pickaxe blocks with no tier tag, so they have
        // no tier requirement.
        tag(BlockTags.NEEDS_IRON_TOOL)
                .add(BlockRegistry.DARKIRONOREBLOCK.get())
                .add(BlockRegistry.SILVEROREBLOCK.get())
                .add(BlockRegistry.SULFUROREBLOCK.get())
                .add(BlockRegistry.DEEPSLATE_SILVEROREBLOCK.get())
                .add(BlockRegistry.DEEPSLATE_DARKIRONOREBLOCK.get())
                .add(BlockRegistry.DEEPSLATE_SULFUROREBLOCK.get())
                .add(BlockRegistry.MASTER_CAULDRON_BLOCK.get())
                .add(BlockRegistry.MASTER_ANVIL_BLOCK.get())
                .add(BlockRegistry.MOSSY_DARK_BRICKS_1.get())
                .add(BlockRegistry.MOSSY_DARK_BRICKS_1_SLAB.get())
                .add(BlockRegistry.MOSSY_DARK_BRICKS_1_STAIRS.get())
                .add(BlockRegistry.MOSSY_DARK_BRICKS_2.get())
                .add(BlockRegistry.MOSSY_DARK_BRICKS_2_STAIRS.get())
                .add(BlockRegistry.MOSSY_DARK_BRICKS_2_SLAB.get())
                .add(BlockRegistry.DARK_BRICKS.get())
                .add(BlockRegistry.DARK_BRICKS_SLAB.get())
                .add(BlockRegistry.DARK_BRICKS_STAIRS.get())
                .add(BlockRegistry.WHITE_BRICKS.get())
                .add(BlockRegistry.WHITE_BRICKS_SLAB.get())
                .add(BlockRegistry.WHITE_BRICKS_STAIRS.get());

        tag(BlockTags.NEEDS_DIAMOND_TOOL)
                .add(BlockRegistry.METEORITEOREBLOCK.get())
                .add(BlockRegistry.DEEPSLATE_METEORITEOREBLOCK.get());

        // Putting the ash block in the vanilla dirt tag lets vanilla checks that test for dirt,
        // such as where plants may be placed, accept it.
        tag(BlockTags.DIRT)
                .add(BlockRegistry.ASH_BLOCK.get());

        // The axe tag covers the wooden blocks and ROOTS. None of them carries a tier tag, so any
        // axe is their correct tool.
        tag(BlockTags.MINEABLE_WITH_AXE)
                .add(BlockRegistry.BURNT_LOG.get())
                .add(BlockRegistry.BURNT_PLANKS.get())
                .add(BlockRegistry.COMPOSTER.get())
                .add(BlockRegistry.BARREL.get())
                .add(BlockRegistry.BEER_JAR.get())
                .add(BlockRegistry.STAKE.get())
                .add(BlockRegistry.BURNT_STAKE.get())
                .add(BlockRegistry.SHIELD_BLOCK.get())
                .add(BlockRegistry.DRY_RACK.get())
                .add(BlockRegistry.ROOTS.get());

        // Makes the hoe the fast tool for both red sculk blocks, as vanilla does for sculk.
        tag(BlockTags.MINEABLE_WITH_HOE)
                .add(BlockRegistry.RED_SCULK.get())
                .add(BlockRegistry.RED_SCULK_VEIN.get());

        tag(BlockTags.MINEABLE_WITH_SHOVEL)
                .add(BlockRegistry.ASH_BLOCK.get());

        tag(WitcherTags.AARD_BREAKABLE)
                .add(BlockRegistry.CRACKED_STONE.get());

        // What the witcher senses show: the blocks the quests, contracts and world send a witcher to.
        tag(WitcherTags.SENSES)
                .add(BlockRegistry.HANGED_BODY.get())
                .add(BlockRegistry.MONSTER_NEST.get())
                .add(BlockRegistry.KIKIMORE_EGG.get())
                .add(BlockRegistry.STONE_CHEST.get())
                .add(BlockRegistry.PLACE_OF_POWER_IGNI.get())
                .add(BlockRegistry.PLACE_OF_POWER_AARD.get())
                .add(BlockRegistry.PLACE_OF_POWER_QUEN.get())
                .add(BlockRegistry.PLACE_OF_POWER_AXII.get())
                .add(BlockRegistry.PLACE_OF_POWER_YRDEN.get())
                .add(BlockRegistry.POST.get());

        // The NeoForge common ores tag lets other mods and recipes recognise these blocks as ores.
        // It lists the four non-deepslate ore blocks.
        tag(Tags.Blocks.ORES)
                .add(BlockRegistry.DARKIRONOREBLOCK.get())
                .add(BlockRegistry.SILVEROREBLOCK.get())
                .add(BlockRegistry.METEORITEOREBLOCK.get())
                .add(BlockRegistry.SULFUROREBLOCK.get());

    }
}

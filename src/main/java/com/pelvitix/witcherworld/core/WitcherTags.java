/*
 * Declares block tag keys: two in the mod's own namespace and two pointing at existing vanilla
 * tags.
 */
package com.pelvitix.witcherworld.core;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class WitcherTags {
    public static final TagKey<Block> AARD_BREAKABLE = BlockTags.create(ResourceLocation.fromNamespaceAndPath("witcherworld", "aard_breakable"));
    public static final TagKey<Block> SENSES = BlockTags.create(ResourceLocation.fromNamespaceAndPath("witcherworld", "senses"));

    /**
     * withDefaultNamespace resolves to minecraft, so these keys match minecraft:logs and
     * minecraft:leaves.
     */
    public static final TagKey<Block> LOGS = BlockTags.create(ResourceLocation.withDefaultNamespace("logs"));
    public static final TagKey<Block> LEAVES = BlockTags.create(ResourceLocation.withDefaultNamespace("leaves"));

}

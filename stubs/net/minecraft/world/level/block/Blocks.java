// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.Blocks: only what WitcherWorld uses.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

public class Blocks {
    public static final Block AIR = register("air", new AirBlock(Properties.of().replaceable().noCollission().noLootTable().air()));
    public static final Block STONE = register("stone", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(1.5F, 6.0F)));
    public static final Block ANDESITE = register("andesite", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(1.5F, 6.0F)));
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of().randomTicks().strength(0.6F).sound(SoundType.GRASS)));
    public static final Block DIRT = register("dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block COARSE_DIRT = register("coarse_dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.GRAVEL)));
    public static final Block ROOTED_DIRT = register("rooted_dirt", new Block(Properties.of().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.ROOTED_DIRT)));
    public static final Block MUD = register("mud", new Block(Properties.of().strength(0.5F).sound(SoundType.MUD)));
    public static final Block COBBLESTONE = register("cobblestone", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(2.0F, 6.0F)));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of().strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava()));
    public static final Block OAK_SAPLING = register("oak_sapling", new Block(Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS)));
    public static final Block MANGROVE_PROPAGULE = register("mangrove_propagule", new Block(Properties.of().noCollission().randomTicks().instabreak().sound(SoundType.GRASS)));
    public static final Block BEDROCK = register("bedrock", new Block(Properties.of().mapColor(MapColor.STONE).strength(-1.0F, 3600000.0F).noLootTable()));
    public static final Block WATER = register("water", new LiquidBlock(Fluids.WATER, Properties.of().replaceable().noCollission().strength(100.0F).noLootTable().liquid()));
    public static final Block LAVA = register("lava", new LiquidBlock(Fluids.LAVA, Properties.of().replaceable().noCollission().randomTicks().strength(100.0F).lightLevel(state -> 15).noLootTable().liquid()));
    public static final Block SAND = register("sand", new Block(Properties.of().strength(0.5F).sound(SoundType.SAND)));
    public static final Block GRAVEL = register("gravel", new Block(Properties.of().strength(0.6F).sound(SoundType.GRAVEL)));
    public static final Block SANDSTONE = register("sandstone", new Block(Properties.of().requiresCorrectToolForDrops().strength(0.8F)));
    public static final Block POPPY = register("poppy", new Block(Properties.of().noCollission().instabreak().sound(SoundType.GRASS)));
    public static final Block IRON_BLOCK = register("iron_block", new Block(Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL)));
    public static final Block BRICKS = register("bricks", new Block(Properties.of().requiresCorrectToolForDrops().strength(2.0F, 6.0F)));
    public static final Block SPAWNER = register("spawner", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(5.0F).sound(SoundType.METAL).noOcclusion()));
    public static final Block SNOW = register("snow", new Block(Properties.of().randomTicks().strength(0.1F).requiresCorrectToolForDrops().sound(SoundType.SNOW)));
    public static final Block SNOW_BLOCK = register("snow_block", new Block(Properties.of().requiresCorrectToolForDrops().strength(0.2F).sound(SoundType.SNOW)));
    public static final Block CAULDRON = register("cauldron", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(2.0F).noOcclusion()));
    public static final Block STONE_BRICKS = register("stone_bricks", new Block(Properties.of().mapColor(MapColor.STONE).requiresCorrectToolForDrops().strength(1.5F, 6.0F)));
    public static final Block HAY_BLOCK = register("hay_block", new HayBlock(Properties.of().strength(0.5F).sound(SoundType.GRASS)));
    public static final Block BRICK_STAIRS = register("brick_stairs", new StairBlock(BRICKS.defaultBlockState(), Properties.ofFullCopy(BRICKS)));
    public static final Block STONE_BRICK_STAIRS = register("stone_brick_stairs", new StairBlock(STONE_BRICKS.defaultBlockState(), Properties.ofFullCopy(STONE_BRICKS)));
    public static final Block BRICK_SLAB = register("brick_slab", new SlabBlock(Properties.of().requiresCorrectToolForDrops().strength(2.0F, 6.0F)));
    public static final Block STONE_BRICK_WALL = register("stone_brick_wall", new Block(Properties.ofFullCopy(STONE_BRICKS).forceSolidOn()));
    public static final Block COMMAND_BLOCK = register("command_block", new Block(Properties.of().requiresCorrectToolForDrops().strength(-1.0F, 3600000.0F).noLootTable()));
    public static final Block GRINDSTONE = register("grindstone", new Block(Properties.of().requiresCorrectToolForDrops().strength(2.0F, 6.0F).sound(SoundType.STONE).pushReaction(net.minecraft.world.level.material.PushReaction.BLOCK)));
    public static final Block SCULK = register("sculk", new Block(Properties.of().strength(0.2F).sound(SoundType.SCULK)));
    public static final Block SCULK_VEIN = register("sculk_vein", new Block(Properties.of().forceSolidOn().noCollission().strength(0.2F).sound(SoundType.SCULK_VEIN)));
    public static final Block SNIFFER_EGG = register("sniffer_egg", new Block(Properties.of().strength(0.5F).sound(SoundType.METAL).noOcclusion()));
    public static final Block DEEPSLATE = register("deepslate", new RotatedPillarBlock(Properties.of().mapColor(MapColor.DEEPSLATE).requiresCorrectToolForDrops().strength(3.0F, 6.0F).sound(SoundType.DEEPSLATE)));
    public static final Block DRIPSTONE_BLOCK = register("dripstone_block", new Block(Properties.of().requiresCorrectToolForDrops().strength(1.5F, 1.0F).sound(SoundType.DRIPSTONE_BLOCK)));
    public static final Block POINTED_DRIPSTONE = register("pointed_dripstone", new Block(Properties.of().forceSolidOn().noOcclusion().sound(SoundType.POINTED_DRIPSTONE).randomTicks().strength(1.5F, 3.0F).dynamicShape()));
    public static final Block TORCH = register("torch", new Block(Properties.of().noCollission().instabreak().lightLevel(state -> 14).sound(SoundType.WOOD)));
    public static final Block WALL_TORCH = register("wall_torch", new Block(Properties.of().noCollission().instabreak().lightLevel(state -> 14).sound(SoundType.WOOD)));
    public static final Block HANGING_ROOTS = register("hanging_roots", new Block(Properties.of().mapColor(MapColor.DIRT).noCollission().instabreak().sound(SoundType.HANGING_ROOTS)));

    private Blocks() {
    }

    private static Block register(String id, Block block) {
        return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), block);
    }
}

/*
 * Declares the mod's blocks in a NeoForge deferred block register and builds each one lazily from
 * a supplier, mostly by copying a vanilla block's properties and then overriding sound, strength,
 * occlusion or collision. The static fields are the handles the rest of the mod reads, and each
 * handle resolves to a block only after the register has run its suppliers. Entries added through
 * registerBlock also get a BlockItem of the same name in ItemRegistry.ITEMS. Entries added
 * straight to BLOCKS (beer jar, deer post and its component, stone chest, hanged body) get no item
 * here. The never predicate supplies a constant false to property hooks that expect a state, level
 * and position.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.blocks.BeerBarrelBlock;
import com.pelvitix.witcherworld.common.blocks.BeerJarBlock;
import com.pelvitix.witcherworld.common.blocks.BountyBoardBlock;
import com.pelvitix.witcherworld.common.blocks.ConnectorBlock;
import com.pelvitix.witcherworld.common.blocks.DeerPostBlock;
import com.pelvitix.witcherworld.common.blocks.DryRackBlock;
import com.pelvitix.witcherworld.common.blocks.HangedBodyBlock;
import com.pelvitix.witcherworld.common.blocks.KikimoreEgg;
import com.pelvitix.witcherworld.common.blocks.MasterAnvilBlock;
import com.pelvitix.witcherworld.common.blocks.MasterCauldronBlock;
import com.pelvitix.witcherworld.common.blocks.MonolithBlock;
import com.pelvitix.witcherworld.common.blocks.MonsterNest;
import com.pelvitix.witcherworld.common.blocks.PedestalBlock;
import com.pelvitix.witcherworld.common.blocks.PostBlock;
import com.pelvitix.witcherworld.common.blocks.ShieldBlock;
import com.pelvitix.witcherworld.common.blocks.StakeBlock;
import com.pelvitix.witcherworld.common.blocks.StoneChest;
import com.pelvitix.witcherworld.common.blocks.StoneDripstone;
import com.pelvitix.witcherworld.common.blocks.WaterCarpet;
import com.pelvitix.witcherworld.common.blocks.WitcherBarrelBlock;
import com.pelvitix.witcherworld.common.blocks.WitcherBushBlock;
import com.pelvitix.witcherworld.common.blocks.WitcherMobSpawner;
import com.pelvitix.witcherworld.common.blocks.placeofpower.AardPlaceOfPowerBlock;
import com.pelvitix.witcherworld.common.blocks.placeofpower.AxiiPlaceOfPowerBlock;
import com.pelvitix.witcherworld.common.blocks.placeofpower.IgniPlaceOfPowerBlock;
import com.pelvitix.witcherworld.common.blocks.placeofpower.PlaceType;
import com.pelvitix.witcherworld.common.blocks.placeofpower.QuenPlaceOfPowerBlock;
import com.pelvitix.witcherworld.common.blocks.placeofpower.YdernPlaceOfPowerBlock;
import com.pelvitix.witcherworld.common.blocks.redsculk.RedSculkBlock;
import com.pelvitix.witcherworld.common.blocks.redsculk.RedSculkVeinBlock;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.util.ColorRGBA;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.ColoredFallingBlock;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.HayBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.MangroveRootsBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static handles and helpers, so every field is initialised when the class is first
 * loaded. Each register call made during that load queues an entry in BLOCKS.
 */
public class BlockRegistry {
    /**
     * Uses the "witcherworld" namespace, so every entry below gets an id of the form
     * witcherworld:<name>. The suppliers run when the register fires, not when these fields are
     * assigned.
     */
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("witcherworld");

    //Straw Blocks
    public static final DeferredBlock<HayBlock> STRAW_BLOCK = registerBlock("straw_block", () -> new HayBlock(Block.Properties.ofFullCopy(Blocks.HAY_BLOCK).sound(SoundType.GRASS).strength(0.5f)));
    /**
     * STRAW_BLOCK.get() is read inside the supplier, so it needs the straw block to exist already.
     * Because it was added to BLOCKS first, its entry is created first. Copying the straw block's
     * properties also carries over its grass sound and 0.5 strength.
     */
    public static final DeferredBlock<StairBlock> STRAW_STAIRS = registerBlock("straw_stairs", () -> new StairBlock(STRAW_BLOCK.get().defaultBlockState(), Block.Properties.ofFullCopy(STRAW_BLOCK.get())));

    //Special Blocks
    public static final DeferredBlock<BountyBoardBlock> BOUNTYBOARDBLOCK = registerBlock("bounty_board", () -> new BountyBoardBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).requiresCorrectToolForDrops().strength(3f, 3f)));
    /**
     * Starts a pattern of a full block followed by its stairs and slab. Each stair takes the base
     * block's default state as the state it imitates.
     */
    public static final DeferredBlock<Block> DARK_BRICKS = registerBlock("dark_bricks", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.BRICKS)));
    /**
     * Resolves DARK_BRICKS lazily, like the straw stairs, and depends on that block having been
     * added earlier. Properties come from the vanilla brick stairs rather than from the dark
     * bricks.
     */
    public static final DeferredBlock<StairBlock> DARK_BRICKS_STAIRS = registerBlock("dark_bricks_stairs", () -> new StairBlock(DARK_BRICKS.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.BRICK_STAIRS)));
    /**
     * The slab needs no base state, only copied brick slab properties.
     */
    public static final DeferredBlock<SlabBlock> DARK_BRICKS_SLAB = registerBlock("dark_bricks_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BRICK_SLAB)));
    /**
     * The two mossy sets and the white set repeat the dark brick triple and differ only in their
     * registry names.
     */
    public static final DeferredBlock<Block> MOSSY_DARK_BRICKS_1 = registerBlock("mossy_dark_bricks_1", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.BRICKS)));
    /**
     * Each stair resolves the base block declared just above it, so the order within a triple has
     * to stay base block first.
     */
    public static final DeferredBlock<StairBlock> MOSSY_DARK_BRICKS_1_STAIRS = registerBlock("mossy_dark_bricks_1_stairs", () -> new StairBlock(MOSSY_DARK_BRICKS_1.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.BRICK_STAIRS)));
    public static final DeferredBlock<SlabBlock> MOSSY_DARK_BRICKS_1_SLAB = registerBlock("mossy_dark_bricks_1_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BRICK_SLAB)));
    public static final DeferredBlock<Block> MOSSY_DARK_BRICKS_2 = registerBlock("mossy_dark_bricks_2", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.BRICKS)));
    public static final DeferredBlock<StairBlock> MOSSY_DARK_BRICKS_2_STAIRS = registerBlock("mossy_dark_bricks_2_stairs", () -> new StairBlock(MOSSY_DARK_BRICKS_2.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.BRICK_STAIRS)));
    public static final DeferredBlock<SlabBlock> MOSSY_DARK_BRICKS_2_SLAB = registerBlock("mossy_dark_bricks_2_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BRICK_SLAB)));
    public static final DeferredBlock<Block> WHITE_BRICKS = registerBlock("white_bricks", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.BRICKS)));
    public static final DeferredBlock<StairBlock> WHITE_BRICKS_STAIRS = registerBlock("white_bricks_stairs", () -> new StairBlock(WHITE_BRICKS.get().defaultBlockState(), BlockBehaviour.Properties.ofFullCopy(Blocks.BRICK_STAIRS)));
    public static final DeferredBlock<SlabBlock> WHITE_BRICKS_SLAB = registerBlock("white_bricks_slab", () -> new SlabBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BRICK_SLAB)));

    /**
     * Goes straight to BLOCKS, so no BlockItem is created for the beer jar in this file. The jar
     * copies oak planks properties but uses the stone sound.
     */
    public static final DeferredBlock<Block> BEER_JAR = BLOCKS.register("beer_jar", () -> new BeerJarBlock(Block.Properties.ofFullCopy(Blocks.OAK_PLANKS).sound(SoundType.STONE).instabreak().noOcclusion().strength(0.5f)));
    /**
     * Uses noOcclusion so that faces of neighbouring blocks behind the barrel are still drawn.
     */
    public static final DeferredBlock<Block> BEER_BARREL = registerBlock("beer_barrel", () -> new BeerBarrelBlock(Block.Properties.ofFullCopy(Blocks.OAK_PLANKS).sound(SoundType.STONE).noOcclusion().strength(0.5f)));
    public static final DeferredBlock<PedestalBlock> PEDESTAL = registerBlock("pedestal", () -> new PedestalBlock(Block.Properties.ofFullCopy(Blocks.STONE).sound(SoundType.STONE).noOcclusion().strength(0.5f)));
    public static final DeferredBlock<Block> CRACKED_STONE = registerBlock("cracked_stone", () -> new Block(Block.Properties.ofFullCopy(Blocks.STONE).sound(SoundType.STONE).strength(0.5f)));
    /**
     * A destroy time of 99999 with a single argument also sets explosion resistance to the same
     * value.
     */
    public static final DeferredBlock<MonolithBlock> MONOLITH_BLOCK = registerBlock("monolith_block", () -> new MonolithBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).sound(SoundType.STONE).strength(99999f)));
    public static final DeferredBlock<WitcherBarrelBlock> BARREL = registerBlock("barrel", () -> new WitcherBarrelBlock(Block.Properties.ofFullCopy(Blocks.OAK_PLANKS).sound(SoundType.WOOD).noOcclusion().strength(0.5f)));
    /**
     * Uses the vanilla ComposterBlock class under this mod's own id, with wood properties and a
     * strength of 0.6.
     */
    public static final DeferredBlock<ComposterBlock> COMPOSTER = registerBlock("composter", () -> new ComposterBlock(Block.Properties.ofFullCopy(Blocks.OAK_PLANKS).sound(SoundType.WOOD).noOcclusion().strength(0.6f)));
    /**
     * Passing RAIN and the water interaction map lets this cauldron fill from rain and react to
     * water handling like a water cauldron.
     */
    public static final DeferredBlock<LayeredCauldronBlock> CAULDRON = registerBlock("cauldron", () -> new LayeredCauldronBlock(Biome.Precipitation.RAIN, CauldronInteraction.WATER, BlockBehaviour.Properties.ofFullCopy(Blocks.CAULDRON)));
    public static final DeferredBlock<ShieldBlock> SHIELD_BLOCK = registerBlock("shield_block", () -> new ShieldBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).sound(SoundType.WOOD).noOcclusion().strength(0.5f)));
    /**
     * STAKE and BURNT_STAKE use the same class and the same properties, so they differ only by
     * their ids.
     */
    public static final DeferredBlock<Block> STAKE = registerBlock("stake", () -> new StakeBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).sound(SoundType.WOOD).noOcclusion().strength(0.5f)));
    public static final DeferredBlock<Block> BURNT_STAKE = registerBlock("burnt_stake", () -> new StakeBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).sound(SoundType.WOOD).noOcclusion().strength(0.5f)));
    /**
     * Starts from air, drops nothing when broken and has no collision. Entities moving through it
     * keep 0.8 of their speed.
     */
    public static final DeferredBlock<WaterCarpet> WATER_CARPET = registerBlock("water_carpet", () -> new WaterCarpet(BlockBehaviour.Properties.ofFullCopy(Blocks.AIR).sound(SoundType.WET_GRASS).noLootTable().speedFactor(0.8f).noCollission().noOcclusion().strength(0.1f)));
    /**
     * The hex value is the dust colour passed to ColoredFallingBlock. The block falls like sand.
     */
    public static final DeferredBlock<ColoredFallingBlock> ASH_BLOCK = registerBlock("ash_block", () -> new ColoredFallingBlock(new ColorRGBA(0x3E3D3D), BlockBehaviour.Properties.ofFullCopy(Blocks.SAND).sound(SoundType.SAND).strength(0.5f)));
    /**
     * RotatedPillarBlock adds an axis property, so the log can be placed along X, Y or Z.
     */
    public static final DeferredBlock<RotatedPillarBlock> BURNT_LOG = registerBlock("burnt_log", () -> new RotatedPillarBlock((BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).sound(SoundType.WOOD).strength(0.5f))));
    public static final DeferredBlock<Block> BURNT_PLANKS = registerBlock("burnt_planks", () -> new Block((BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).sound(SoundType.WOOD).strength(0.5f))));

    /**
     * strength(3f, 3f) sets destroy time and explosion resistance separately.
     * requiresCorrectToolForDrops means the ore drops loot only when mined with a suitable tool.
     */
    public static final DeferredBlock<Block> SILVEROREBLOCK = registerBlock("silver_ore", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).requiresCorrectToolForDrops().strength(3f, 3f)));
    public static final DeferredBlock<Block> DARKIRONOREBLOCK = registerBlock("dark_iron_ore", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).requiresCorrectToolForDrops().strength(3f, 3f)));
    public static final DeferredBlock<Block> METEORITEOREBLOCK = registerBlock("meteorite_ore", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).requiresCorrectToolForDrops().strength(3f, 3f)));
    public static final DeferredBlock<Block> SULFUROREBLOCK = registerBlock("sulfur_ore", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).requiresCorrectToolForDrops().strength(3f, 3f)));
    /**
     * The deepslate variants use a destroy time of 4.5 against 3 for the stone ores, with the same
     * resistance of 3.
     */
    public static final DeferredBlock<Block> DEEPSLATE_SILVEROREBLOCK = registerBlock("deepslate_silver_ore", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE).requiresCorrectToolForDrops().strength(4.5f, 3f)));
    public static final DeferredBlock<Block> DEEPSLATE_DARKIRONOREBLOCK = registerBlock("deepslate_dark_iron_ore", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE).requiresCorrectToolForDrops().strength(4.5f, 3f)));
    public static final DeferredBlock<Block> DEEPSLATE_METEORITEOREBLOCK = registerBlock("deepslate_meteorite_ore", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE).requiresCorrectToolForDrops().strength(4.5f, 3f)));
    public static final DeferredBlock<Block> DEEPSLATE_SULFUROREBLOCK = registerBlock("deepslate_sulfur_ore", () -> new Block(BlockBehaviour.Properties.ofFullCopy(Blocks.DEEPSLATE).requiresCorrectToolForDrops().strength(4.5f, 3f)));

    /**
     * The master cauldron and master anvil share iron block properties, the same strength and
     * noOcclusion.
     */
    public static final DeferredBlock<MasterCauldronBlock> MASTER_CAULDRON_BLOCK = registerBlock("master_cauldron", () -> new MasterCauldronBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK).requiresCorrectToolForDrops().strength(3f,3f).noOcclusion()));
    public static final DeferredBlock<MasterAnvilBlock> MASTER_ANVIL_BLOCK = registerBlock("master_anvil", () -> new MasterAnvilBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK).requiresCorrectToolForDrops().strength(3f,3f).noOcclusion()));

    /**
     * Unlike most wooden blocks here, the rack keeps the oak planks sound but raises strength to
     * 3.
     */
    public static final DeferredBlock<DryRackBlock> DRY_RACK = registerBlock("dry_rack", () -> new DryRackBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_PLANKS).strength(3f,3f).noOcclusion()));

    /**
     * Requires the correct tool to drop anything, like the ores.
     */
    public static final DeferredBlock<WitcherMobSpawner> WITCHER_SPAWNER = registerBlock("witcher_spawner", () -> new WitcherMobSpawner(BlockBehaviour.Properties.ofFullCopy(Blocks.IRON_BLOCK).requiresCorrectToolForDrops().strength(3f, 3f).noOcclusion()));
    /**
     * Destroy time and explosion resistance of 99999 each.
     */
    public static final DeferredBlock<MonsterNest> MONSTER_NEST = registerBlock("monster_nest", () -> new MonsterNest(BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT).requiresCorrectToolForDrops().strength(99999f, 99999f).noOcclusion()));

    //Plants
    public static final DeferredBlock<BushBlock> WOLFSBANE = registerBlock("wolfsbane_bush", () -> new WitcherBushBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.POPPY).noOcclusion().noCollission().sound(SoundType.SWEET_BERRY_BUSH)));
    /**
     * All eight bushes share the same class and properties: poppy-like, no collision, no occlusion
     * and the sweet berry bush sound. The handles are typed as BushBlock, which WitcherBushBlock
     * must extend.
     */
    public static final DeferredBlock<BushBlock> WHITE_MYRTEL = registerBlock("white_myrtle_bush", () -> new WitcherBushBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.POPPY).noOcclusion().noCollission().sound(SoundType.SWEET_BERRY_BUSH)));
    public static final DeferredBlock<BushBlock> RANOGRIN = registerBlock("ranogrin_bush", () -> new WitcherBushBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.POPPY).noOcclusion().noCollission().sound(SoundType.SWEET_BERRY_BUSH)));
    public static final DeferredBlock<BushBlock> BLOWBALL = registerBlock("blowball_bush", () -> new WitcherBushBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.POPPY).noOcclusion().noCollission().sound(SoundType.SWEET_BERRY_BUSH)));
    public static final DeferredBlock<BushBlock> GINATIA = registerBlock("ginatia_bush", () -> new WitcherBushBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.POPPY).noOcclusion().noCollission().sound(SoundType.SWEET_BERRY_BUSH)));
    public static final DeferredBlock<BushBlock> ARENARIA = registerBlock("arenaria_bush", () -> new WitcherBushBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.POPPY).noOcclusion().noCollission().sound(SoundType.SWEET_BERRY_BUSH)));
    public static final DeferredBlock<BushBlock> CELANDINE = registerBlock("celandine_bush", () -> new WitcherBushBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.POPPY).noOcclusion().noCollission().sound(SoundType.SWEET_BERRY_BUSH)));
    public static final DeferredBlock<BushBlock> BALISSE = registerBlock("balisse_bush", () -> new WitcherBushBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.POPPY).noOcclusion().noCollission().sound(SoundType.SWEET_BERRY_BUSH)));

    //Deer Post Block
    public static final DeferredBlock<DeerPostBlock> DEER_POST = BLOCKS.register("deer_post", () -> new DeerPostBlock(Block.Properties.ofFullCopy(Blocks.OAK_PLANKS).strength(3f,3f).noOcclusion()));
    /**
     * The deer post and its component both go straight to BLOCKS, so neither gets a BlockItem from
     * this file.
     */
    public static final DeferredBlock<DeerPostBlock.DeerBlockComponent> DEER_POST_COMPONENT = BLOCKS.register("deer_post_component", () -> new DeerPostBlock.DeerBlockComponent(Block.Properties.ofFullCopy(Blocks.OAK_PLANKS).strength(3f,3f).noOcclusion()));


    //Kikimore Egg
    public static final DeferredBlock<KikimoreEgg> KIKIMORE_EGG = registerBlock("kikimore_egg", () -> new KikimoreEgg(BlockBehaviour.Properties.ofFullCopy(Blocks.SNIFFER_EGG).sound(SoundRegistry.KIKIMORE_EGG).forceSolidOn().isSuffocating(BlockRegistry::never).lightLevel(state -> 3)));

    //Loot
    public static final DeferredBlock<StoneChest> STONE_CHEST = BLOCKS.register("stone_chest", () -> new StoneChest(Block.Properties.ofFullCopy(Blocks.STONE).noOcclusion()));

    //Place of Powers
    public static final DeferredBlock<IgniPlaceOfPowerBlock> PLACE_OF_POWER_IGNI = registerBlock("place_of_power_igni", () -> new IgniPlaceOfPowerBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).noOcclusion(), PlaceType.IGNI));
    /**
     * Each place-of-power block gets the PlaceType matching its class. The igni entry above
     * follows the same pattern.
     */
    public static final DeferredBlock<AardPlaceOfPowerBlock> PLACE_OF_POWER_AARD = registerBlock("place_of_power_aard", () -> new AardPlaceOfPowerBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).noOcclusion(), PlaceType.AARD));
    public static final DeferredBlock<QuenPlaceOfPowerBlock> PLACE_OF_POWER_QUEN = registerBlock("place_of_power_quen", () -> new QuenPlaceOfPowerBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).noOcclusion(), PlaceType.QUEN));
    public static final DeferredBlock<AxiiPlaceOfPowerBlock> PLACE_OF_POWER_AXII = registerBlock("place_of_power_axii", () -> new AxiiPlaceOfPowerBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).noOcclusion(), PlaceType.AXII));
    /**
     * The class name and the PlaceType constant are spelled differently. Both are used exactly as
     * declared.
     */
    public static final DeferredBlock<YdernPlaceOfPowerBlock> PLACE_OF_POWER_YRDEN = registerBlock("place_of_power_yrden", () -> new YdernPlaceOfPowerBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.STONE).noOcclusion(), PlaceType.YRDEN));

    //Posts
    public static final DeferredBlock<HangedBodyBlock> HANGED_BODY = BLOCKS.register("hanged_body", () -> new HangedBodyBlock(Block.Properties.ofFullCopy(Blocks.OAK_PLANKS).strength(3f,3f).noOcclusion()));
    /**
     * Unlike the hanged body above it, the post goes through registerBlock and therefore gets an
     * item.
     */
    public static final DeferredBlock<PostBlock> POST = registerBlock("post", () -> new PostBlock(Block.Properties.ofFullCopy(Blocks.OAK_PLANKS).strength(3f,3f).noOcclusion()));

    //Connector
    public static final DeferredBlock<ConnectorBlock> CONNECTOR = registerBlock("witcher_connector", () -> new ConnectorBlock(Block.Properties.ofFullCopy(Blocks.COMMAND_BLOCK)));

    /**
     * Copies vanilla sculk properties. The handle is typed as plain Block, so callers get no
     * RedSculkBlock methods without a cast.
     */
    public static final DeferredBlock<Block> RED_SCULK = registerBlock("red_sculk", () -> new RedSculkBlock(Block.Properties.ofFullCopy(Blocks.SCULK)));
    public static final DeferredBlock<Block> RED_SCULK_VEIN = registerBlock("red_sculk_vein", () -> new RedSculkVeinBlock(Block.Properties.ofFullCopy(Blocks.SCULK_VEIN)));

    /**
     * Built from empty properties rather than a copy. OffsetType.XZ shifts the model sideways per
     * position and dynamicShape lets the shape follow that offset. PushReaction.DESTROY breaks the
     * block when a piston pushes it. BlockRegistry::never stops it from conducting redstone.
     */
    public static final DeferredBlock<Block> STONE_DRIPSTONE = registerBlock("stone_dripstone", () -> new StoneDripstone(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).forceSolidOn().instrument(NoteBlockInstrument.BASEDRUM).noOcclusion().sound(SoundType.POINTED_DRIPSTONE).randomTicks().strength(1.5F, 3.0F).dynamicShape().offsetType(BlockBehaviour.OffsetType.XZ).pushReaction(PushReaction.DESTROY).isRedstoneConductor(BlockRegistry::never)));
    /**
     * Same as the stone dripstone except for the deepslate map colour and a destroy time of 2.5
     * instead of 1.5.
     */
    public static final DeferredBlock<Block> DEEPSLATE_DRIPSTONE = registerBlock("deepslate_dripstone", () -> new StoneDripstone(BlockBehaviour.Properties.of().mapColor(MapColor.DEEPSLATE).forceSolidOn().instrument(NoteBlockInstrument.BASEDRUM).noOcclusion().sound(SoundType.POINTED_DRIPSTONE).randomTicks().strength(2.5f, 3.0F).dynamicShape().offsetType(BlockBehaviour.OffsetType.XZ).pushReaction(PushReaction.DESTROY).isRedstoneConductor(BlockRegistry::never)));

    /**
     * Passes never to both isSuffocating and isViewBlocking, so standing inside the roots neither
     * suffocates an entity nor blocks its view. ignitedByLava lets nearby lava set the roots on
     * fire.
     */
    public static final DeferredBlock<Block> ROOTS = registerBlock("roots", () -> new MangroveRootsBlock(BlockBehaviour.Properties.of().mapColor(MapColor.DIRT).instrument(NoteBlockInstrument.BASS).strength(0.7F).sound(SoundType.MANGROVE_ROOTS).noOcclusion().isSuffocating(BlockRegistry::never).isViewBlocking(BlockRegistry::never).noOcclusion().ignitedByLava()));
    /**
     * Identical to ROOTS apart from the light level.
     */
    public static final DeferredBlock<Block> GLOWING_ROOTS = registerBlock("glowing_roots", () -> new MangroveRootsBlock(BlockBehaviour.Properties.of().mapColor(MapColor.DIRT).instrument(NoteBlockInstrument.BASS).strength(0.7F).sound(SoundType.MANGROVE_ROOTS).noOcclusion().isSuffocating(BlockRegistry::never).isViewBlocking(BlockRegistry::never).noOcclusion().ignitedByLava().lightLevel((state) -> {
        // Ignores the state, so every state of the glowing roots emits light level 7.
        return 7;
    })));


    /**
     * Adds the entry to BLOCKS first, then hands the returned handle to registerBlockItem, so that
     * the item supplier can resolve the block later. Returns the same handle that BLOCKS.register
     * gave back.
     */
    private static <T extends Block> DeferredBlock<T> registerBlock(String name, Supplier<T> block) {
        DeferredBlock<T> toReturn = BLOCKS.register(name, block);
        if(block instanceof BushBlock
                || block instanceof DeerPostBlock
                || block instanceof DeerPostBlock.DeerBlockComponent
                || block instanceof WaterCarpet) {
        } else {
            // Uses the block's own name, so the item id equals the block id.
            registerBlockItem(name, toReturn);
        }
        // Callers store this handle in a static field. It resolves to a block only after BLOCKS
        // has fired.
        return toReturn;
    }

    /**
     * Takes the handle rather than the block, because at this point the block has not been built
     * yet.
     */
    private static <T extends Block> void registerBlockItem(String name, DeferredBlock<T> block) {
        // block.get() runs inside the item supplier, which works because items are registered
        // after blocks. The BlockItem gets default item properties.
        ItemRegistry.ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
    }

    /**
     * Its signature matches the state, level and position predicate used by isSuffocating,
     * isViewBlocking and isRedstoneConductor, so it can be passed as a method reference to all
     * three.
     */
    private static boolean never(BlockState state, BlockGetter level, BlockPos pos) {
        // Returns false whatever the state or position, which switches the property off for every
        // state of the block.
        return false;
    }
}

/*
 * Generates blockstate, block model and item model JSON for the mod's blocks. The data generator
 * calls registerStatesAndModels once, and it hands each block to a helper that picks the model
 * shape: cross models for bushes, cube_all for full blocks, and vanilla-parented templates for
 * dripstone and roots. Stairs and slabs get blockstates from the base provider but no item model,
 * so the later blockItem calls point their items at the generated block models. Texture paths come
 * from each block's registry name, so a texture file with the matching name is expected under
 * block/.
 */
package com.pelvitix.witcherworld.common.datagen;

import com.pelvitix.witcherworld.core.registry.BlockRegistry;

import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DripstoneThickness;
import net.neoforged.neoforge.client.model.generators.BlockModelBuilder;
import net.neoforged.neoforge.client.model.generators.BlockStateProvider;
import net.neoforged.neoforge.client.model.generators.ConfiguredModel;
import net.neoforged.neoforge.client.model.generators.ModelFile;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.registries.DeferredBlock;

public class ModBlockStateProvider extends BlockStateProvider {

    public ModBlockStateProvider(PackOutput output, ExistingFileHelper exFileHelper) {
        super(output, "witcherworld", exFileHelper);
    }

    @Override
    protected void registerStatesAndModels() {
        // Bushes get only a blockstate and a cutout cross model; no item model is written for them
        // here.
        simpleBush(BlockRegistry.WOLFSBANE);
        simpleBush(BlockRegistry.WHITE_MYRTEL);
        simpleBush(BlockRegistry.RANOGRIN);
        simpleBush(BlockRegistry.BLOWBALL);
        simpleBush(BlockRegistry.GINATIA);
        simpleBush(BlockRegistry.ARENARIA);
        simpleBush(BlockRegistry.CELANDINE);
        simpleBush(BlockRegistry.BALISSE);
        // Each full block gets a cube_all model that uses block/<name> on every face, plus an item
        // model that parents it.
        blockWithItem(BlockRegistry.DARK_BRICKS);
        blockWithItem(BlockRegistry.MOSSY_DARK_BRICKS_1);
        blockWithItem(BlockRegistry.MOSSY_DARK_BRICKS_2);
        blockWithItem(BlockRegistry.WHITE_BRICKS);


        // The texture is the base brick block's texture, so stairs match their base block; the
        // model files take the stair block's own name.
        stairsBlock(BlockRegistry.DARK_BRICKS_STAIRS.get(),blockTexture(BlockRegistry.DARK_BRICKS.get()));
        stairsBlock(BlockRegistry.MOSSY_DARK_BRICKS_1_STAIRS.get(),blockTexture(BlockRegistry.MOSSY_DARK_BRICKS_1.get()));
        stairsBlock(BlockRegistry.MOSSY_DARK_BRICKS_2_STAIRS.get(),blockTexture(BlockRegistry.MOSSY_DARK_BRICKS_2.get()));
        stairsBlock(BlockRegistry.WHITE_BRICKS_STAIRS.get(),blockTexture(BlockRegistry.WHITE_BRICKS.get()));
        // The second argument is the double-slab model location. blockTexture of a full block
        // gives witcherworld:block/<name>, which is the same path as the cube_all model that
        // blockWithItem writes for that block, so a double slab renders as the full block. For
        // example, DARK_BRICKS_SLAB doubled uses witcherworld:block/dark_bricks.
        slabBlock(BlockRegistry.DARK_BRICKS_SLAB.get(),blockTexture(BlockRegistry.DARK_BRICKS.get()),blockTexture(BlockRegistry.DARK_BRICKS.get()));
        slabBlock(BlockRegistry.MOSSY_DARK_BRICKS_1_SLAB.get(),blockTexture(BlockRegistry.MOSSY_DARK_BRICKS_1.get()),blockTexture(BlockRegistry.MOSSY_DARK_BRICKS_1.get()));
        slabBlock(BlockRegistry.MOSSY_DARK_BRICKS_2_SLAB.get(),blockTexture(BlockRegistry.MOSSY_DARK_BRICKS_2.get()),blockTexture(BlockRegistry.MOSSY_DARK_BRICKS_2.get()));
        slabBlock(BlockRegistry.WHITE_BRICKS_SLAB.get(),blockTexture(BlockRegistry.WHITE_BRICKS.get()),blockTexture(BlockRegistry.WHITE_BRICKS.get()));



        // stairsBlock and slabBlock write no item models, so each item here is pointed at the
        // block model named after its registry path. For stairs that is the straight model, and
        // for slabs it is the bottom-half model.
        blockItem(BlockRegistry.DARK_BRICKS_STAIRS);
        blockItem(BlockRegistry.MOSSY_DARK_BRICKS_2_STAIRS);
        blockItem(BlockRegistry.MOSSY_DARK_BRICKS_1_STAIRS);
        blockItem(BlockRegistry.WHITE_BRICKS_STAIRS);
        blockItem(BlockRegistry.WHITE_BRICKS_SLAB);
        blockItem(BlockRegistry.MOSSY_DARK_BRICKS_1_SLAB);
        blockItem(BlockRegistry.MOSSY_DARK_BRICKS_2_SLAB);
        blockItem(BlockRegistry.DARK_BRICKS_SLAB);

        blockWithItem(BlockRegistry.DEEPSLATE_SILVEROREBLOCK);
        blockWithItem(BlockRegistry.DEEPSLATE_DARKIRONOREBLOCK);
        blockWithItem(BlockRegistry.DEEPSLATE_METEORITEOREBLOCK);
        blockWithItem(BlockRegistry.DEEPSLATE_SULFUROREBLOCK);


        createStoneDripstoneBS();
        createDeepslateDripstoneBS();

        roots(BlockRegistry.ROOTS);
        roots(BlockRegistry.GLOWING_ROOTS);

    }

    /**
     * Maps every combination of vertical direction and dripstone thickness to its own model. Each
     * model is parented on the vanilla pointed dripstone model with the same suffix and retextured
     * through its cross texture. For example, up with tip gives the suffix _up_tip, the model
     * stone_dripstone_up_tip, the parent minecraft:block/pointed_dripstone_up_tip and the texture
     * witcherworld:block/stone_dripstone_up_tip. getValue throws if the block lacks either
     * property.
     */
    private void createStoneDripstoneBS() {
        getVariantBuilder(BlockRegistry.STONE_DRIPSTONE.get()).forAllStates(state -> {
            Direction direction = state.getValue(BlockStateProperties.VERTICAL_DIRECTION);
            DripstoneThickness thickness = state.getValue(BlockStateProperties.DRIPSTONE_THICKNESS);
            String suffix = "_" + direction.getSerializedName() + "_" + thickness.getSerializedName();
            ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("witcherworld", "block/stone_dripstone" + suffix);

            ModelFile model = models()
                    .withExistingParent("stone_dripstone" + suffix, mcLoc("block/pointed_dripstone" + suffix))
                    .texture("cross", texture)
                    .renderType("cutout");

            return ConfiguredModel.builder().modelFile(model).build();
        });
    }

    /**
     * Uses the same scheme as the stone variant with deepslate_dripstone names. A change to the
     * suffix format has to be made in both methods so that models and textures keep matching.
     */
    private void createDeepslateDripstoneBS() {
        getVariantBuilder(BlockRegistry.DEEPSLATE_DRIPSTONE.get()).forAllStates(state -> {
            Direction direction = state.getValue(BlockStateProperties.VERTICAL_DIRECTION);
            DripstoneThickness thickness = state.getValue(BlockStateProperties.DRIPSTONE_THICKNESS);
            String suffix = "_" + direction.getSerializedName() + "_" + thickness.getSerializedName();
            ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("witcherworld", "block/deepslate_dripstone" + suffix);

            ModelFile model = models()
                    .withExistingParent("deepslate_dripstone" + suffix, mcLoc("block/pointed_dripstone" + suffix))
                    .texture("cross", texture)
                    .renderType("cutout");

            return ConfiguredModel.builder().modelFile(model).build();
        });
    }


    /**
     * Writes an item model and a blockstate from the same model definition, named after the
     * block's registry path and parented on the vanilla mangrove roots model. The unqualified
     * "block/mangrove_roots" resolves to the minecraft namespace. For a path of roots, the
     * textures are witcherworld:block/roots_side and witcherworld:block/roots_top.
     */
    private void roots(DeferredBlock<Block> blockRegistryObject){
        simpleBlockItem(blockRegistryObject.get(),
                models().withExistingParent(BuiltInRegistries.BLOCK.getKey(blockRegistryObject.get()).getPath(),
                                "block/mangrove_roots")
                        .texture("side", blockTexture(blockRegistryObject.get()).withSuffix("_side"))
                        .texture("top", blockTexture(blockRegistryObject.get()).withSuffix("_top"))
                        .renderType("cutout"));

        simpleBlock(blockRegistryObject.get(),
                models().withExistingParent(BuiltInRegistries.BLOCK.getKey(blockRegistryObject.get()).getPath(),
                                "block/mangrove_roots")
                        .texture("side", blockTexture(blockRegistryObject.get()).withSuffix("_side"))
                        .texture("top", blockTexture(blockRegistryObject.get()).withSuffix("_top"))
                        .renderType("cutout"));
    }
    /**
     * Builds the same cutout cross model as simpleBush, but accepts any block type.
     */
    private void saplingBlock(DeferredBlock<Block> blockRegistryObject) {
        simpleBlock(blockRegistryObject.get(), models().cross(BuiltInRegistries.BLOCK.getKey(blockRegistryObject.get()).getPath(), blockTexture(blockRegistryObject.get())).renderType("cutout"));
    }
    private void simpleBush(DeferredBlock<BushBlock> blockRegistryObject) {
        simpleBlock(blockRegistryObject.get(), models().cross(BuiltInRegistries.BLOCK.getKey(blockRegistryObject.get()).getPath(), blockTexture(blockRegistryObject.get())).renderType("cutout"));
    }

    /**
     * Parents on the vanilla leaves model, fills its "all" texture with block/<name> and adds a
     * matching item model.
     */
    private void leavesBlock(DeferredBlock<Block> blockRegistryObject) {
        simpleBlockWithItem(blockRegistryObject.get(), models().singleTexture(BuiltInRegistries.BLOCK.getKey(blockRegistryObject.get()).getPath(),
                ResourceLocation.parse("minecraft:block/leaves"), "all", blockTexture(blockRegistryObject.get())).renderType("cutout"));
    }

    private void blockWithItem(DeferredBlock<?> deferredBlock) {
        simpleBlockWithItem(deferredBlock.get(), cubeAll(deferredBlock.get()));
    }

    /**
     * UncheckedModelFile skips the existence check, so the referenced block model has to be
     * written elsewhere in this run or already exist in resources.
     */
    private void blockItem(DeferredBlock<?> deferredBlock) {
        this.simpleBlockItem(deferredBlock.get(), new ModelFile.UncheckedModelFile("witcherworld:block/" + deferredBlock.getId().getPath()));
    }
    /**
     * Appends the suffix to the model path; for example, "_inventory" points the item at
     * witcherworld:block/<name>_inventory.
     */
    private void blockItem(DeferredBlock<?> deferredBlock, String appendix) {
        this.simpleBlockItem(deferredBlock.get(), new ModelFile.UncheckedModelFile("witcherworld:block/" +
                deferredBlock.getId().getPath() + appendix));
    }
}

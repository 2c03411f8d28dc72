// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.model.generators.BlockStateProvider: only what WitcherWorld uses.
package net.neoforged.neoforge.client.model.generators;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Writes the block models, item models and block states it is asked for: assets/&lt;namespace&gt;/models/... and
 * assets/&lt;namespace&gt;/blockstates/&lt;block path&gt;.json ({"variants": {state: model}}).
 */
public abstract class BlockStateProvider implements DataProvider {
    private static final String[] FACINGS = {"north", "south", "west", "east"};
    private static final int[] FACING_Y = {270, 90, 180, 0};
    private static final String[] STAIR_SHAPES = {"straight", "inner_left", "inner_right", "outer_left", "outer_right"};

    private final PackOutput output;
    private final String modid;
    private final BlockModelProvider blockModels;
    private final ItemModelProvider itemModels;
    protected final Map<Block, JsonObject> registeredBlocks = new LinkedHashMap<>();

    public BlockStateProvider(PackOutput output, String modid, ExistingFileHelper exFileHelper) {
        this.output = output;
        this.modid = modid;
        this.blockModels = new BlockModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
        this.itemModels = new ItemModelProvider(output, modid, exFileHelper) {
            @Override
            protected void registerModels() {
            }
        };
    }

    protected abstract void registerStatesAndModels();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        blockModels.generatedModels.clear();
        itemModels.generatedModels.clear();
        registeredBlocks.clear();
        registerStatesAndModels();
        return CompletableFuture.allOf(blockModels.generateAll(cache), itemModels.generateAll(cache),
                CompletableFuture.allOf(registeredBlocks.entrySet().stream().map(entry -> {
                    ResourceLocation id = key(entry.getKey());
                    return DataProvider.saveStable(cache, entry.getValue(),
                            output.getOutputFolder().resolve("assets/" + id.getNamespace() + "/blockstates/" + id.getPath() + ".json"));
                }).toArray(CompletableFuture[]::new)));
    }

    @Override
    public String getName() {
        return "Block States: " + modid;
    }

    public BlockModelProvider models() {
        return blockModels;
    }

    public ItemModelProvider itemModels() {
        return itemModels;
    }

    public ResourceLocation mcLoc(String name) {
        return ResourceLocation.withDefaultNamespace(name);
    }

    private ResourceLocation key(Block block) {
        return Objects.requireNonNull(BuiltInRegistries.BLOCK.getKey(block));
    }

    public ResourceLocation blockTexture(Block block) {
        ResourceLocation name = key(block);
        return ResourceLocation.fromNamespaceAndPath(name.getNamespace(), "block/" + name.getPath());
    }

    public ModelFile cubeAll(Block block) {
        return models().cubeAll(key(block).getPath(), blockTexture(block));
    }

    /**
     * This stub makes a new builder that replaces any state already kept for the block; NeoForge
     * returns the variant builder it already has.
     */
    public VariantBlockStateBuilder getVariantBuilder(Block block) {
        VariantBlockStateBuilder builder = new VariantBlockStateBuilder(block);
        registeredBlocks.put(block, builder.json);
        return builder;
    }

    public void simpleBlock(Block block, ModelFile model) {
        JsonObject variants = new JsonObject();
        variants.add("", new ConfiguredModel(model).toJson());
        registeredBlocks.put(block, variantsFile(variants));
    }

    public void simpleBlockItem(Block block, ModelFile model) {
        itemModels.getBuilder(key(block).getPath()).parent(model);
    }

    public void simpleBlockWithItem(Block block, ModelFile model) {
        simpleBlock(block, model);
        simpleBlockItem(block, model);
    }

    /** The vanilla stairs models (straight, inner, outer) and a variant for each facing, half and shape. */
    public void stairsBlock(StairBlock block, ResourceLocation texture) {
        String name = key(block).getPath();
        ModelFile[] models = {
                models().withExistingParent(name, mcLoc("block/stairs")).texture("bottom", texture).texture("top", texture).texture("side", texture),
                models().withExistingParent(name + "_inner", mcLoc("block/inner_stairs")).texture("bottom", texture).texture("top", texture).texture("side", texture),
                models().withExistingParent(name + "_outer", mcLoc("block/outer_stairs")).texture("bottom", texture).texture("top", texture).texture("side", texture)};
        JsonObject variants = new JsonObject();
        for (int f = 0; f < FACINGS.length; f++) {
            for (String half : new String[] {"bottom", "top"}) {
                for (String shape : STAIR_SHAPES) {
                    int y = FACING_Y[f];
                    if (shape.endsWith("_left")) {
                        y += 270;
                    }
                    if (!shape.equals("straight") && half.equals("top")) {
                        y += 90;
                    }
                    y %= 360;
                    ModelFile model = shape.equals("straight") ? models[0] : shape.startsWith("inner") ? models[1] : models[2];
                    int x = half.equals("bottom") ? 0 : 180;
                    variants.add("facing=" + FACINGS[f] + ",half=" + half + ",shape=" + shape,
                            new ConfiguredModel(model, x, y, x != 0 || y != 0).toJson());
                }
            }
        }
        registeredBlocks.put(block, variantsFile(variants));
    }

    /** The vanilla slab models (bottom, top) and the full block's model for the double slab. */
    public void slabBlock(SlabBlock block, ResourceLocation doubleSlab, ResourceLocation texture) {
        String name = key(block).getPath();
        JsonObject variants = new JsonObject();
        variants.add("type=bottom", new ConfiguredModel(models().withExistingParent(name, mcLoc("block/slab"))
                .texture("bottom", texture).texture("top", texture).texture("side", texture)).toJson());
        variants.add("type=top", new ConfiguredModel(models().withExistingParent(name + "_top", mcLoc("block/slab_top"))
                .texture("bottom", texture).texture("top", texture).texture("side", texture)).toJson());
        // Taken without a check here; NeoForge requires the double slab model to exist.
        variants.add("type=double", new ConfiguredModel(new ModelFile.UncheckedModelFile(doubleSlab)).toJson());
        registeredBlocks.put(block, variantsFile(variants));
    }

    static JsonObject variantsFile(JsonObject variants) {
        JsonObject json = new JsonObject();
        json.add("variants", variants);
        return json;
    }
}

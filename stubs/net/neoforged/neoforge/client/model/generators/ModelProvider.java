// Stand-in for NeoForge 21.1 net.neoforged.neoforge.client.model.generators.ModelProvider: only what WitcherWorld uses.
package net.neoforged.neoforge.client.model.generators;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/** Keeps the models it is asked to build, by id, and writes each to assets/&lt;namespace&gt;/models/&lt;path&gt;.json. */
public abstract class ModelProvider<T extends ModelBuilder<T>> implements DataProvider {
    protected final PackOutput output;
    protected final String modid;
    protected final String folder;
    protected final Function<ResourceLocation, T> factory;
    protected final ExistingFileHelper existingFileHelper;
    protected final Map<ResourceLocation, T> generatedModels = new LinkedHashMap<>();

    protected ModelProvider(PackOutput output, String modid, String folder, Function<ResourceLocation, T> factory, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
        this.folder = folder;
        this.factory = factory;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void registerModels();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        generatedModels.clear();
        registerModels();
        return generateAll(cache);
    }

    CompletableFuture<?> generateAll(CachedOutput cache) {
        return CompletableFuture.allOf(generatedModels.values().stream().map(model -> DataProvider.saveStable(cache, model.toJson(),
                output.getOutputFolder().resolve("assets/" + model.getLocation().getNamespace() + "/models/" + model.getLocation().getPath() + ".json")))
                .toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Models: " + modid;
    }

    public T getBuilder(String path) {
        ResourceLocation outputLoc = path.contains(":") ? ResourceLocation.parse(path) : ResourceLocation.fromNamespaceAndPath(modid, path);
        if (!outputLoc.getPath().contains("/")) outputLoc = ResourceLocation.fromNamespaceAndPath(outputLoc.getNamespace(), folder + "/" + outputLoc.getPath());
        // Unlike NeoForge, this stub does not track the id as generated with the
        // ExistingFileHelper, which goes unused here.
        return generatedModels.computeIfAbsent(outputLoc, factory);
    }

    public ResourceLocation mcLoc(String name) {
        return ResourceLocation.withDefaultNamespace(name);
    }

    public T withExistingParent(String name, String parent) {
        return withExistingParent(name, mcLoc(parent));
    }

    /**
     * The parent is wrapped unchecked here; NeoForge looks it up as an existing model file and
     * throws if it is absent.
     */
    public T withExistingParent(String name, ResourceLocation parent) {
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile(parent));
    }

    public T singleTexture(String name, ResourceLocation parent, String textureKey, ResourceLocation texture) {
        return withExistingParent(name, parent).texture(textureKey, texture);
    }

    public T cubeAll(String name, ResourceLocation texture) {
        return singleTexture(name, mcLoc("block/cube_all"), "all", texture);
    }

    public T cross(String name, ResourceLocation cross) {
        return singleTexture(name, mcLoc("block/cross"), "cross", cross);
    }
}

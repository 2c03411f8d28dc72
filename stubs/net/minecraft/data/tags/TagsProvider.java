// Stand-in for Minecraft 1.21.1 net.minecraft.data.tags.TagsProvider: only what WitcherWorld uses.
package net.minecraft.data.tags;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

/**
 * Data generation of one registry's tags: addTags fills them through tag(key), then each tag is written to
 * data/&lt;namespace&gt;/tags/&lt;registry path&gt;/&lt;path&gt;.json.
 */
public abstract class TagsProvider<T> implements DataProvider {
    /** One entry of a tag file: {"id": ..., "required": false} for optional entries. */
    public record TagEntry(ResourceLocation id, boolean required) {
        /**
         * An entry with required true leaves the field out and is written as {"id": ...}, while
         * the game's TagEntry codec writes a required entry as a bare id string and also handles
         * #tag references, which this record cannot hold.
         */
        public static final Codec<TagEntry> CODEC = RecordCodecBuilder.create(i -> i.group(
                ResourceLocation.CODEC.fieldOf("id").forGetter(TagEntry::id),
                Codec.BOOL.optionalFieldOf("required", true).forGetter(TagEntry::required)
        ).apply(i, TagEntry::new));
    }

    /** A tag file: its entries. */
    public record TagFile(List<TagEntry> values) {
        public static final Codec<TagFile> CODEC = RecordCodecBuilder.create(i -> i.group(
                TagEntry.CODEC.listOf().fieldOf("values").forGetter(TagFile::values)
        ).apply(i, TagFile::new));
    }

    protected final PackOutput output;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final String modId;
    protected final ExistingFileHelper existingFileHelper;
    private final Map<TagKey<T>, TagAppender<T>> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider,
            String modId, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected TagAppender<T> tag(TagKey<T> tag) {
        return builders.computeIfAbsent(tag, t -> createAppender());
    }

    protected TagAppender<T> createAppender() {
        return new TagAppender<>();
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cachedOutput) {
        return lookupProvider.thenCompose(provider -> {
            builders.clear();
            addTags(provider);
            String folder = Registries.tagsDirPath(registryKey);
            return CompletableFuture.allOf(builders.entrySet().stream().map(entry -> {
                ResourceLocation id = entry.getKey().location();
                return DataProvider.saveStable(cachedOutput, provider, TagFile.CODEC, new TagFile(entry.getValue().entries),
                        output.getOutputFolder().resolve("data/" + id.getNamespace() + "/" + folder + "/" + id.getPath() + ".json"));
            }).toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Tags for " + registryKey.location() + " mod id " + modId;
    }

    public static class TagAppender<T> {
        protected final List<TagEntry> entries = new ArrayList<>();

        public TagAppender<T> addOptional(ResourceLocation id) {
            entries.add(new TagEntry(id, false));
            return this;
        }
    }
}

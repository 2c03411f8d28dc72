// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.data.BlockTagsProvider: only what WitcherWorld uses.
package net.neoforged.neoforge.common.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import org.jetbrains.annotations.Nullable;

/** Data generation of block tags: addTags fills the tags through tag(key).add(block); the blocks are kept by tag. */
public abstract class BlockTagsProvider {
    protected final PackOutput output;
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final String modId;
    @Nullable
    protected final ExistingFileHelper existingFileHelper;
    private final Map<TagKey<Block>, IntrinsicTagAppender> builders = new LinkedHashMap<>();

    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
        this.existingFileHelper = existingFileHelper;
    }

    protected abstract void addTags(HolderLookup.Provider provider);

    protected IntrinsicTagAppender tag(TagKey<Block> tag) {
        return builders.computeIfAbsent(tag, t -> new IntrinsicTagAppender());
    }

    public static class IntrinsicTagAppender {
        private final List<Block> blocks = new ArrayList<>();

        public IntrinsicTagAppender add(Block... values) {
            blocks.addAll(Arrays.asList(values));
            return this;
        }
    }
}

// Stand-in for NeoForge 21.1 net.neoforged.neoforge.common.data.BlockTagsProvider: only what WitcherWorld uses.
package net.neoforged.neoforge.common.data;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import org.jetbrains.annotations.Nullable;

/** Data generation of block tags: addTags fills the tags through tag(key).add(block). */
public abstract class BlockTagsProvider extends TagsProvider<Block> {
    public BlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId, @Nullable ExistingFileHelper existingFileHelper) {
        super(output, Registries.BLOCK, lookupProvider, modId, existingFileHelper);
    }

    @Override
    protected IntrinsicTagAppender tag(TagKey<Block> tag) {
        return (IntrinsicTagAppender) super.tag(tag);
    }

    @Override
    protected IntrinsicTagAppender createAppender() {
        return new IntrinsicTagAppender();
    }

    public static class IntrinsicTagAppender extends TagsProvider.TagAppender<Block> {
        public IntrinsicTagAppender add(Block... values) {
            for (Block block : values) {
                entries.add(new TagsProvider.TagEntry(BuiltInRegistries.BLOCK.getKey(block), true));
            }
            return this;
        }
    }
}

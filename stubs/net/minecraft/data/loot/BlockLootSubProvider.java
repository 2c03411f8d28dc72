// Stand-in for Minecraft 1.21.1 net.minecraft.data.loot.BlockLootSubProvider: only what WitcherWorld uses.
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;

/**
 * Data generation of block loot tables: generate() adds one table per block, kept by block; every known block with
 * a loot table needs one. Silk touch and explosion decay are not modelled here.
 */
public abstract class BlockLootSubProvider implements LootTableSubProvider {
    protected final Set<Item> explosionResistant;
    protected final FeatureFlagSet enabledFeatures;
    protected final HolderLookup.Provider registries;
    protected final Map<Block, LootTable.Builder> map = new LinkedHashMap<>();

    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
        this.explosionResistant = explosionResistant;
        this.enabledFeatures = enabledFeatures;
        this.registries = registries;
    }

    protected abstract void generate();

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        map.clear();
        generate();
        // Unlike the game, this loop does not skip blocks whose feature flags are disabled, does
        // not emit a table shared by several blocks only once, and does not throw for tables added
        // for blocks it never reaches. So two blocks with the same loot table reach the output
        // twice.
        for (Block block : getKnownBlocks()) {
            ResourceKey<LootTable> table = block.getLootTable();
            if (!table.location().equals(ResourceLocation.withDefaultNamespace("empty"))) {
                LootTable.Builder builder = map.get(block);
                if (builder == null) {
                    throw new IllegalStateException("Missing loottable '" + table.location() + "' for '" + BuiltInRegistries.BLOCK.getKey(block) + "'");
                }
                output.accept(table, builder);
            }
        }
    }

    protected Iterable<Block> getKnownBlocks() {
        return BuiltInRegistries.BLOCK;
    }

    protected void add(Block block, LootTable.Builder table) {
        map.put(block, table);
    }

    protected void add(Block block, Function<Block, LootTable.Builder> factory) {
        add(block, factory.apply(block));
    }

    public void dropSelf(Block block) {
        add(block, createSingleItemTable(block));
    }

    public LootTable.Builder createSingleItemTable(ItemLike item) {
        // The game's single-item table also sets one roll and adds a survives-explosion condition
        // unless the item is in explosionResistant; this stub adds neither.
        return LootTable.lootTable().withPool(LootPool.lootPool().add(LootItem.lootTableItem(item)));
    }

    public static LootTable.Builder noDrop() {
        return LootTable.lootTable();
    }

    /** In the game: the block itself with silk touch, else the given entry; here the entry. */
    protected LootTable.Builder createSilkTouchDispatchTable(Block block, LootPoolEntryContainer.Builder<?> otherwise) {
        return LootTable.lootTable().withPool(LootPool.lootPool().add(otherwise));
    }

    protected LootTable.Builder createSingleItemTableWithSilkTouch(Block block, ItemLike item) {
        return createSilkTouchDispatchTable(block, LootItem.lootTableItem(item));
    }

    protected <T extends FunctionUserBuilder<T>> T applyExplosionDecay(ItemLike item, FunctionUserBuilder<T> builder) {
        return builder.unwrap();
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity: only what WitcherWorld uses.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

/** A container that may name a loot table to fill it; the table is kept and saved, and rolled into the container when a player first opens it. */
public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    protected ResourceKey<LootTable> lootTable;
    protected long lootTableSeed;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected boolean tryLoadLootTable(CompoundTag tag) {
        if (tag.contains("LootTable", 8)) {
            lootTable = ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.parse(tag.getString("LootTable")));
            lootTableSeed = tag.getLong("LootTableSeed");
            return true;
        }
        return false;
    }

    protected boolean trySaveLootTable(CompoundTag tag) {
        if (lootTable == null) return false;
        tag.putString("LootTable", lootTable.location().toString());
        if (lootTableSeed != 0L) tag.putLong("LootTableSeed", lootTableSeed);
        return true;
    }

    public void setLootTable(ResourceKey<LootTable> lootTable, long seed) {
        this.lootTable = lootTable;
        this.lootTableSeed = seed;
    }

    /** Fills the container from its loot table (once: the table is then forgotten), the opening player as the context's entity. */
    public void unpackLootTable(Player player) {
        if (lootTable != null && level != null && level.getServer() != null) {
            LootTable table = level.getServer().reloadableRegistries().getLootTable(lootTable);
            lootTable = null;
            LootParams.Builder params = new LootParams.Builder((ServerLevel) level).withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(worldPosition));
            // This stub does not add the player's luck to the loot parameters, unlike Minecraft,
            // which passes it so luck can sway the rolls, and also fires the generate-loot
            // advancement trigger for a server player.
            if (player != null) {
                params.withParameter(LootContextParams.THIS_ENTITY, player);
            }
            table.fill(this, params.create(), lootTableSeed);
            setChanged();
        }
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        unpackLootTable(inventory.player);
        return super.createMenu(containerId, inventory, player);
    }
}

/*
 * Server-side recovery timer for a place of power: tryGrant compares the level's game time with
 * the last grant, gives the effect and stamps the time, and the stamp is written to and read back
 * from NBT under LastUsed.
 */
package com.pelvitix.witcherworld.common.blocks.placeofpower;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Remembers when the place was last drawn from; it recovers after one in-game day.
 */
public abstract class PlaceOfPowerEntity extends BlockEntity {
    /**
     * 6000 ticks, five minutes at 20 ticks per second.
     */
    private static final int EFFECT_DURATION = 6000;
    private static final long RECOVERY_TIME = 24000L;
    /**
     * Starts one recovery period in the past so a new place works at once: at game time 0, 0 -
     * (-24000) = 24000, which is not below 24000.
     */
    private long lastUsed = -RECOVERY_TIME;

    protected PlaceOfPowerEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public boolean tryGrant(Player player, PlaceType placeType) {
        long now = this.level.getGameTime();
        if (now - this.lastUsed < RECOVERY_TIME) {
            return false;
        }
        this.lastUsed = now;
        player.addEffect(new MobEffectInstance(placeType.getEffect(), EFFECT_DURATION));
        // Marks the block entity dirty so the new stamp is saved.
        this.setChanged();
        return true;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        tag.putLong("LastUsed", this.lastUsed);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        // Data without the key keeps the default, leaving the place ready.
        if (tag.contains("LastUsed")) {
            this.lastUsed = tag.getLong("LastUsed");
        }
    }
}

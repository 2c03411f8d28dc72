/*
 * Defines a short-lived entity that holds players standing in its block. Every tick it damages
 * each player whose box touches its block. From tick 7 on, it also zeroes their velocity. On the
 * client it sends its spawn animation each tick. It discards itself after 120 plus duration ticks
 * and saves duration and an optional target UUID.
 */
package com.pelvitix.witcherworld.common.entity.mobs.leshen.roots;

import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class LeshenRoots extends Entity {
    public final LeshenRootsAnimationDispatcher dispatcher;
    /**
     * Extra lifetime added to a fixed 120 ticks; the default gives removal at tick 1020.
     */
    private int duration = 900;
    @Nullable
    private UUID targetUUID;

    public LeshenRoots(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.dispatcher = new LeshenRootsAnimationDispatcher();
    }

    public LeshenRoots(Level level) {
        this(EntityRegistry.LESHEN_ROOTS.get(), level);
    }


    public void setTarget(UUID pl){
        this.targetUUID = pl;
    }

    @Override
    public void tick() {
        super.tick();


        if (level().isClientSide) {
            this.dispatcher.spawn(this);
        }

        // The box covers exactly the entity's own block, so only players overlapping that one
        // block are affected.
        List<Player> pls = this.level().getEntitiesOfClass(Player.class, new AABB(this.blockPosition()));

        for (Player pl : pls){
            // The sound plays only if a player is present at tick 6, and once for each such
            // player.
            if (this.tickCount == 6){
                this.playSound(SoundRegistry.LESHEN_ROOTS.get());
            }

            if (this.tickCount >= 7) {
                pl.setDeltaMovement(Vec3.ZERO);
            }

            // Damage of 8 applies on every tick a player is inside, from the first tick onward.
            pl.hurt(pl.damageSources().generic(), 8);
        }


        if (this.tickCount >= 120 + duration) {
            this.discard();
            return;
        }

    }




    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {

    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // A tag without Duration reads as 0, so the roots would be removed at tick 120.
        this.duration = tag.getInt("Duration");
        if (tag.hasUUID("Target")) {
            this.targetUUID = tag.getUUID("Target");
        }
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Duration", this.duration);
        if (this.targetUUID != null) {
            tag.putUUID("Target", this.targetUUID);
        }

    }

    @Override
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        return new ClientboundAddEntityPacket(this, serverEntity);
    }
}

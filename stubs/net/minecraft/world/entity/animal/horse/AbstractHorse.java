// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.animal.horse.AbstractHorse: only what WitcherWorld uses.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import java.util.UUID;

public abstract class AbstractHorse extends Animal {
    protected SimpleContainer inventory = new SimpleContainer(2);
    protected boolean allowStandSliding;
    protected float playerJumpPendingScale;
    private boolean tame;
    private boolean eating;
    private UUID ownerUUID;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    public SimpleContainer getInventory() {
        return inventory;
    }

    public UUID getOwnerUUID() {
        return ownerUUID;
    }

    public void setOwnerUUID(UUID ownerUUID) {
        this.ownerUUID = ownerUUID;
    }

    public LivingEntity getOwner() {
        UUID owner = getOwnerUUID();
        return owner == null ? null : level().getPlayerByUUID(owner);
    }

    public boolean isSaddled() {
        return !inventory.getItem(0).isEmpty();
    }

    /**
     * The stack is just stored and the sound source is ignored; Minecraft also plays the saddle
     * sound.
     */
    public void equipSaddle(ItemStack stack, SoundSource soundSource) {
        inventory.setItem(0, stack);
    }

    protected void doPlayerRide(Player player) {
        if (!level().isClientSide) {
            player.setYRot(getYRot());
            player.setXRot(getXRot());
            player.startRiding(this);
        }
    }

    /**
     * Empty here; Minecraft turns the horse with its rider and handles the jump.
     */
    protected void tickRidden(Player player, Vec3 travelVector) {
    }

    protected void executeRidersJump(float playerJumpPendingScale, Vec3 travelVector) {
    }

    public void setEating(boolean eating) {
        this.eating = eating;
    }

    /**
     * Empty in this stub; Minecraft's horse rears here.
     */
    public void standIfPossible() {
    }

    @Override
    protected void positionRider(Entity passenger, MoveFunction moveFunction) {
        super.positionRider(passenger, moveFunction);
    }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return null;
    }

    /**
     * Always false here; Minecraft's horses eat items tagged as horse food.
     */
    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        // Minecraft also saves the saddle, temper and more.
        super.addAdditionalSaveData(tag);
        tag.putBoolean("Tame", tame);
        if (ownerUUID != null) {
            tag.putUUID("Owner", ownerUUID);
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        tame = tag.getBoolean("Tame");
        if (tag.hasUUID("Owner")) {
            ownerUUID = tag.getUUID("Owner");
        }
    }
}

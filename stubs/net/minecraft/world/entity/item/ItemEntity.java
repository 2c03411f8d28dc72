// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.item.ItemEntity: only what WitcherWorld uses.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import java.util.UUID;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay;
    private UUID target;
    private Entity thrower;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        setItem(stack);
    }

    /**
     * No synced stack here, unlike Minecraft.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack stack) {
        this.item = stack;
    }

    public void setPickUpDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    public void setThrower(Entity thrower) {
        this.thrower = thrower;
    }

    @Override
    public Entity getOwner() {
        return thrower;
    }

    public void setTarget(UUID target) {
        this.target = target;
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // Only the pickup delay is saved; Minecraft also saves the stack, age, health, owner and
        // thrower.
        pickupDelay = tag.getShort("PickupDelay");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putShort("PickupDelay", (short) pickupDelay);
    }
}

/*
 * Hitbox piece of a MagicShieldEntity that is never saved and forwards picking and damage to the
 * shield. On the server, each tick it finds projectiles in its box stretched along its view
 * vector. It removes those that have no owner or are fired while the shield has no owner. It also
 * removes those fired by anyone other than the shield's owner for whom WitcherUtil.areNotPremade
 * is true. IDimeritium projectiles are spared and may instead break the whole shield.
 */
package com.pelvitix.witcherworld.common.entity;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.core.WitcherUtil;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.entity.PartEntity;

public class MagicShieldPart extends PartEntity<MagicShieldEntity> {
    public final MagicShieldEntity parentMob;
    public final String name;
    private final EntityDimensions size;

    public MagicShieldPart(MagicShieldEntity pParent, String pName, float pWidth, float pHeight) {
        super(pParent);
        this.size = EntityDimensions.scalable(pWidth, pHeight);
        this.refreshDimensions();
        this.parentMob = pParent;
        this.name = pName;
    }

    protected void readAdditionalSaveData(CompoundTag pCompound) {
    }

    protected void addAdditionalSaveData(CompoundTag pCompound) {
    }

    public boolean isPickable() {
        return false;
    }

    @Nullable
    public ItemStack getPickResult() {
        return this.parentMob.getPickResult();
    }

    /**
     * Damage the part itself is invulnerable to is dropped; anything else is passed to the shield.
     */
    public boolean hurt(DamageSource pSource, float pAmount) {
        return this.isInvulnerableTo(pSource) ? false : this.parentMob.hurt(pSource, pAmount);
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {

    }



    @Override
    public void tick() {
        super.tick();

        if(this.level().isClientSide()) return;

        AABB attackAABB = new AABB(BlockPos.containing(this.getX() + this.getViewVector(1.0F).x, this.getY(), this.getZ() + this.getViewVector(1.0F).z))
                .inflate(1.0, 2.0, 0.0);


        // The box is the part's bounds extended one view-vector length ahead, so projectiles just
        // in front are caught as well as those inside.
        List<Projectile> projectiles = this.level().getEntitiesOfClass(Projectile.class, this.getBoundingBox().expandTowards(this.getViewVector(1.0F)));

       for(Projectile projectile : projectiles){
            Entity owner = projectile.getOwner();
           // If either the projectile or the shield has no owner, the projectile is affected
           // without the owner and team check.
           if(!(owner == null) && this.getParent().getOwner() != null) {
               if (this.getParent().getOwner() != owner && WitcherUtil.areNotPremade(this.getParent().getOwner(), owner)) {
                  applyEffect(projectile);
               }
           }else{
               applyEffect(projectile);
           }
       }

    }

    private void applyEffect(Projectile projectile){
        // An IDimeritium projectile is not discarded; it rolls breakBarrierProb and, on success,
        // discards the whole shield, whose remove override takes the parts with it.
        if(!(projectile instanceof IDimeritium)) projectile.discard();

        else{
            if(BjornLibUtil.probably(((IDimeritium) projectile).breakBarrierProb())){
                this.getParent().discard();
            }
        }
    }

    /**
     * Counts the parent shield as the same entity as this part.
     */
    public boolean is(Entity pEntity) {
        return this == pEntity || this.parentMob == pEntity;
    }

    /**
     * Throws if asked; a part has no spawn packet of its own.
     */
    public Packet<ClientGamePacketListener> getAddEntityPacket() {
        throw new UnsupportedOperationException();
    }

    public EntityDimensions getDimensions(Pose pPose) {
        return this.size;
    }

    public boolean shouldBeSaved() {
        return false;
    }



}

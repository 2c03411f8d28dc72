/*
 * Fireball spell projectile with a fixed lifetime that shows a fire particle trail on the client.
 * When it hits an entity, it deals spell damage based on the caster's attack damage and sets the
 * victim on fire. Gravity switches on halfway through its life. The fireball is discarded when its
 * time runs out, on any hit, or when getOwner returns null on the server. Only duration and the
 * landing flag are saved, so waitTime always starts at 10.
 */
package com.pelvitix.witcherworld.common.entity;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.events.PlayerLevelingHandler;
import com.pelvitix.witcherworld.common.skills.sorcerer.fire.SorcererFireBall;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ThrowableProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class FireBallProjectile extends AbstractBombSpell {

    /**
     * Total lifetime in ticks is waitTime + duration: with 10 and 50, the fireball lasts 60 ticks.
     */
    private int duration = 50;
    private int waitTime = 10;
    /**
     * Set once the projectile lands; it stops the client particle trail.
     */
    private boolean hitGround;


    public FireBallProjectile(EntityType<? extends ThrowableProjectile> type, Level world) {
        super(type, world);
    }


    public FireBallProjectile(Level world, LivingEntity player) {
        super(EntityRegistry.FIRE_BALL.get(), player, world);
    }

    @Override
    public void tick() {
        if(!this.level().isClientSide){
            if(this.getOwner() == null){
               this.discard(); //If the caster stop existing, we will discard the fireball
            }
        }
        // Client-only trail: a rising smoke puff, five short-lived wisps and, on roughly 40% of
        // ticks, a flame particle.
        if(level().isClientSide && !this.hitGround){

            ParticleBuilder.create(ParticleRegistry.SMOKE_PARTICLE).setColor(FastColor.ARGB32.red(0xFF3B36) / 255f, FastColor.ARGB32.green(0xFF3B36) / 255f, FastColor.ARGB32.blue(0xFF3B36) / 255f).setScale(0.25F).randomOffset(0.4).setLifetime(15).alwaysVisible().setVelocity(0, 0.1, 0).spawn(this.level(), this.getX(), this.getY() + 0.2F, this.getZ());

            ParticleBuilder.create(ParticleRegistry.WISP_PARTICLE)
                    .setColor(FastColor.ARGB32.red(0xFF3B36) / 255f, FastColor.ARGB32.green(0xFF3B36) / 255f, FastColor.ARGB32.blue(0xFF3B36) / 255f, FastColor.ARGB32.red(0xFFB163) / 255f, FastColor.ARGB32.green(0xFFB163) / 255f, FastColor.ARGB32.blue(0xFFB163) / 255f).setScale(0.4F).randomOffset(0.3).randomVelocity(0.2,0.1,0.2).setLifetime(1).alwaysVisible()
                    .repeat(this.level(), this.getX(), this.getY() + 0.2F, this.getZ(),5);

            if(this.random.nextFloat() <= 0.4){
                ParticleBuilder.create(ParticleRegistry.FLAME_PARTICLE).setColor(FastColor.ARGB32.red(0xFF3B36) / 255f, FastColor.ARGB32.green(0xFF3B36) / 255f, FastColor.ARGB32.blue(0xFF3B36) / 255f, FastColor.ARGB32.red(0xFFB163) / 255f, FastColor.ARGB32.green(0xFFB163) / 255f, FastColor.ARGB32.blue(0xFFB163) / 255f)
                        .setScale(0.2F).alwaysVisible().setLifetime(10).randomOffset(1).randomVelocity(0.3).spawn(this.level(), this.getX(), this.getY() + 0.2, this.getZ());
            }
        }
        // Halfway point: (10 + 50) / 2 = 30, so the fireball starts to drop from tick 30.
        if(tickCount >= (waitTime + duration) / 2){
            this.setNoGravity(false);
        }
        if(tickCount >= waitTime + duration){
            // Returning here keeps the superclass tick from moving a projectile that has already
            // been discarded.
            this.discard();
            return;
        }
        super.tick();
    }




    @Override
    protected void onHitBlock(BlockHitResult result) {
        if(this.inGround){
            this.hitGround = true;
        }
        // Only the server discards on a block hit.
        if(!level().isClientSide){
            this.discard();
        }
        super.onHitBlock(result);
    }

    @Override
    protected void onHitEntity(EntityHitResult hitResult) {
        super.onHitEntity(hitResult);
        Entity entity = hitResult.getEntity();

        // The owner, allies, and any hit with no resolvable owner take no damage, but the
        // projectile is discarded in every case.
        if (this.getOwner() != null && entity != this.getOwner() && WitcherUtil.areNotPremade(getOwner(), entity)) {
            // Starts from the owner's attack damage attribute, then adds the percentage value for
            // the caster's fire ball ability level when the caster has that ability.
            float dmg = (float)((LivingEntity)this.getOwner()).getAttribute(Attributes.ATTACK_DAMAGE).getValue();

            PlayerClassAttachment abs = this.getOwner().getData(AttachmentsRegistry.PLAYER_CLASS);
            if(abs != null && !abs.getAbility(SorcererFireBall.INSTANCE).isEmpty()){
                dmg = dmg + (float) BjornLibUtil.percentValue(SorcererFireBall.getPercentPerLevel(abs.getAbility(SorcererFireBall.INSTANCE).get().level), dmg);
            }

            // Stored in the victim's persistent data under "LastAttacker" so the owner can be
            // credited for the hit.
            hitResult.getEntity().getPersistentData().putUUID("LastAttacker", this.getOwner().getUUID());
            if(hitResult.getEntity() instanceof LivingEntity){
                PlayerLevelingHandler.addEntityAttacker((LivingEntity) hitResult.getEntity(), (Player) this.getOwner());
            }
            hitResult.getEntity().hurt(DamageTypeRegistry.causePlayerSpellDamage(hitResult.getEntity().registryAccess(), this.getOwner()), dmg);
            // Burns the victim for 5 seconds after the hit.
            hitResult.getEntity().igniteForSeconds(5.0f);
        }
        this.discard();
    }


    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        // A tag without "Duration" reads as 0, which leaves only the 10-tick waitTime as the
        // lifetime.
        this.duration = compound.getInt("Duration");
        this.hitGround = compound.getBoolean("hitGround");
        super.readAdditionalSaveData(compound);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        compound.putInt("Duration", this.duration);
        compound.putBoolean("hitGround", this.hitGround);

        super.addAdditionalSaveData(compound);
    }
}

/*
 * A short-lived, player-owned projectile that shoves things. On each server tick it sprays a
 * sideways line of air particles and places a light source. It knocks back, stuns and, if damage
 * is set, hurts the living entities it overlaps. Flying mobs that are off the ground are slammed
 * downward instead of pushed. On its first contact with an AARD_BREAKABLE block it breaks every
 * such block in a surrounding 5x5x5 cube. Callers set the reach through setRange and the damage
 * through the public damage field. The entity discards itself once tickCount reaches waitTime plus
 * duration, or at once when its owner is missing or not a Player.
 */
package com.pelvitix.witcherworld.common.entity;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.common.events.PlayerLevelingHandler;
import com.pelvitix.witcherworld.core.WitcherTags;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.CustomMobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;

import java.util.List;
import java.util.stream.Stream;

import mod.azure.azurelib.common.util.CommonUtils;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.FlyingMob;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.FlyingAnimal;
import net.minecraft.world.entity.animal.allay.Allay;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.EventHooks;

public class AardEntity extends Projectile {
    /**
     * This synced counter is read and written through getLifeTicks and setLifeTicks, and
     * defineSynchedData starts it at 280 (20 * 14).
     */
    private static final EntityDataAccessor<Integer> LIFE_TICKS = SynchedEntityData.defineId(AardEntity.class, EntityDataSerializers.INT);

    /**
     * setDefault restores defaultDuration to both duration and waitTime. The lifetime is their
     * sum, so with the defaults the entity is discarded once tickCount reaches 3 + 3 = 6.
     */
    private int defaultDuration = 3;
    private int duration = 3;
    private int waitTime = 3;
    /**
     * This is the base damage. At 0 the projectile only knocks back and stuns, and any positive
     * value adds intensity-scaled damage in tick.
     */
    public int damage = 0;
    /**
     * This holds the first block position hit; onHitBlock sets it once and never clears it.
     */
    private BlockPos po = null;
    public int getLifeTicks() {
        return this.getEntityData().get(LIFE_TICKS);
    }

    public void setLifeTicks(int lifeTicks) {
        this.getEntityData().set(LIFE_TICKS, lifeTicks);
    }

    public AardEntity(EntityType<? extends Projectile> entityType, Level level) {
        super((EntityType<? extends Projectile>) entityType, level);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        // CompoundTag.getInt returns 0 for a missing key. A tag without these keys therefore gives
        // a lifetime of 0, and the lifetime check discards the entity on its next tick.
        this.duration = tag.getInt("Duration");
        this.waitTime = tag.getInt("waitTime");
        this.damage = tag.getInt("Damage");
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        tag.putInt("Duration", this.duration);
        tag.putInt("waitTime", this.waitTime);
        tag.putInt("Damage", this.damage);
    }

    /**
     * The owner's entity id is sent as the spawn packet's data, or 0 when there is no owner.
     */
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        Entity entity = this.getOwner();
        return new ClientboundAddEntityPacket(this, serverEntity, entity == null ? 0 : entity.getId());
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(LIFE_TICKS, 20 * 14);
    }

    /**
     * This adds i - 1 to both fields, so i of 1 changes nothing. Calls accumulate: from the
     * defaults, setRange(3) gives 5 and 5 (lifetime 10 ticks), and a second setRange(3) gives 7
     * and 7. Call setDefault first to start again from 3.
     */
    public void setRange(int i) {
        this.duration += i - 1;
        this.waitTime += i - 1;
    }
    /**
     * This resets both lifetime fields to defaultDuration and the damage to 0, so setRange and
     * damage changes made afterwards start from a clean base.
     */
    public void setDefault(){
        this.duration = defaultDuration;
        this.waitTime = defaultDuration;
        this.damage = 0;
    }

    protected void onHitEntity(EntityHitResult hitResult) {
        if (!hitResult.getEntity().level().isClientSide) {
            if (hitResult.getEntity() instanceof LivingEntity entity) {
            }
        }
    }


    @Override
    protected void onHitBlock(BlockHitResult hitResult) {
        if (po == null) {
            po = hitResult.getBlockPos();
        }
        BlockState blockstate = this.level().getBlockState(hitResult.getBlockPos());
        // The persistent key "canDestroyBlocks" works as a once-only marker, because its mere
        // presence blocks further breaking even though its value is false. One projectile
        // therefore breaks blocks on at most one hit, and only when the struck block itself
        // carries the tag.
        if (!this.level().isClientSide && blockstate.is(WitcherTags.AARD_BREAKABLE) && !this.getPersistentData().contains("canDestroyBlocks")) {
            breakBlocks(hitResult.getBlockPos());
            this.getPersistentData().putBoolean("canDestroyBlocks", false);
        }
        super.onHitBlock(hitResult);
    }

    private void breakBlocks(BlockPos pos) {
        // The cube is inclusive with radius 2: a hit at (10, 64, 10) covers (8, 62, 8) to (12, 66,
        // 12), which is 125 positions. Each tagged block in it is destroyed without drops.
        Stream<BlockPos> pb = BlockPos.betweenClosedStream(pos.getX()-2, pos.getY()-2, pos.getZ()-2,pos.getX()+2, pos.getY()+2, pos.getZ()+2);
        pb.forEach(p -> {
            if(level().getBlockState(p).is(WitcherTags.AARD_BREAKABLE)){
                level().destroyBlock(p,false);
            }
        });
    }

    /**
     * This flag is set once the owner's yaw has been copied, so later ticks keep that first yaw.
     */
    boolean bol = false;

    public void tick() {
        if(!bol && this.getOwner()!=null) {
            this.setYRot(this.getOwner().getYRot());
            bol = true;
        }
        // Discarding here protects the casts of getOwner() to Player further down.
        if (this.getOwner() == null || !(this.getOwner() instanceof Player)) {
            discard();
            return;
        }


        if (!this.level().isClientSide) {
            // The loop runs 17 times and each pass spawns seven particles at the same offsets,
            // about 119 particles per server tick. The random offset of 0.2 spreads them apart.
            for (int i = 1; i < 18; i++) {
                // RX is the yaw in radians plus a wobble of up to ±0.25 rad that follows
                // cos(tickCount * 0.6662); at tickCount 0 the wobble is the full +0.25. The vector
                // (cos RX, sin RX) is at right angles to the facing of a Minecraft yaw, so the
                // offsets lay the particles across the path.
                final float RX = this.getYRot() * ((float) Math.PI / 180F) + Mth.cos((float)this.tickCount * 0.6662F) * 0.25F;
                final float YRot = Mth.cos(RX);
                final float YRot2 = Mth.sin(RX);


                // The centre particle sits half a block above the entity. The pairs below sit at
                // ±0.5, ±1.0 and ±1.5 blocks along the sideways vector, seven points in one line,
                // and all share the same two colours, scale 0.1 and lifetime 3.
                ParticleBuilder.create(ParticleRegistry.AIR_PARTICLE).setColor(FastColor.ARGB32.red(10408703) / 255f, FastColor.ARGB32.green(10408703) / 255f, FastColor.ARGB32.blue(10408703) / 255f, FastColor.ARGB32.red(15002111) / 255f, FastColor.ARGB32.green(15002111) / 255f, FastColor.ARGB32.blue(15002111) / 255f).setScale(0.1F).setLifetime(3).randomOffset(0.2D)
                        .spawnServer((ServerLevel) this.level(), this.getX(), this.getY() + 0.5D, this.getZ(), 0, 1);
                ParticleBuilder.create(ParticleRegistry.AIR_PARTICLE).setColor(FastColor.ARGB32.red(10408703) / 255f, FastColor.ARGB32.green(10408703) / 255f, FastColor.ARGB32.blue(10408703) / 255f, FastColor.ARGB32.red(15002111) / 255f, FastColor.ARGB32.green(15002111) / 255f, FastColor.ARGB32.blue(15002111) / 255f).setScale(0.1F).setLifetime(3).randomOffset(0.2D)
                        .spawnServer((ServerLevel) this.level(), this.getX() + (YRot * 0.5F), this.getY() + 0.5D, this.getZ() + (YRot2 * 0.5F), 0, 1);
                ParticleBuilder.create(ParticleRegistry.AIR_PARTICLE).setColor(FastColor.ARGB32.red(10408703) / 255f, FastColor.ARGB32.green(10408703) / 255f, FastColor.ARGB32.blue(10408703) / 255f, FastColor.ARGB32.red(15002111) / 255f, FastColor.ARGB32.green(15002111) / 255f, FastColor.ARGB32.blue(15002111) / 255f).setScale(0.1F).setLifetime(3).randomOffset(0.2D)
                        .spawnServer((ServerLevel) this.level(), this.getX() - (YRot * 0.5F), this.getY() + 0.5D, this.getZ() - (YRot2 * 0.5F), 0, 1);
                ParticleBuilder.create(ParticleRegistry.AIR_PARTICLE).setColor(FastColor.ARGB32.red(10408703) / 255f, FastColor.ARGB32.green(10408703) / 255f, FastColor.ARGB32.blue(10408703) / 255f, FastColor.ARGB32.red(15002111) / 255f, FastColor.ARGB32.green(15002111) / 255f, FastColor.ARGB32.blue(15002111) / 255f).setScale(0.1F).setLifetime(3).randomOffset(0.2D)
                        .spawnServer((ServerLevel) this.level(), this.getX() + (YRot * 1.0F), this.getY() + 0.5D, this.getZ() + (YRot2 * 1.0F), 0, 1);
                ParticleBuilder.create(ParticleRegistry.AIR_PARTICLE).setColor(FastColor.ARGB32.red(10408703) / 255f, FastColor.ARGB32.green(10408703) / 255f, FastColor.ARGB32.blue(10408703) / 255f, FastColor.ARGB32.red(15002111) / 255f, FastColor.ARGB32.green(15002111) / 255f, FastColor.ARGB32.blue(15002111) / 255f).setScale(0.1F).setLifetime(3).randomOffset(0.2D)
                        .spawnServer((ServerLevel) this.level(), this.getX() - (YRot * 1.0F), this.getY() + 0.5D, this.getZ() - (YRot2 * 1.0F), 0, 1);
                ParticleBuilder.create(ParticleRegistry.AIR_PARTICLE).setColor(FastColor.ARGB32.red(10408703) / 255f, FastColor.ARGB32.green(10408703) / 255f, FastColor.ARGB32.blue(10408703) / 255f, FastColor.ARGB32.red(15002111) / 255f, FastColor.ARGB32.green(15002111) / 255f, FastColor.ARGB32.blue(15002111) / 255f).setScale(0.1F).setLifetime(3).randomOffset(0.2D)
                        .spawnServer((ServerLevel) this.level(), this.getX() + (YRot * 1.5D), this.getY() + 0.5D, this.getZ() + (YRot2 * 1.5D), 0, 1);
                ParticleBuilder.create(ParticleRegistry.AIR_PARTICLE).setColor(FastColor.ARGB32.red(10408703) / 255f, FastColor.ARGB32.green(10408703) / 255f, FastColor.ARGB32.blue(10408703) / 255f, FastColor.ARGB32.red(15002111) / 255f, FastColor.ARGB32.green(15002111) / 255f, FastColor.ARGB32.blue(15002111) / 255f).setScale(0.1F).setLifetime(3).randomOffset(0.2D)
                        .spawnServer((ServerLevel) this.level(), this.getX() - (YRot * 1.5D), this.getY() + 0.5D, this.getZ() - (YRot2 * 1.5D), 0, 1);
            }
            boolean isInsideWaterBlock = this.level().isWaterAt(this.blockPosition());
            CommonUtils.spawnLightSource(this, isInsideWaterBlock);
        }
        // The entity scan runs on both sides, but every effect below is gated to the server by the
        // vec3 check.
        List<LivingEntity> ent = this.level().getEntitiesOfClass(LivingEntity.class, this.getBoundingBox());
        for (LivingEntity en : ent) {
            if (en != this.getOwner()) {
                // The owner is skipped, and so is any entity for which WitcherUtil.areNotPremade
                // returns false.
                if (WitcherUtil.areNotPremade(this.getOwner(), en))
                {

                    // A knockback resistance of 0.4 gives a scale of 0.6 and a push length of 2.4
                    // * 0.6 = 1.44. A resistance of 1 or more gives 0.
                    double knockbackScale = Math.max(0.0, 1.0 - en.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
                    // Only the horizontal part of the velocity sets the direction. A zero vector,
                    // from no horizontal motion or full resistance, fails the length check below,
                    // so such an entity gets no stun, damage or push.
                    Vec3 vec3 = this.getDeltaMovement().multiply(1.0, 0.0, 1.0).normalize().scale(2.4 * knockbackScale);

                    if (vec3.lengthSqr() > 0.0 && !this.level().isClientSide) {


                        // Flyers are recognised by these three types and are affected only while
                        // in the air. A flyer standing on the ground gets nothing.
                        if ((en instanceof FlyingAnimal) || (en instanceof FlyingMob) || (en instanceof Allay)) {
                            // Airborne flyers are slammed down instead of pushed away
                            if (!en.onGround()) {
                                float boostStun = 0;


                                if (damage > 0) {
                                    boostStun = 0;
                                    // Each of the two owner attributes adds a percentage of the
                                    // base damage. For example, damage 10 with SIGN_INTENSITY 50
                                    // and AARD_SIGN_INTENSITY 20 gives 5 + 2 = 7 extra, 17 in
                                    // total. Mobs of the "aard" type add 3 more damage and 20 more
                                    // stun ticks.
                                    float boostedDmg = (float) (((Player) this.getOwner()).getAttribute(AttributeRegistry.SIGN_INTENSITY).getValue() * damage / 100);
                                    boostedDmg += (float) (((Player) this.getOwner()).getAttribute(AttributeRegistry.AARD_SIGN_INTENSITY).getValue() * damage / 100);
                                    if (CustomMobTypesRegistry.isCustomTagMob(en, "aard")) {
                                        boostedDmg += 3;
                                        boostStun += 20;
                                    } else if (MobTypesRegistry.isMobType(en, "aard")) {
                                        boostedDmg += 3;
                                        boostStun += 20;
                                    }

                                    float newdmg = damage + boostedDmg;
                                    // The owner is recorded as attacker, in persistent data and in
                                    // the leveling handler, before the hurt call.
                                    en.getPersistentData().putUUID("LastAttacker",this.getOwner().getUUID());
                                    PlayerLevelingHandler.addEntityAttacker(en,(Player) this.getOwner());
                                    en.hurt(DamageTypeRegistry.causePlayerSpellDamage(this.registryAccess(),this.getOwner()), newdmg);
                                }

                                // The flyer gets a strong downward push and AARD at amplifier 1
                                // for 80 ticks, or 100 ticks for "aard"-type mobs. This repeats on
                                // every tick the flyer overlaps.
                                en.push(0, -10, 0);
                                en.addEffect(new MobEffectInstance(EffectRegistry.AARD, (int) (80 + boostStun), 1, false, false, true));
                            }
                        } else if (!(en instanceof Vex)) {

                            float boostStun = 0;

                            // The stun chance on each overlapping tick is 1 in prob. That is 1 in
                            // 8 normally and 1 in 2 for "aard"-type mobs, which are also stunned
                            // for 65 ticks instead of 45.
                            int prob = 8;
                            if (CustomMobTypesRegistry.isCustomTagMob(en, "aard")) {
                                boostStun += 20;
                                prob -= 6;
                            } else if (MobTypesRegistry.isMobType(en, "aard")) {
                                boostStun += 20;
                                prob -= 6;
                            }
                            if (this.level().random.nextInt(prob) == 0) {
                                en.addEffect(new MobEffectInstance(EffectRegistry.AARD, (int) (45 + boostStun), 1, false, false, true));
                            }
                            if (damage > 0) {
                                // The damage formula matches the flyer branch but adds no stun
                                // bonus: base plus percentages from both intensity attributes,
                                // plus 3 for "aard"-type mobs.
                                float boostedDmg = (float) (((Player) this.getOwner()).getAttribute(AttributeRegistry.SIGN_INTENSITY).getValue() * damage / 100);
                                boostedDmg += (float) (((Player) this.getOwner()).getAttribute(AttributeRegistry.AARD_SIGN_INTENSITY).getValue() * damage / 100);
                                if (CustomMobTypesRegistry.isCustomTagMob(en, "aard")) {
                                    boostedDmg += 3;
                                } else if (MobTypesRegistry.isMobType(en, "aard")) {
                                    boostedDmg += 3;
                                }

                                float newdmg = damage + boostedDmg;
                                en.getPersistentData().putUUID("LastAttacker",this.getOwner().getUUID());
                                PlayerLevelingHandler.addEntityAttacker(en,(Player) this.getOwner());
                                en.hurt(DamageTypeRegistry.causePlayerSpellDamage(this.registryAccess(),this.getOwner()), newdmg);
                            }


                            if(getOwner()==null){
                                discard();
                            }
                            // boostedPush already holds 0.1, plus 0.001 per point of each
                            // intensity attribute, and newpush adds another 0.1. With
                            // SIGN_INTENSITY 50 and AARD_SIGN_INTENSITY 20 that gives 0.1 + 0.05 +
                            // 0.02 = 0.17, so an upward push of 0.27.
                            float boostedPush = (float) (0.1 + ((Player) this.getOwner()).getAttribute(AttributeRegistry.SIGN_INTENSITY).getValue() * 0.1 / 100);
                            boostedPush += (float) (((Player) this.getOwner()).getAttribute(AttributeRegistry.AARD_SIGN_INTENSITY).getValue() * 0.1 / 100);
                            float newpush = (float) (0.1 + boostedPush);

                            // The horizontal components come from the scaled knockback vector. The
                            // push is applied again on every tick the target stays inside the
                            // bounding box.
                            en.push(vec3.x, newpush, vec3.z);
                        }


                    }
                }
            }
        }

        // This sweeps the movement vector for block or entity hits, filtered by canHitEntity.
        // onHit then passes the hit to onHitBlock or onHitEntity unless NeoForge's impact event
        // cancels it.
        HitResult hitresult = ProjectileUtil.getHitResultOnMoveVector(this, target->{return this.canHitEntity(target);});
        if (hitresult.getType() != HitResult.Type.MISS && !EventHooks.onProjectileImpact(this, hitresult)) {
            this.onHit (hitresult);
        }
        if (this.tickCount >= this.waitTime + this.duration) {
            this.discard();
        } else {
            Vec3 vec3 = this.getDeltaMovement();


        // The entity moves itself by 0.3 of its velocity before calling super.tick().
        this.setPos(this.getX() + vec3.x * 0.3F, this.getY() + vec3.y * 0.3F, this.getZ() + vec3.z * 0.3F);
        super.tick();
        }
    }

}

/*
 * Implements an Old Blood dash. A successful cast boosts the caster's horizontal velocity and, if
 * Penitence is learned, sends damage rays at nearby visible living entities. The movement part
 * runs only on the logical client and is tracked in two static fields. The per-tick handler counts
 * those fields down, restoring friction midway and clearing the dashing flag at the end. The chaos
 * cost, the optional rays and the cooldown of 100 sit outside the client check, and a failed cast
 * check falls back to the uncontrol check.
 */
package com.pelvitix.witcherworld.common.skills.human.elder.distortion;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.OldBloodClass;
import com.pelvitix.witcherworld.common.entity.ElderDashRay;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class ElderDash extends WitcherAbilityType {

    public static final int maxLevel = 1;
    private final static float DASH_DAMAGE = 5F;
    /**
     * These statics follow the dash of the local client player only.
     */
    public static boolean isDashing = false;
    public static int dashTimer = 0;
    public static final ElderDash INSTANCE = new ElderDash();

    public ElderDash() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_distortion"), null, maxLevel, 0, 15, AbilityType.AbilityCastType.SELF, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    // Counts the dash down, restoring friction partway through and ending the dash at zero
    @SubscribeEvent
    public void onEntityCollision(PlayerTickEvent.Pre event) {
        // Server ticks and other players' ticks are ignored because the static fields describe
        // only the local player's dash.
        if (!event.getEntity().level().isClientSide || event.getEntity() != Minecraft.getInstance().player) return;
        // The timer stops at -1, so after the dash ends neither branch below fires again until the
        // next cast resets it to 50.
        if (dashTimer>=0)dashTimer--;
        if (dashTimer == 30){
            // With dashTimer set to 50, friction comes back after 20 ticks of the client player.
            Minecraft.getInstance().player.setDiscardFriction(false);
        }if (dashTimer == 0 ){
            isDashing = false;
        }
    }

    @SubscribeEvent
    public void castSkillEvent(AbilityEvents.CastAbility event) {
        if (event.abilityType != this) return;
        PlayerClassAttachment classAttachment = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if (!(classAttachment.getActiveClass() instanceof OldBloodClass oldBlooded)) return;
        if (WitcherAbilityType.canOldBloodCastSpell(classAttachment, oldBlooded,event.player)) {
            // When the player has not actually learned this ability, nothing happens, not even the
            // cooldown.
            if (!classAttachment.getAbility(INSTANCE).isEmpty()){
                oldBlooded.setUncontrolValue(oldBlooded.getUncontrolValue()+1);
                // Movement changes and the timer run only on the logical client; on the server just
                // chaos and rays run.
                if (event.player.level().isClientSide) {
                    event.player.setNoGravity(false);
                    event.player.setDiscardFriction(true);
                    // Horizontal velocity is multiplied by 7.5 and vertical velocity is left
                    // alone. With friction discarded, the boost is not damped until the tick
                    // handler restores friction.
                    event.player.setDeltaMovement(event.player.getDeltaMovement().multiply(7.5, 1, 7.5));
                    isDashing = true;
                    dashTimer = 50;
                }

                oldBlooded.setChaos(event.player, oldBlooded.getChaos()- classAttachment.getAbility(INSTANCE).get().getCost());

                float boostDmg = 0;
                // Base ray damage is a third of the attack damage attribute; for example, 6 attack
                // damage gives 2.
                float dmg = (float) (event.player.getAttribute(Attributes.ATTACK_DAMAGE).getValue()/3f);
                if (classAttachment != null && !classAttachment.getAbility(Penitence.INSTANCE).isEmpty()) {
                    // Without PenitenceIntensity the search box extends 2 blocks on every axis.
                    AABB playerBoundingBox = event.player.getBoundingBox().inflate(2, 2, 2);
                    if (!classAttachment.getAbility(PenitenceIntensity.INSTANCE).isEmpty()){
                        int boost = PenitenceIntensity.getRangePerLevel(classAttachment.getAbility(PenitenceIntensity.INSTANCE).get().level);
                        // Only the horizontal reach grows. At PenitenceIntensity level 2 the box
                        // extends 2+3=5 blocks sideways and stays at 2 vertically, and a base
                        // damage of 2 gives boostDmg 2*50/100=1, so each ray deals 3 damage.
                        playerBoundingBox = event.player.getBoundingBox().inflate(2+boost, 2, 2+boost);
                        boostDmg = dmg*(PenitenceIntensity.getDmgPercentPerLevel(classAttachment.getAbility(PenitenceIntensity.INSTANCE).get().level))/100f;
                    }
                    if (event.player.getDeltaMovement() != Vec3.ZERO) {
                        List<LivingEntity> collidedEntities = event.player.level().getEntitiesOfClass(LivingEntity.class, playerBoundingBox);

                        int maxMobs = Penitence.getCountPerLevel(classAttachment.getAbility(Penitence.INSTANCE).get().level);
                        int i = 0;
                        for (LivingEntity collidedEntity : collidedEntities) {
                            // i counts only the rays actually spawned, so skipped entities (the
                            // caster, or ones out of sight) do not use up the Penitence target
                            // limit. A limit of 0 spawns no rays.
                            if (i == maxMobs) break;
                            if (collidedEntity != event.player && event.player.hasLineOfSight(collidedEntity)) {

                                ElderDashRay ray = new ElderDashRay(EntityRegistry.DASH_RAY.get(), event.player.level());
                                ray.setActiveAttackTarget(collidedEntity.getId());
                                ray.setTarget(collidedEntity);
                                ray.setPos(event.player.position());
                                ray.damage = dmg+boostDmg;
                                event.player.level().addFreshEntity(ray);
                                i++;
                            }
                        }
                    }
                }
                oldBlooded.setCd(100);

            }
        }else if (WitcherAbilityType.canOldBloodUncontrol(classAttachment, oldBlooded,event.player)) oldBlooded.uncontrolSpell(event.player);
    }
}

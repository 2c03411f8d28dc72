/*
 * Creates a burning area at a block the player is aiming at, as a BLOCK_TARGET ability that needs
 * SorcererFireBall.INSTANCE. On its own CastAbility event it checks for an active sorcerer class
 * and canSorcererCastSpell. It then ray-casts up to 25 blocks against block colliders and steps
 * one block out of the face that was hit. There it spawns a FireRain entity centred in that block.
 * Afterwards it sets a cooldown and deducts the ability's chaos cost.
 */
package com.pelvitix.witcherworld.common.skills.sorcerer.fire;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.SorcererClass;
import com.pelvitix.witcherworld.common.entity.FireRain;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class SorcererFireRain extends WitcherAbilityType {
    public static final int maxLevel = 5;

    public static final SorcererFireRain INSTANCE = new SorcererFireRain();

    public SorcererFireRain() {
        // Using FireBall's INSTANCE as the prerequisite means that class is initialised before
        // this one is built.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_fire_rain"), SorcererFireBall.INSTANCE, maxLevel, 20, 90f, AbilityType.AbilityCastType.BLOCK_TARGET, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Returns a percentage for a level; anything outside 1..5 falls back to 3.
     */
    public static int getPercentPerLevel(int level) {
        switch (level) {
            case 1: {
                return 3;
            }
            case 2: {
                return 5;
            }
            case 3: {
                return 13;
            }
            case 4: {
                return 25;
            }
            case 5: {
                return 45;
            }
        }
        return 3;
    }

    @SubscribeEvent
    public void castSkillEvent(AbilityEvents.CastAbility event) {
        if (event.abilityType == this) {
            PlayerClassAttachment playerClassAttachment = event.player.getData(AttachmentsRegistry.PLAYER_CLASS.get());
            if (!(playerClassAttachment.getActiveClass() instanceof SorcererClass sorcererClass)) return;
            if(!canSorcererCastSpell(playerClassAttachment, sorcererClass, event.player)) return;

            // Collision shapes decide what stops the ray, with a reach of 25 blocks.
            BlockHitResult blockHitResult = BjornLibUtil.getBlockHitResult(event.player.level(), event.player, 25d, ClipContext.Block.COLLIDER);
            BlockPos.MutableBlockPos point = new BlockPos.MutableBlockPos(blockHitResult.getBlockPos().getX(), blockHitResult.getBlockPos().getY(), blockHitResult.getBlockPos().getZ());
            // Stepping along the hit face moves the point into the open block next to the surface.
            // A hit on the top of (10, 64, 5) gives (10, 65, 5).
            point.move(blockHitResult.getDirection());

            FireRain fireRainEntity = new FireRain(event.player.level(), event.player);

            // Adding 0.5 centres the entity in that block, so the example above spawns at (10.5,
            // 65.5, 5.5).
            fireRainEntity.setPos(point.getX() + 0.5, point.getY() + 0.5, point.getZ() + 0.5);

            event.player.level().addFreshEntity(fireRainEntity);

            // Cooldown and chaos are charged only once the entity has been spawned.
            sorcererClass.setCd(setCoolDown(3));
            sorcererClass.setChaos(
                    event.player,
                    sorcererClass.getChaos() - playerClassAttachment.getAbility(SorcererFireRain.INSTANCE).get().getCost()
            );
        }
    }
}

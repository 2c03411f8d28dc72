/*
 * Block-targeted sorcerer spell that places a magic shield entity on the block face the player
 * looks at, turned the way the player faces. The shared INSTANCE registers itself on the NeoForge
 * event bus. For this ability and a sorcerer who passes the cast check, the cast handler spawns
 * the shield with a duration set by level. It then sets a cooldown of 2 and spends the chaos cost.
 */
package com.pelvitix.witcherworld.common.skills.sorcerer.barrier;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.SorcererClass;
import com.pelvitix.witcherworld.common.entity.MagicShieldEntity;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class SorcererMagicBarrier extends WitcherAbilityType {
    public static final int maxLevel = 5;
    public static final SorcererMagicBarrier INSTANCE = new SorcererMagicBarrier();

    public SorcererMagicBarrier() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_magic_barrier"), null, maxLevel, 0, 40f, AbilityType.AbilityCastType.BLOCK_TARGET, WitcherAbilityType.MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Maps skill level to shield duration, rising by one per level from 4 at level 1 to 8 at level
     * 5. Any other level gives 1, which is shorter than level 1.
     */
    public static int getDurationPerLevel(int level) {
        return switch (level) {
            case 1 -> 4;
            case 2 -> 5;
            case 3 -> 6;
            case 4 -> 7;
            case 5 -> 8;
            default -> 1;
        };
    }

    @SubscribeEvent
    public void castSkillEvent(AbilityEvents.CastAbility event){
        if(event.abilityType==this) {
            PlayerClassAttachment playerClassAttachment = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerClassAttachment.getActiveClass() instanceof SorcererClass sorcererClass && canSorcererCastSpell(playerClassAttachment, sorcererClass, event.player)) {

                BlockHitResult blockHitResult = BjornLibUtil.getBlockHitResult(event.player.level(), event.player, 15, ClipContext.Block.COLLIDER);
                BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(blockHitResult.getBlockPos().getX(), blockHitResult.getBlockPos().getY(), blockHitResult.getBlockPos().getZ());
                // Moves one block off the hit face, so a shield cast at a wall stands in the free
                // space in front of it rather than inside the wall.
                pos.move(blockHitResult.getDirection());
                MagicShieldEntity magicShieldEntity = new MagicShieldEntity(EntityRegistry.MAGIC_SHIELD.get(), event.player.level());
                // Centred on x and z but kept at that block's own y with no lift, unlike the
                // attraction orb's 2.5, so the shield sits at the bottom of the free space.
                magicShieldEntity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
                magicShieldEntity.setOwner(event.player);
                magicShieldEntity.setDuration(getDurationPerLevel(playerClassAttachment.getAbility(INSTANCE).get().level));
                // Both yaw and body yaw take the player's yaw, so the shield is turned the way the
                // caster is looking.
                magicShieldEntity.setYRot(event.player.getYRot());
                magicShieldEntity.setYBodyRot(event.player.getYRot());
                event.player.level().addFreshEntity(magicShieldEntity);

                sorcererClass.setCd(setCoolDown(2));
                sorcererClass.setChaos(event.player, sorcererClass.getChaos() - playerClassAttachment.getAbility(INSTANCE).get().getCost());
            }
        }
    }
}

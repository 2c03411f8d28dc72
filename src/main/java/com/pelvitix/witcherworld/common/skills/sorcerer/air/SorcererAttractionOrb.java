/*
 * Block-targeted sorcerer spell that spawns an attraction orb above the block face the player is
 * looking at. Building the shared INSTANCE registers it on the NeoForge event bus. Its cast
 * handler reacts only to cast events that carry this ability. For a sorcerer who passes the cast
 * check, it spawns the orb with a duration set by level, starts the class cooldown and spends the
 * chaos cost.
 */
package com.pelvitix.witcherworld.common.skills.sorcerer.air;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.SorcererClass;
import com.pelvitix.witcherworld.common.entity.AttractionOrb;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class SorcererAttractionOrb extends WitcherAbilityType {
    public static final int maxLevel = 5;
    /**
     * Building INSTANCE runs the constructor, which registers on the event bus. The constructor
     * also reads SorcererPush.INSTANCE, so that class is initialised first if it has not been
     * already.
     */
    public static final SorcererAttractionOrb INSTANCE = new SorcererAttractionOrb();

    public SorcererAttractionOrb() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_attraction_orb"), SorcererPush.INSTANCE, maxLevel, 18, 40.0f, AbilityType.AbilityCastType.BLOCK_TARGET, WitcherAbilityType.MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Maps skill level to orb duration, so level 4 gives 6. Level 0, negative levels and anything
     * above 5 fall to the default of 2, the same as level 1.
     */
    public static int getDurationPerLevel(int level) {
        return switch (level) {
            case 1 -> 2;
            case 2 -> 3;
            case 3 -> 4;
            case 4 -> 6;
            case 5 -> 8;
            default -> 2;
        };
    }

    @SubscribeEvent
    public void castSkillEvent(AbilityEvents.CastAbility event){
        if(event.abilityType==this) {
            PlayerClassAttachment playerClassAttachment = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerClassAttachment.getActiveClass() instanceof SorcererClass sorcererClass && canSorcererCastSpell(playerClassAttachment, sorcererClass, event.player)) {

                BlockHitResult blockHitResult = BjornLibUtil.getBlockHitResult(event.player.level(), event.player, 25, ClipContext.Block.COLLIDER);
                BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(blockHitResult.getBlockPos().getX(), blockHitResult.getBlockPos().getY(), blockHitResult.getBlockPos().getZ());
                // Steps one block out from the face that was hit, so the orb starts in the open
                // space beside it. Hitting the top of a block at y 64 gives y 65.
                pos.move(blockHitResult.getDirection());
                AttractionOrb attractionOrb = new AttractionOrb(event.player.level(), event.player);
                attractionOrb.setOwner(event.player);
                attractionOrb.setDuration(getDurationPerLevel(playerClassAttachment.getAbility(INSTANCE).get().level));
                // Centres the orb on x and z and lifts it 2.5 above that block, so a position of
                // (10, 65, -3) spawns the orb at (10.5, 67.5, -2.5).
                attractionOrb.setPos(pos.getX() + 0.5, pos.getY() + 2.5, pos.getZ() + 0.5);
                event.player.level().addFreshEntity(attractionOrb);

                // Cooldown and chaos are applied only inside the same guard as the spawn, so a
                // cast that fails the sorcerer check costs nothing.
                sorcererClass.setCd(setCoolDown(3));
                sorcererClass.setChaos(event.player, sorcererClass.getChaos() - playerClassAttachment.getAbility(INSTANCE).get().getCost());
            }
        }
    }
}

/*
 * Spawns an electric cloud entity, owned by the caster, above the block face they aim at within 8
 * blocks. The cast handler runs only for this ability, only with the sorcerer class active and
 * only if canSorcererCastSpell agrees. After spawning the cloud it sets the cooldown and subtracts
 * the ability's chaos cost.
 */
package com.pelvitix.witcherworld.common.skills.sorcerer.lighting;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.SorcererClass;
import com.pelvitix.witcherworld.common.entity.ElectricCloudEntity;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class SorcererElectricCloud extends WitcherAbilityType {

    /**
     * Casts an eletric cloud at your target location up to 8 block distance.
     */

    public static final int maxLevel = 5;
    public static final SorcererElectricCloud INSTANCE = new SorcererElectricCloud();

    public SorcererElectricCloud() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_electric_cloud"), null, maxLevel, 12, 60, AbilityType.AbilityCastType.BLOCK_TARGET, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Levels 1 to 5 give 20, 30, 40, 50 and 60. Any other level returns 20.
     */
    public static int getPercentPerLevel(int level) {
        switch (level) {
            case 1:
                return 20;
            case 2:
                return 30;
            case 3:
                return 40;
            case 4:
                return 50;
            case 5:
                return 60;
            default:
                return 20;
        }
    }


    @SubscribeEvent
    public void castSkillEvent(AbilityEvents.CastAbility event) {
        if (event.abilityType == this) {
            PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);

            if (playerAbilities.getActiveClass() instanceof SorcererClass sorcererClass)
                if (canSorcererCastSpell(playerAbilities, sorcererClass, event.player)) {
                    // The ray stops at block colliders at most 8 blocks away.
                    BlockHitResult hitResult = BjornLibUtil.getBlockHitResult(event.player.level(),event.player,8, ClipContext.Block.COLLIDER);
                    BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(hitResult.getBlockPos().getX(), hitResult.getBlockPos().getY(),hitResult.getBlockPos().getZ());
                    // Stepping one block along the hit face puts the position in the space beside
                    // the struck block, so hitting the top of a block at y 64 gives y 65.
                    pos.move(hitResult.getDirection());

                    ElectricCloudEntity cloud = new ElectricCloudEntity(event.player.level(), event.player);
                    // Centres the cloud on that block's x and z and lifts it 2 more blocks, so the
                    // y 65 example places it at 67.
                    cloud.setPos(pos.getX()+0.5,pos.getY()+2,pos.getZ()+0.5);
                    cloud.setOwner(event.player);
                    event.player.level().addFreshEntity(cloud);
                    sorcererClass.setCd(setCoolDown(3));
                    sorcererClass.setChaos(event.player, sorcererClass.getChaos()-playerAbilities.getAbility(INSTANCE).get().getCost());
                }
        }
    }
}

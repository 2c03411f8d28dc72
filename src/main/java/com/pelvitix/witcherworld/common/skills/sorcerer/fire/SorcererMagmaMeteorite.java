/*
 * Calls a magma meteorite down onto a block the player is aiming at, as a BLOCK_TARGET ability
 * with a fire-rain prerequisite. It responds only to its own CastAbility event, and only for an
 * active sorcerer that passes canSorcererCastSpell. It ray-casts up to 30 blocks and gives up if
 * the hit position is air. Otherwise it takes the block in front of the hit face as the target and
 * spawns a MagmaMeteoriteEntity high above it with a random horizontal offset. The meteorite is
 * given the player as owner and the target point. The sorcerer is then charged a cooldown and the
 * ability's chaos cost.
 */
package com.pelvitix.witcherworld.common.skills.sorcerer.fire;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.SorcererClass;
import com.pelvitix.witcherworld.common.entity.MagmaMeteoriteEntity;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class SorcererMagmaMeteorite extends WitcherAbilityType {
    public static final int maxLevel = 5;

    public static final SorcererMagmaMeteorite INSTANCE = new SorcererMagmaMeteorite();

    public SorcererMagmaMeteorite() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_magma_meteorite"), new SorcererFireRain(), maxLevel, 40, 130f, AbilityType.AbilityCastType.BLOCK_TARGET, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Returns a percentage for a level; anything outside 1..5 falls back to 20. The values grow
     * steeply, from 20 at level 1 to 450 at level 5.
     */
    public static int getPercentPerLevel(int level) {
        switch (level) {
            case 1: {
                return 20;
            }
            case 2: {
                return 50;
            }
            case 3: {
                return 130;
            }
            case 4: {
                return 280;
            }
            case 5: {
                return 450;
            }
        }
        return 20;
    }

    @SubscribeEvent
    public void castSkillEvent(AbilityEvents.CastAbility event) {
        if (event.abilityType == this) {
            PlayerClassAttachment playerClassAttachment = event.player.getData(AttachmentsRegistry.PLAYER_CLASS.get());
            if(!(playerClassAttachment.getActiveClass() instanceof SorcererClass sorcererClass)) return;
            if(!canSorcererCastSpell(playerClassAttachment, sorcererClass, event.player)) return;

            // The reach is 30 blocks, longer than fire rain's 25, and block colliders stop the
            // ray.
            BlockHitResult blockHitResult = BjornLibUtil.getBlockHitResult(event.player.level(), event.player, 30d, ClipContext.Block.COLLIDER);
            // Aiming at an air block ends the cast before any entity is spawned or any cooldown or
            // chaos is charged.
            if(event.player.level().getBlockState(blockHitResult.getBlockPos()).is(Blocks.AIR)) return;

            BlockPos.MutableBlockPos point = new BlockPos.MutableBlockPos(blockHitResult.getBlockPos().getX(), blockHitResult.getBlockPos().getY(), blockHitResult.getBlockPos().getZ());
            // The target is the open block just outside the hit face, not the solid block itself.
            point.move(blockHitResult.getDirection());

            // Each nextDouble() - 0.5 lies in [-0.5, 0.5), so the spawn point is offset from the
            // target by [-12, 12) blocks on X and on Z and sits 16 blocks higher. A draw of 0.75
            // shifts that axis by +6.
            MagmaMeteoriteEntity meteoriteEntity = new MagmaMeteoriteEntity(EntityRegistry.MAGMA_METEORITE.get(), event.player.level());
            // Spawn above the target, randomly offset horizontally
            meteoriteEntity.setPos(point.getX() + ((event.player.getRandom().nextDouble()- 0.5d) * 24), point.getY() + 16, point.getZ() + ((event.player.getRandom().nextDouble()- 0.5d) * 24));
            // Sets the casting player as the meteorite's owner.
            meteoriteEntity.setOwner(event.player);
            // The meteorite is handed the target point on its own, separate from the randomised
            // spawn position.
            meteoriteEntity.setTargetPosition(point);

            event.player.level().addFreshEntity(meteoriteEntity);

            // Cooldown and chaos are charged only after the meteorite has been added to the level.
            sorcererClass.setCd(setCoolDown(4));
            sorcererClass.setChaos(
                    event.player,
                    sorcererClass.getChaos() - playerClassAttachment.getAbility(SorcererMagmaMeteorite.INSTANCE).get().getCost()
            );
        }
    }
}

/*
 * Heals a sorcerer by a share of maximum health set by the skill level, or heals the player they
 * look at instead once they also hold the healer skill. The cast handler runs only for this
 * ability, only with the sorcerer class active and only when canSorcererCastSpell allows it.
 * Targeting, healing and particles happen on the server alone, but the cooldown and chaos cost are
 * applied on both sides.
 */
package com.pelvitix.witcherworld.common.skills.sorcerer.healing;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.SorcererClass;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class SorcererSelfHealing extends WitcherAbilityType {
    /**
     * Restores a percentage of your maximum hp based on tier.
     * Level1: 5%MaxHP healed
     * Level2: 8%MaxHP healed
     * Level3: 10%MaxHP healed
     * Level4: 17%MaxHP healed
     * Level5: 26%MaxHP healed
     */

    public static final int maxLevel = 5;
    public static final SorcererSelfHealing INSTANCE = new SorcererSelfHealing();

    public SorcererSelfHealing() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer_self_healing"), null, maxLevel, 0, 40, AbilityType.AbilityCastType.SELF, MutagenType.BLUE);
        NeoForge.EVENT_BUS.register(this);
    }

    /**
     * Maps levels 1 to 5 to the percent healed. Any other level, such as 0 or 6, falls back to the
     * default of 5.
     */
    public static int getPercentPerLevel(int level) {
        switch (level) {
            case 1:
                return 5;
            case 2:
                return 8;
            case 3:
                return 10;
            case 4:
                return 17;
            case 5:
                return 26;
            default:
                return 5;
        }
    }


    /**
     * Heals the caster, or the player the caster is looking at if the caster also has the healer skill.
     */

    @SubscribeEvent
    public void castSkillEvent(AbilityEvents.CastAbility event) {
        if (event.abilityType == this) {
            PlayerClassAttachment playerAbilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);

            if (playerAbilities.getActiveClass() instanceof SorcererClass sorcererClass)
                if (canSorcererCastSpell(playerAbilities, sorcererClass, event.player)) {
                    if (!event.player.level().isClientSide) {
                        Entity playerEntity = event.player;
                        Optional<Entity> entityOptional = BjornLibUtil.getTargetedEntity(event.player, 25, 0.6);

                        Entity entity;

                        // With no targeted entity the caster's own UUID is looked up, so entity is
                        // then the caster. The null check below covers a lookup that finds
                        // nothing.
                        entity = ((ServerLevel) playerEntity.level()).getEntity(entityOptional.isEmpty() ? playerEntity.getUUID() : entityOptional.get().getUUID());
                        // The default heal uses the self-healing level and the caster's own max
                        // health, so level 4 gives 17 percent of it.
                        float heal = (float) BjornLibUtil.percentValue(SorcererSelfHealing.getPercentPerLevel(playerAbilities.getAbility(INSTANCE).get().level), ((Player) playerEntity).getMaxHealth());
                        if (entity != null && entity instanceof Player) {
                            // The target switches only to another player, and only when the healer
                            // skill is held. A non-player target, or no healer skill, leaves the
                            // caster as the one healed.
                            if (!entity.getUUID().equals(event.player.getUUID())) {
                                if (!playerAbilities.getAbility(SorcererHealer.INSTANCE).isEmpty()) {
                                    playerEntity = entity;
                                    // Recomputed from the healer level and the target's max
                                    // health, so a level 2 healer gives 8 percent of the ally's
                                    // maximum.
                                    heal = (float) BjornLibUtil.percentValue(SorcererHealer.getPercentPerLevel(playerAbilities.getAbility(SorcererHealer.INSTANCE).get().level), ((Player) playerEntity).getMaxHealth());
                                }
                            }
                        }

                        // Particles spawn around whoever is healed, one block above their feet,
                        // with two packed RGB colours split into channels scaled to 0..1.
                        ParticleBuilder.create(ParticleRegistry.HEART_PARTICLE)
                                .setColor(FastColor.ARGB32.red(0xC20000)/255f,FastColor.ARGB32.green(0xC20000)/255f, FastColor.ARGB32.blue(0xC20000)/255f,
                                        FastColor.ARGB32.red(0xff3a47)/255f,FastColor.ARGB32.green(0xff3a47)/255f, FastColor.ARGB32.blue(0xff3a47)/255f)
                                .setScale(0.1f)
                                .setLifetime(15)
                                .randomOffset(0.7, 1.0)
                                .setVelocity(0, 0.3, 0)
                                .repeatServer((ServerLevel) playerEntity.level(),playerEntity.getX(), playerEntity.getY()+1, playerEntity.getZ(), 0.1, 0, 30);

                        ((Player) playerEntity).heal(heal);
                    }

                    // Sits outside the server check, so both sides record the setCoolDown(3)
                    // cooldown and deduct this ability's cost from chaos.
                    sorcererClass.setCd(setCoolDown(3));
                    sorcererClass.setChaos(event.player, sorcererClass.getChaos()-playerAbilities.getAbility(INSTANCE).get().getCost());
                }
        }
    }
}

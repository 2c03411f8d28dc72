/*
 * Implements an entity-targeted Old Blood spell that damages the looked-up living target by a
 * level-based percentage of its current health. If the caster also has CollectiveBlast, the spell
 * repeats the same hit on a limited number of nearby living entities. Everything runs inside one
 * CastAbility listener, which reads the caster's class attachment and changes the OldBloodClass
 * state: uncontrol value, cooldown and chaos. When the cast check fails, the listener may fall
 * back to the uncontrol path.
 */
package com.pelvitix.witcherworld.common.skills.human.elder.internalblast;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.neo.AbilityEvents;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.OldBloodClass;
import com.pelvitix.witcherworld.common.events.PlayerLevelingHandler;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;

import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;

public class InternalBlast extends WitcherAbilityType {
    /**
     * Highest level of the skill, also passed to the superclass constructor.
     */
    public static final int maxLevel = 5;
    public static final InternalBlast INSTANCE = new InternalBlast();

    /**
     * Maps a skill level to the percentage of current health dealt as damage. Levels 1 to 5 give
     * 10 to 30 in steps of 5, and any other level, including 0, falls back to 20.
     */
    public static int getDmgPercentPerLevel(int level){
        return switch (level){
            case 1 -> 10;
            case 2 -> 15;
            case 3 -> 20;
            case 4 -> 25;
            case 5 -> 30;
            default -> 20;
        };
    }

    public InternalBlast() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "human_internal_blast"), null, maxLevel, 30, 60.0F, AbilityType.AbilityCastType.ENTITY_TARGET, WitcherAbilityType.MutagenType.BLUE);
        // Each constructed instance subscribes itself, so building anything besides INSTANCE would
        // add another listener that reacts to the same casts.
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void castSkillEvent(AbilityEvents.CastAbility event) {
        // The event is shared by all abilities, so this is an identity check against this
        // instance.
        if (event.abilityType == this) {
            PlayerClassAttachment abilities = event.player.getData(AttachmentsRegistry.PLAYER_CLASS);
            // Only an active OldBloodClass can cast this. canOldBloodCastSpell decides between the
            // real cast and the uncontrol fallback in the else branch.
            if (abilities.getActiveClass() instanceof OldBloodClass oldBloodClass) {
                if (canOldBloodCastSpell(abilities, oldBloodClass, event.player)) {

                    Optional<Entity> target = BjornLibUtil.getTargetedEntity(event.player, 25, .5);

                    // Targeting oneself only sets a 30 cooldown. The check on the next branch
                    // excludes the caster, so no damage, chaos cost or uncontrol gain follows.
                    if (target.isPresent() && target.get().getUUID().equals(event.player.getUUID())) {
                        oldBloodClass.setCd(30);
                    }

                    if (target.isPresent()) {
                        if (target.get() instanceof LivingEntity && target.get() != event.player) {
                            // The learned ability must be present, because its level and cost are
                            // read with get() further down.
                            if (!abilities.getAbility(INSTANCE).isEmpty()) {

                                // Every cast that reaches another living target raises the
                                // uncontrol value by one, before any damage is dealt.
                                oldBloodClass.setUncontrolValue(oldBloodClass.getUncontrolValue() + 1);

                                // Particles are spawned only on the server side, which is what
                                // makes the ServerLevel cast safe to perform.
                                if (!event.player.level().isClientSide) {
                                    ParticleBuilder.create(ParticleRegistry.SMOKE_PARTICLE)
                                            .setColor(FastColor.ARGB32.red(0x3C967C) / 255.0F, FastColor.ARGB32.green(0x3C967C) / 255.0F, FastColor.ARGB32.blue(0x3C967C) / 255.0F, FastColor.ARGB32.red(0x336855) / 255.0F, FastColor.ARGB32.green(0x336855) / 255.0F, FastColor.ARGB32.blue(0x336855) / 255.0F)
                                            .setScale(.2f)
                                            .repeatServer((ServerLevel) target.get().level(), target.get().getX(), target.get().getY(.5d), target.get().getZ(), .03d, 10, 4);
                                    ParticleBuilder.create(ParticleRegistry.SPARK_PARTICLE)
                                            .setColor(FastColor.ARGB32.red(0xC41000) / 255.0F, FastColor.ARGB32.green(0xC41000) / 255.0F, FastColor.ARGB32.blue(0xC41000) / 255.0F, FastColor.ARGB32.red(0x890B00) / 255.0F, FastColor.ARGB32.green(0x890B00) / 255.0F, FastColor.ARGB32.blue(0x890B00) / 255.0F)
                                            .setScale(.2f)
                                            .spawnServer((ServerLevel) target.get().level(), target.get().getX(), target.get().getY(.5d), target.get().getZ(), .03d, 10);
                                }

                                // Uses the target's health at cast time. For example, level 3
                                // looks up 20 percent in getDmgPercentPerLevel.
                                double dmg = BjornLibUtil.percentValue(getDmgPercentPerLevel(abilities.getAbility(INSTANCE).get().level), ((LivingEntity) target.get()).getHealth());
                                // The caster is recorded in persistent data and in the leveling
                                // handler before hurt is called.
                                target.get().getPersistentData().putUUID("LastAttacker", event.player.getUUID());
                                PlayerLevelingHandler.addEntityAttacker((LivingEntity) target.get(), event.player);
                                target.get().hurt(DamageTypeRegistry.causePlayerSpellDamage(event.player.registryAccess(), event.player), (float) dmg);

                                // Base cooldown after a successful hit. It is replaced by 300 if
                                // the CollectiveBlast branch runs.
                                oldBloodClass.setCd(260);

                                if (!abilities.getAbility(CollectiveBlast.INSTANCE).isEmpty()) {
                                    // Searches the target's bounding box grown by 3 in every
                                    // direction. The result can include the target and the caster,
                                    // which the loop filters out.
                                    List<LivingEntity> entities = target.get().level().getEntitiesOfClass(LivingEntity.class, target.get().getBoundingBox().inflate(3));

                                    // Number of extra entities still allowed to be hit, taken from
                                    // the CollectiveBlast level.
                                    int targetsLeft = CollectiveBlast.getTargetsPerLevel(abilities.getAbility(CollectiveBlast.INSTANCE).get().level);

                                    for (int i = 0; i < entities.size(); i++) {
                                        LivingEntity nearby = entities.get(i);
                                        // Skips the primary target and the caster, and only hits
                                        // entities for which areNotPremade returns true.
                                        if (nearby != target.get() && nearby != event.player && WitcherUtil.areNotPremade(event.player, nearby)) {

                                            if (!event.player.level().isClientSide) {
                                                ParticleBuilder.create(ParticleRegistry.SMOKE_PARTICLE)
                                                        .setColor(FastColor.ARGB32.red(0x3C967C) / 255.0F, FastColor.ARGB32.green(0x3C967C) / 255.0F, FastColor.ARGB32.blue(0x3C967C) / 255.0F, FastColor.ARGB32.red(0x336855) / 255.0F, FastColor.ARGB32.green(0x336855) / 255.0F, FastColor.ARGB32.blue(0x336855) / 255.0F)
                                                        .setScale(.2f)
                                                        .repeatServer((ServerLevel) nearby.level(), nearby.getX(), nearby.getY(.5d), nearby.getZ(), .03d, 10, 4);
                                                ParticleBuilder.create(ParticleRegistry.SPARK_PARTICLE)
                                                        .setColor(FastColor.ARGB32.red(0xC41000) / 255.0F, FastColor.ARGB32.green(0xC41000) / 255.0F, FastColor.ARGB32.blue(0xC41000) / 255.0F, FastColor.ARGB32.red(0x890B00) / 255.0F, FastColor.ARGB32.green(0x890B00) / 255.0F, FastColor.ARGB32.blue(0x890B00) / 255.0F)
                                                        .setScale(.2f)
                                                        .spawnServer((ServerLevel) nearby.level(), nearby.getX(), nearby.getY(.5d), nearby.getZ(), .03d, 10);
                                            }

                                            // Each nearby entity takes the same InternalBlast
                                            // percentage, applied to its own current health.
                                            double dmg2 = BjornLibUtil.percentValue(getDmgPercentPerLevel(abilities.getAbility(INSTANCE).get().level), nearby.getHealth());
                                            nearby.getPersistentData().putUUID("LastAttacker", event.player.getUUID());
                                            PlayerLevelingHandler.addEntityAttacker(nearby, event.player);
                                            nearby.hurt(DamageTypeRegistry.causePlayerSpellDamage(event.player.registryAccess(), event.player), (float) dmg2);

                                            targetsLeft--;
                                        }

                                        // The limit is checked after every entity, hit or not.
                                        // With a count of 2, the loop stops right after the second
                                        // extra hit.
                                        if (targetsLeft <= 0) {
                                            break;
                                        }
                                    }

                                    oldBloodClass.setCd(300);
                                }
                                // The chaos cost is paid once per successful cast, however many
                                // extra entities were hit.
                                oldBloodClass.setChaos(event.player, oldBloodClass.getChaos() - abilities.getAbility(INSTANCE).get().getCost());
                            }
                        }
                    }
                } else if (canOldBloodUncontrol(abilities, oldBloodClass, event.player)) {
                    // Reached only when the cast check failed and canOldBloodUncontrol allows it.
                    oldBloodClass.uncontrolSpell(event.player);
                }
            }
        }
    }
}

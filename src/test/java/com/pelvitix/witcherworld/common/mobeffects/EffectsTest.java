/*
 * Drives the mod's mob effects through the server's own paths. Effects are added to joined players
 * or to skeletons spawned in the started overworld. The entities are then ticked one call at a
 * time, so durations count down and expire as in play. The checks cover effects that act on
 * natural expiry, on removal, on attributes while active, at once on the skill tree, and as damage
 * on a tick interval. Each test builds its own entities, so tests share only the started host.
 */
package com.pelvitix.witcherworld.common.mobeffects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.bjornlib.ability.Ability;
import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.OldBloodClass;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;
import com.pelvitix.witcherworld.core.registry.AbilityRegistry;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;


import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Section K: the mod's effects, added to entities and ticked the way the server does. */
class EffectsTest {
    private static MinecraftServer server;
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        server = ExampleHost.start().server();
        level = server.getLevel(Level.OVERWORLD);
    }

    /**
     * Joins a player and gives it a clone of the given class. Class state, such as unlocked
     * spells, then belongs to this player alone.
     */
    static ServerPlayer player(AbstractPlayerClass playerClass) throws CloneNotSupportedException {
        ServerPlayer player = ServerPlayers.joined("tester");
        player.getData(AttachmentsRegistry.PLAYER_CLASS).setActiveClass(playerClass.clone());
        return player;
    }

    /**
     * Calls tick directly, once per requested tick. Each call lowers effect durations by one.
     */
    static void tick(LivingEntity entity, int ticks) {
        for (int i = 0; i < ticks; i++) {
            entity.tick();
        }
    }

    @Test
    void elderBloodUnlocksOldBloodSpellsWhenItRunsOut() throws CloneNotSupportedException {
        ServerPlayer oldBlood = player(PlayerClassRegistry.OLD_BLOOD);
        OldBloodClass oldBloodClass = (OldBloodClass) oldBlood.getData(AttachmentsRegistry.PLAYER_CLASS).getActiveClass();
        // The effect lasts three ticks: after one tick it is still running, and after three more
        // it has expired.
        oldBlood.addEffect(new MobEffectInstance(EffectRegistry.ELDER_BLOOD, 3));
        tick(oldBlood, 1);
        assertFalse(oldBloodClass.isElderUnlocked(), "not before the effect ends");
        tick(oldBlood, 3);
        assertFalse(oldBlood.hasEffect(EffectRegistry.ELDER_BLOOD));
        assertTrue(oldBloodClass.isElderUnlocked());

        ServerPlayer cured = player(PlayerClassRegistry.OLD_BLOOD);
        cured.addEffect(new MobEffectInstance(EffectRegistry.ELDER_BLOOD, 3));
        // The effect is removed by hand before any tick, so it never runs out on its own.
        cured.removeEffect(EffectRegistry.ELDER_BLOOD);
        tick(cured, 4);
        assertFalse(((OldBloodClass) cured.getData(AttachmentsRegistry.PLAYER_CLASS).getActiveClass()).isElderUnlocked(),
                "only a natural expiry unlocks");

        ServerPlayer witcher = player(PlayerClassRegistry.WITCHER);
        // A one-tick effect ticked twice has surely expired.
        witcher.addEffect(new MobEffectInstance(EffectRegistry.ELDER_BLOOD, 1));
        tick(witcher, 2);
        assertFalse(witcher.hasEffect(EffectRegistry.ELDER_BLOOD), "other classes just lose the effect");
    }

    @Test
    void clearanceResetsTheSkillTreeAndRefundsPoints() throws CloneNotSupportedException {
        ServerPlayer player = player(PlayerClassRegistry.WITCHER);
        PlayerClassAttachment classes = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        LevelingAttachment leveling = player.getData(AttachmentsRegistry.PLAYER_LEVEL);
        // Level 7, with 2 points left and 5 spent. A reset should refund the spent points, 2 + 5 =
        // 7, and zero the spent count.
        leveling.setLevel(7);
        leveling.setPoints(2);
        leveling.setSpendPoints(5);
        double health = player.getAttributeValue(Attributes.MAX_HEALTH);
        AbilityType survival = AbilityRegistry.SURVIVAL_INSTINCT.get();
        // Slotting survival instinct at level 1 adds 40 max health. That gives a measurable sign
        // for checking that clearance removes the slotted passive.
        classes.activeAbility(survival.createAbility(player, 1).setLevel(1), 2);
        assertEquals(health + 40, player.getAttributeValue(Attributes.MAX_HEALTH));

        // The instant effect is applied directly, with no source or indirect entity, to the player
        // as target at amplifier 0.
        EffectRegistry.CLEARANCE.value().applyInstantenousEffect(null, null, player, 0, 1.0);

        assertEquals(health, player.getAttributeValue(Attributes.MAX_HEALTH), "the slotted passive is removed");
        // After the reset the tree keeps 12 entries, every one of the EMPTY type.
        assertEquals(12, classes.getTreeAbilities().size());
        for (Ability ability : classes.getTreeAbilities()) {
            assertSame(AbilityType.EMPTY, ability.type);
        }
        assertEquals(7, leveling.getPoints());
        assertEquals(0, leveling.getSpendPoints());
    }

    @Test
    void aardStopsTheTargetUntilItWearsOff() {
        Mob skeleton = EntityType.SKELETON.create(level);
        level.addFreshEntity(skeleton);
        double speed = skeleton.getAttributeValue(Attributes.MOVEMENT_SPEED);
        // Amplifier 1 for 2 ticks. The mark and zero speed are read right after addEffect, before
        // any tick, so adding the effect alone must set them.
        skeleton.addEffect(new MobEffectInstance(EffectRegistry.AARD, 2, 1));
        assertTrue(skeleton.getPersistentData().getBoolean("witcher_onAard"));
        assertEquals(0.0, skeleton.getAttributeValue(Attributes.MOVEMENT_SPEED));
        // Two ticks run the effect out, which must clear the mark and restore the earlier speed.
        tick(skeleton, 2);
        assertFalse(skeleton.getPersistentData().getBoolean("witcher_onAard"));
        assertEquals(speed, skeleton.getAttributeValue(Attributes.MOVEMENT_SPEED));
    }

    @Test
    void aardRemovedBeforeItRunsOutClearsTheMark() {
        Mob skeleton = EntityType.SKELETON.create(level);
        level.addFreshEntity(skeleton);
        skeleton.addEffect(new MobEffectInstance(EffectRegistry.AARD, 100, 1));
        // Removing all effects before expiry must also clear the mark.
        skeleton.removeAllEffects();
        assertFalse(skeleton.getPersistentData().getBoolean("witcher_onAard"));
    }

    @Test
    void signIntensifyEffectsRaiseTheirOwnSign() throws CloneNotSupportedException {
        ServerPlayer player = player(PlayerClassRegistry.WITCHER);
        double yrden = player.getAttributeValue(AttributeRegistry.YRDEN_SIGN_INTENSITY);
        double axii = player.getAttributeValue(AttributeRegistry.AXII_SIGN_INTENSITY);
        // Axii intensity rises by exactly 15, while yrden intensity stays where it was.
        player.addEffect(new MobEffectInstance(EffectRegistry.AXII_INTENSIFY, 100));
        assertEquals(axii + 15, player.getAttributeValue(AttributeRegistry.AXII_SIGN_INTENSITY));
        assertEquals(yrden, player.getAttributeValue(AttributeRegistry.YRDEN_SIGN_INTENSITY));
    }

    @Test
    void bleedingTakesAPercentOfHealthOnItsTicksWithTheModsDamageType() {
        Mob mob = (Mob) EntityType.SKELETON.create(level);
        level.addFreshEntity(mob);
        mob.setHealth(20);
        // Amplifier 2 for 100 ticks. 25 >> 2 is 6, so within the six ticks run below exactly one
        // hit lands, and 4 percent of 20 leaves 19.2.
        mob.addEffect(new MobEffectInstance(EffectRegistry.BLEED, 100, 2));
        tick(mob, 1);
        assertEquals(20, mob.getHealth(), 0.001, "no bleed between its ticks");
        tick(mob, 5);
        assertEquals(20 * 0.96, mob.getHealth(), 0.001, "4 percent at amplifier 2, every 25 >> 2 ticks");
        // The damage source carries the mod's bleeding type, identified by its message id.
        assertEquals("witcherworld.bleeding", mob.getLastDamageSource().type().msgId());
    }
}

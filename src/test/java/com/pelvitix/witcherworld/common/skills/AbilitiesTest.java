/*
 * Tests that drive abilities through the server's payload handlers on one example server, which is
 * started once and shared by every test. Each test makes a fresh "tester" player holding a clone
 * of a registered class, slots abilities with place, and casts with cast. It then checks the
 * entities, effects, attributes, class resources, quest progress or blocks that result. cast
 * depends on the selected ability being set before the CAST packet is handled. Some tests leave
 * entities, blocks or static values behind, so they use far-apart coordinates, match by owner, or
 * reset state in a finally block.
 */
package com.pelvitix.witcherworld.common.skills;

import static com.pelvitix.witcherworld.PayloadContexts.from;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.ClientPlayers;
import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.bjornlib.BjornLibImpl;
import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.common.classes.OldBloodClass;
import com.pelvitix.witcherworld.common.classes.SorcererClass;
import com.pelvitix.witcherworld.common.quest.UseAbilityQuestStep;
import com.pelvitix.witcherworld.common.skills.bard.songs.heal.BardHealingSong;
import com.pelvitix.witcherworld.common.skills.human.elder.distortion.ElderDash;
import com.pelvitix.witcherworld.core.registry.quests.OldBloodPath;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.entity.AardEntity;
import com.pelvitix.witcherworld.common.entity.IgniEntity;
import com.pelvitix.witcherworld.common.entity.YrdenEntity;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.core.networking.PlaceAbilityOnSlotPacket;
import com.pelvitix.witcherworld.core.networking.UnlockUpgradeAbilityPacket;
import com.pelvitix.witcherworld.core.networking.UseAbilityPacket;
import com.pelvitix.witcherworld.core.registry.AbilityRegistry;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.time.Duration;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Section E: abilities cast, unlocked, upgraded and slotted through the server's payload handlers. */
class AbilitiesTest {
    /**
     * Shared by all tests and set only by start, so it must run before any test body touches it.
     */
    private static MinecraftServer server;
    /**
     * The overworld of the shared server; setup in the tests and the lookup in aardsOf both use
     * it.
     */
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        server = ExampleHost.start().server();
        level = server.getLevel(Level.OVERWORLD);
    }

    /**
     * Gets a newly joined player, puts it on the ground, and gives it clone() of the registered
     * class rather than the registry's own object, so resource changes made by one test are not
     * made on the registered instance.
     */
    static ServerPlayer player(AbstractPlayerClass playerClass) {
        ServerPlayer player = ServerPlayers.joined("tester");
        // Signs fail in the air (see the "not on the ground" case below), so players start
        // grounded.
        player.setOnGround(true);
        try {
            player.getData(AttachmentsRegistry.PLAYER_CLASS).setActiveClass(playerClass.clone());
        } catch (CloneNotSupportedException e) {
            // clone() declares a checked exception; rethrowing it as an AssertionError fails the
            // test without adding throws clauses to every caller.
            throw new AssertionError(e);
        }
        return player;
    }

    static void place(Player player, AbilityType type, int slot, int abilityLevel) {
        // Sends the packet as if the player sent it, with the type's id as a string, the slot, the
        // chosen level and the type's max level.
        PayloadHandler.handlePlaceAbility(new PlaceAbilityOnSlotPacket(type.getId().toString(), slot, abilityLevel, type.getMaxLevel()), from(player));
    }

    static void cast(Player player, AbilityType selected) {
        // The CAST packet carries no ability, so the selected ability has to be stored on the
        // class attachment first; swapping these two lines would cast whatever was selected
        // before.
        player.getData(AttachmentsRegistry.PLAYER_CLASS).setSelectedAbility(selected);
        PayloadHandler.handleUseAbility(new UseAbilityPacket(BjornLibImpl.SkillEvent.CAST), from(player));
    }

    static List<AardEntity> aardsOf(Player player) {
        // Searches 5 blocks around the player and keeps only waves owned by this exact player,
        // because the level is shared and waves from other tests' players may still be nearby.
        return level.getEntitiesOfClass(AardEntity.class, player.getBoundingBox().inflate(5), aard -> aard.getOwner() == player);
    }

    /**
     * Far-reaching aard and shock wave are slotted at level 2 before casting; the cast should
     * spend all 100 stamina, leaving 0, and spawn exactly one wave.
     */
    @Test
    void castAardSpendsStaminaAndLaunchesTheWave() {
        ServerPlayer player = player(PlayerClassRegistry.WITCHER);
        place(player, AbilityRegistry.FARREACHINGAARD.get(), 0, 2);
        place(player, AbilityRegistry.SHOCKWAVE.get(), 1, 2);
        cast(player, AbilityRegistry.AARD.get());

        List<AardEntity> aards = aardsOf(player);
        assertEquals(1, aards.size());
        assertEquals(80, aards.get(0).damage, "shock wave level 2");
        WitcherClass witcher = (WitcherClass) player.getData(AttachmentsRegistry.PLAYER_CLASS).getActiveClass();
        assertEquals(0F, witcher.getStamina());
    }

    @Test
    void anAardBlastBreaksCrackedStoneAndLeavesPlainStone() {
        ServerPlayer player = player(PlayerClassRegistry.WITCHER);
        // Moved far from the spawn area so the blocks placed here do not land in other tests'
        // ground; yaw 0 faces +z, so the block 2 ahead along z is in the wave's path.
        player.setPos(-999.5, 100, -999.5);
        player.setYRot(0F);
        BlockPos cracked = player.blockPosition().offset(0, 0, 2);
        // Flag 3 both notifies neighbours and sends the change to clients, as in a normal block
        // placement.
        level.setBlock(cracked, BlockRegistry.CRACKED_STONE.get().defaultBlockState(), 3);
        // Plain stone directly above the cracked block checks that the wave clears only breakable
        // blocks and not everything it passes.
        level.setBlock(cracked.above(), Blocks.STONE.defaultBlockState(), 3);
        cast(player, AbilityRegistry.AARD.get());
        AardEntity aard = aardsOf(player).get(0);
        // Ticks only this wave, at most 6 times or until it removes itself, which is enough for it
        // to cover the 2 blocks without ticking the whole level.
        for (int i = 0; i < 6 && !aard.isRemoved(); i++) {
            aard.tick();
        }
        assertTrue(level.getBlockState(cracked).isAir(), "cracked stone is aard_breakable");
        assertTrue(level.getBlockState(cracked.above()).is(Blocks.STONE));
    }

    /**
     * Each of the four players fails one condition; an empty aard list means that the cast was
     * refused.
     */
    @Test
    void signsNeedAWitcherOnTheGroundWithFullStamina() {
        ServerPlayer tired = player(PlayerClassRegistry.WITCHER);
        ((WitcherClass) tired.getData(AttachmentsRegistry.PLAYER_CLASS).getActiveClass()).setStamina(99F);
        cast(tired, AbilityRegistry.AARD.get());
        assertTrue(aardsOf(tired).isEmpty(), "stamina below 100");

        ServerPlayer jumping = player(PlayerClassRegistry.WITCHER);
        jumping.setOnGround(false);
        cast(jumping, AbilityRegistry.AARD.get());
        assertTrue(aardsOf(jumping).isEmpty(), "not on the ground");

        ServerPlayer sorcerer = player(PlayerClassRegistry.SORCERER);
        cast(sorcerer, AbilityRegistry.AARD.get());
        assertTrue(aardsOf(sorcerer).isEmpty(), "not a witcher");

        ServerPlayer witcher = player(PlayerClassRegistry.WITCHER);
        // Selecting another sign should cast that sign instead; the Quen effect shows that the
        // cast went through.
        cast(witcher, AbilityRegistry.QUEN.get());
        assertTrue(aardsOf(witcher).isEmpty(), "another sign selected");
        assertTrue(witcher.hasEffect(EffectRegistry.QUEN));
    }

    @Test
    void quenAbsorbsTheNextHit() {
        ServerPlayer player = player(PlayerClassRegistry.WITCHER);
        cast(player, AbilityRegistry.QUEN.get());
        // 200 ticks at 20 ticks per second is the 10 s base duration with no sign intensity
        // slotted.
        assertEquals(200, player.getEffect(EffectRegistry.QUEN).getDuration(), "no sign intensity: 10 s");

        // The skeleton is only used to build a mob-attack damage source; health unchanged after 6
        // damage means Quen took the whole hit.
        Mob skeleton = EntityType.SKELETON.create(level);
        level.addFreshEntity(skeleton);
        float health = player.getHealth();
        player.hurt(player.damageSources().mobAttack(skeleton), 6F);
        assertEquals(health, player.getHealth());
    }

    @Test
    void axiiCalmsTheLookedAtMobAndFizzlesWithoutOne() {
        ServerPlayer player = player(PlayerClassRegistry.WITCHER);
        // Stands at the origin facing +z with a level look, so a mob later placed on that line is
        // what the player looks at.
        player.moveTo(0.5, 64, 0.5, 0F, 0F);
        // With nothing looked at, the cast must neither throw nor cost anything, so stamina stays
        // at 100.
        assertDoesNotThrow(() -> cast(player, AbilityRegistry.AXII.get()), "nothing looked at");
        assertEquals(100F, ((WitcherClass) player.getData(AttachmentsRegistry.PLAYER_CLASS).getActiveClass()).getStamina());

        Mob skeleton = EntityType.SKELETON.create(level);
        // Six blocks straight ahead of the player along the look direction.
        skeleton.moveTo(0.5, 64, 6.5, 0F, 0F);
        level.addFreshEntity(skeleton);
        // A target is set so that losing it after Axii shows the calming effect.
        skeleton.setTarget(player);
        cast(player, AbilityRegistry.AXII.get());
        // 160 ticks, 8 s.
        assertEquals(160, skeleton.getEffect(EffectRegistry.AXII).getDuration());

        // One tick of the skeleton lets the effect clear the target.
        skeleton.tick();
        assertEquals(null, skeleton.getTarget(), "axii makes the mob drop its target");
        // Any player damage, even 1, should remove the effect.
        skeleton.hurt(player.damageSources().playerAttack(player), 1F);
        assertFalse(skeleton.hasEffect(EffectRegistry.AXII), "damage breaks axii");
    }

    @Test
    void unlockUpgradeAndSlotAPassive() {
        ServerPlayer player = player(PlayerClassRegistry.WITCHER);
        PlayerClassAttachment attachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        AbilityType muscleMemory = AbilityRegistry.MUSCLE_MEMORY.get();
        UnlockUpgradeAbilityPacket unlock = new UnlockUpgradeAbilityPacket(muscleMemory.getId().toString());

        // The first unlock packet for a locked ability unlocks it at level 1.
        PayloadHandler.handleUnlockUpgradeAbility(unlock, from(player));
        assertEquals(1, attachment.getUnlockedAbility(muscleMemory).get().level, "unlocked at level 1");
        // Slotted at level 1 so the next upgrade can be checked on the slotted copy as well.
        place(player, muscleMemory, 4, 1);
        PayloadHandler.handleUnlockUpgradeAbility(unlock, from(player));
        assertEquals(2, attachment.getUnlockedAbility(muscleMemory).get().level);
        assertEquals(2, attachment.getTreeAbility(4).level, "the slotted copy is upgraded too");
        // Five more upgrades from level 2 would reach 7; the level should stop at the max of 5,
        // and the unlocked list still holds one entry, so repeated packets upgrade rather than
        // add.
        for (int i = 0; i < 5; i++) {
            PayloadHandler.handleUnlockUpgradeAbility(unlock, from(player));
        }
        assertEquals(5, attachment.getUnlockedAbility(muscleMemory).get().level, "capped at the max level");
        assertEquals(1, attachment.getUnlockedAbilities().size());

        double health = player.getAttributeValue(Attributes.MAX_HEALTH);
        // Survival instinct at level 1 in slot 0 should add a flat 40 to max health.
        place(player, AbilityRegistry.SURVIVAL_INSTINCT.get(), 0, 1);
        assertEquals(health + 40, player.getAttributeValue(Attributes.MAX_HEALTH));
        // Placing the EMPTY type clears slot 0; the bonus has to be removed with it, and the slot
        // then holds EMPTY itself.
        PayloadHandler.handlePlaceAbility(new PlaceAbilityOnSlotPacket(AbilityType.EMPTY.getId().toString(), 0, 0, 0), from(player));
        assertEquals(health, player.getAttributeValue(Attributes.MAX_HEALTH));
        assertSame(AbilityType.EMPTY, attachment.getTreeAbility(0).type);
    }

    @Test
    void mutagenBonusCountsMatchingSkillsInItsThreeSlots() {
        ServerPlayer player = player(PlayerClassRegistry.WITCHER);
        PlayerClassAttachment attachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // Slots 3 to 5 belong to mutagen 1 and slot 6 to the next one; the multiplier is 1 + 0.2
        // per matching skill, so the two blues give 1.4 and the one red gives 1.2. If slot 6 were
        // counted, blue would be 1.6.
        place(player, AbilityRegistry.FARREACHINGAARD.get(), 3, 1);  // blue
        place(player, AbilityRegistry.SHOCKWAVE.get(), 5, 1);        // blue
        place(player, AbilityRegistry.MUSCLE_MEMORY.get(), 4, 1);    // red
        place(player, AbilityRegistry.AARD_INTENSITY.get(), 6, 1);   // blue, next mutagen's slots
        assertEquals(1.4F, attachment.getMutagenMultiplier(1, WitcherAbilityType.MutagenType.BLUE), 1e-6);
        assertEquals(1.2F, attachment.getMutagenMultiplier(1, WitcherAbilityType.MutagenType.RED), 1e-6);
        // Mutagen 0 has no skills in its slots, so it stays at the neutral 1.0.
        assertEquals(1.0F, attachment.getMutagenMultiplier(0, WitcherAbilityType.MutagenType.BLUE), 1e-6);
    }

    @Test
    void sorcererSelfHealingHealsAndCostsChaos() {
        ServerPlayer player = player(PlayerClassRegistry.SORCERER);
        SorcererClass sorcerer = (SorcererClass) player.getData(AttachmentsRegistry.PLAYER_CLASS).getActiveClass();
        float chaos = sorcerer.getChaos();
        place(player, AbilityRegistry.SORCERER_SELF_HEALING.get(), 0, 2);
        player.setHealth(10F);
        cast(player, AbilityRegistry.SORCERER_SELF_HEALING.get());
        // Level 2 heals 8% of max health; with a max of 20, for example, health 10 becomes 11.6.
        assertEquals(10F + 0.08F * player.getMaxHealth(), player.getHealth(), 1e-4);
        // The cast costs 40 chaos and starts a 60 cooldown.
        assertEquals(chaos - 40, sorcerer.getChaos(), 1e-4);
        assertEquals(60, sorcerer.getCd());

        // A second cast while on cooldown must leave chaos where the first cast put it.
        cast(player, AbilityRegistry.SORCERER_SELF_HEALING.get());
        assertEquals(chaos - 40, sorcerer.getChaos(), 1e-4, "cooldown blocks the second cast");
    }

    @Test
    void upgradingASlottedPassiveReappliesIt() {
        ServerPlayer player = player(PlayerClassRegistry.WITCHER);
        WitcherClass witcher = (WitcherClass) player.getData(AttachmentsRegistry.PLAYER_CLASS).getActiveClass();
        AbilityType tolerance = AbilityRegistry.ACQUIRED_TOLERANCE.get();
        UnlockUpgradeAbilityPacket upgrade = new UnlockUpgradeAbilityPacket(tolerance.getId().toString());
        // Unlocked before slotting, so that the second packet below upgrades an ability that is
        // already slotted.
        PayloadHandler.handleUnlockUpgradeAbility(upgrade, from(player));
        place(player, tolerance, 7, 1);
        // Max toxicity goes from a base of 100 to 130 at level 1 and 160 at level 2, that is +30
        // per level, and back to 100 once unslotted.
        assertEquals(130F, witcher.getMaxToxicity());
        PayloadHandler.handleUnlockUpgradeAbility(upgrade, from(player));
        assertEquals(160F, witcher.getMaxToxicity());
        PayloadHandler.handlePlaceAbility(new PlaceAbilityOnSlotPacket(AbilityType.EMPTY.getId().toString(), 7, 0, 0), from(player));
        assertEquals(100F, witcher.getMaxToxicity());
    }

    @Test
    void gourmetGivesItsEffectAfterEatingWhileSlotted() {
        ServerPlayer player = player(PlayerClassRegistry.WITCHER);
        // Eating before Gourmet is slotted must not give the effect.
        eat(player);
        assertFalse(player.hasEffect(EffectRegistry.GOURMET), "not slotted");
        place(player, AbilityRegistry.GOURMET.get(), 0, 1);
        eat(player);
        // 24000 ticks, 20 minutes.
        assertEquals(24000, player.getEffect(EffectRegistry.GOURMET).getDuration());
        PayloadHandler.handlePlaceAbility(new PlaceAbilityOnSlotPacket(AbilityType.EMPTY.getId().toString(), 0, 0, 0), from(player));
        assertFalse(player.hasEffect(EffectRegistry.GOURMET), "unslotting ends it");
    }

    static void eat(ServerPlayer player) {
        // Four cooked beef are given so that one can be eaten without emptying the stack.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.COOKED_BEEF, 4));
        player.startUsingItem(InteractionHand.MAIN_HAND);
        // Ticks until the item use ends, capped at 40 ticks, which is longer than the 32 ticks it
        // takes to eat food.
        for (int i = 0; i < 40 && player.isUsingItem(); i++) {
            player.tick();
        }
    }

    @Test
    void bardsResistanceSongActsWhileTheLuteIsPlayed() {
        ServerPlayer bard = player(PlayerClassRegistry.BARD);
        AbilityType song = AbilityRegistry.RESISTANCE_SONG.get();
        place(bard, song, 0, 1);
        bard.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.LUTE.get()));
        cast(bard, song);
        // Holding the lute for 40 ticks without using it should give no song effect.
        for (int i = 0; i < 40; i++) {
            bard.tick();
        }
        assertFalse(bard.hasEffect(EffectRegistry.RESISTANCE), "the lute is held, not played");

        // Using the lute starts playing it; after 20 ticks the bard should still be playing and
        // have the song's effect.
        bard.getMainHandItem().getItem().use(level, bard, InteractionHand.MAIN_HAND);
        for (int i = 0; i < 20; i++) {
            bard.tick();
        }
        assertTrue(bard.isUsingItem());
        assertTrue(bard.hasEffect(EffectRegistry.RESISTANCE), "the song reaches the bard");
        // The song should give the bard 8 elemental resistance.
        assertEquals(8, bard.getAttributeValue(AttributeRegistry.ELEMENTA_RESISTANCE), "elemental resistance");
    }

    @Test
    void oneHealingSongPulseHealsAFriendOnce() {
        ServerPlayer bard = player(PlayerClassRegistry.BARD);
        ServerPlayer friend = player(PlayerClassRegistry.WITCHER);
        AbilityType song = AbilityRegistry.HEALING_SONG.get();
        // The instance from the registry must be the one subscribed to events, or its handler
        // would never see this cast.
        assertSame(BardHealingSong.INSTANCE, song, "the registry hands the subscribed song");
        place(bard, song, 0, 1);
        bard.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistry.LUTE.get()));
        cast(bard, song);
        // One tick between the cast and playing the lute.
        bard.tick();
        bard.getMainHandItem().getItem().use(level, bard, InteractionHand.MAIN_HAND);
        // Friend set to 5 health; 20 ticks of playing give one pulse that heals 2, so 7 is
        // expected rather than a multiple.
        friend.setHealth(5F);
        for (int i = 0; i < 20; i++) {
            bard.tick();
        }
        assertEquals(7F, friend.getHealth(), "one pulse in 20 ticks heals 2");
    }

    @Test
    void castsCountForAUseAbilityQuestStep() {
        ServerPlayer player = player(PlayerClassRegistry.OLD_BLOOD);
        // Loads the third old blood path quest, whose first pending step is a use-ability step.
        Quest quest = OldBloodPath.oldbloodQuests.get(ResourceLocation.fromNamespaceAndPath("witcherworld", "old_blood_path_3")).get();
        player.setData(AttachmentsRegistry.ACTIVE_QUEST, quest);
        UseAbilityQuestStep step = (UseAbilityQuestStep) quest.getNextPendingSteps(player).get(0);
        cast(player, AbilityRegistry.HUMAN_DISTORTION.get());
        // Internal blast is not the step's ability, so only the distortion cast counts, leaving 1.
        cast(player, AbilityRegistry.HUMAN_INTERNAL_BLAST.get());
        assertEquals(1, step.getCurrentAmount(), "only the quest's ability counts");
        ((OldBloodClass) player.getData(AttachmentsRegistry.PLAYER_CLASS).getActiveClass()).setCd(20);
        cast(player, AbilityRegistry.HUMAN_DISTORTION.get());
        assertEquals(1, step.getCurrentAmount(), "a cast the class cannot make does not count");
    }

    @Test
    void anUncontrolledCastAtHeightZeroOnTheZeroLineEnds() {
        ServerPlayer player = player(PlayerClassRegistry.OLD_BLOOD);
        OldBloodClass oldBlood = (OldBloodClass) player.getData(AttachmentsRegistry.PLAYER_CLASS).getActiveClass();
        Mob skeleton = EntityType.SKELETON.create(level);
        // The skeleton stands 3 blocks east of where the player is put, at height 0 on the z = 0
        // line.
        skeleton.moveTo(-97.5, 0, 0, 0F, 0F);
        level.addFreshEntity(skeleton);
        float health = skeleton.getHealth();
        // Each attempt puts the player back, sets the uncontrol value to 10 and casts again, for
        // up to 40 tries, until the skeleton loses health; the 10 s timeout fails the test if the
        // attempts do not finish.
        assertTimeoutPreemptively(Duration.ofSeconds(10), () -> {
            for (int i = 0; i < 40 && skeleton.getHealth() == health; i++) {
                player.moveTo(-100.5, 0, 0, 0F, 0F);
                oldBlood.setUncontrolValue(10);
                cast(player, AbilityRegistry.HUMAN_INTERNAL_BLAST.get());
            }
        });
        assertTrue(skeleton.getHealth() < health, "the uncontrolled explosion hit the skeleton");
    }

    @Test
    void aDashCountsDownOnTheDashingClientPlayersTicksAlone() {
        LocalPlayer dasher = ClientPlayers.local("Dasher");
        // The static dash timer should only count down on the ticks of the client's own player, so
        // the local player is set here and cleared again in finally.
        Minecraft.getInstance().player = dasher;
        try {
            ElderDash.dashTimer = 50;
            // Ticking a different server player must leave the timer at 50.
            player(PlayerClassRegistry.OLD_BLOOD).tick();
            assertEquals(50, ElderDash.dashTimer, "another player's tick does not count");
            dasher.tick();
            assertEquals(49, ElderDash.dashTimer);
        } finally {
            // Resetting both statics stops the local player and a running dash from leaking into
            // other tests.
            Minecraft.getInstance().player = null;
            ElderDash.dashTimer = 0;
        }
    }

    @Test
    void endurePainAddsItsPercentOnceWhileToxicityStaysHigh() {
        ServerPlayer player = player(PlayerClassRegistry.WITCHER);
        double health = player.getAttributeValue(Attributes.MAX_HEALTH);
        ((WitcherClass) player.getData(AttachmentsRegistry.PLAYER_CLASS).getActiveClass()).setToxicity(40F);
        place(player, AbilityRegistry.ENDURE_PAIN.get(), 0, 3);
        for (int i = 0; i < 3; i++) {
            // Three ticks with toxicity unchanged should apply the bonus once: level 3 gives 1.3
            // times the base max health, not a compounded 1.3 cubed.
            player.doTick();
        }
        assertEquals(health * 1.3, player.getAttributeValue(Attributes.MAX_HEALTH), 1e-4, "level 3: +30% of the max health without the bonus");
    }

    @Test
    void combatPassivesHitHarderAndMakeTheTargetBleed() {
        ServerPlayer novice = player(PlayerClassRegistry.WITCHER);
        ServerPlayer trained = player(PlayerClassRegistry.WITCHER);
        place(trained, AbilityRegistry.MUSCLE_MEMORY.get(), 0, 2);
        place(trained, AbilityRegistry.CRIPPLING_STRIKES.get(), 1, 3);
        Mob first = EntityType.SKELETON.create(level);
        Mob second = EntityType.SKELETON.create(level);
        // Both players hold the same sword, so the only difference between their hits is the
        // trained player's passives.
        for (ServerPlayer player : List.of(novice, trained)) {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", "rusty_steel_sword"))));
        }
        float health = first.getHealth();
        first.hurt(novice.damageSources().playerAttack(novice), 10F);
        second.hurt(trained.damageSources().playerAttack(trained), 10F);
        // Both skeletons take a 10 hit; muscle memory 2 adds 10%, so the trained hit removes
        // exactly 1 more health.
        assertEquals(health - first.getHealth() + 1F, health - second.getHealth(), 1e-4, "muscle memory 2: +10% of the hit");
        assertFalse(first.hasEffect(EffectRegistry.BLEED));
        // Crippling strikes at level 3 should put bleed at amplifier 3, and the novice's target
        // gets none.
        assertEquals(3, second.getEffect(EffectRegistry.BLEED).getAmplifier(), "crippling strikes 3");
    }

    @Test
    void catSchoolTechniquesFollowTheLightArmourWorn() {
        ServerPlayer player = player(PlayerClassRegistry.WITCHER);
        double dodge = player.getAttributeValue(AttributeRegistry.DODGE_CHANCE);
        for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST)) {
            // The chestplate item is only a carrier for the light armour-weight component; setting
            // it on the head slot too gives two light pieces.
            ItemStack piece = new ItemStack(Items.LEATHER_CHESTPLATE);
            piece.set(DataComponentRegistry.ARMOR_WEIGHT.get(), "light");
            player.setItemSlot(slot, piece);
        }
        place(player, AbilityRegistry.CAT_SCHOOL_TECHNIQUES.get(), 0, 1);
        player.doTick();
        // Two light pieces give +10 dodge and one gives +5, so 5 per piece, recomputed on each
        // tick.
        assertEquals(dodge + 10, player.getAttributeValue(AttributeRegistry.DODGE_CHANCE));
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        player.doTick();
        assertEquals(dodge + 5, player.getAttributeValue(AttributeRegistry.DODGE_CHANCE));
        // After unslotting and one tick, dodge goes back to the base value.
        PayloadHandler.handlePlaceAbility(new PlaceAbilityOnSlotPacket(AbilityType.EMPTY.getId().toString(), 0, 0, 0), from(player));
        player.doTick();
        assertEquals(dodge, player.getAttributeValue(AttributeRegistry.DODGE_CHANCE));
    }

    @Test
    void igniAndYrdenPlaceTheirEntities() {
        ServerPlayer player = player(PlayerClassRegistry.WITCHER);
        cast(player, AbilityRegistry.IGNI.get());
        assertEquals(1, level.getEntitiesOfClass(IgniEntity.class, player.getBoundingBox().inflate(5), igni -> igni.getOwner() == player).size());

        ServerPlayer intensified = player(PlayerClassRegistry.WITCHER);
        // Moved 40 blocks away so the entity searches of the two players do not overlap.
        intensified.moveTo(40.5, 64, 40.5);
        intensified.addEffect(new MobEffectInstance(EffectRegistry.YRDEN_INTENSIFY, 200));
        cast(intensified, AbilityRegistry.YRDEN.get());
        List<YrdenEntity> traps = level.getEntitiesOfClass(YrdenEntity.class, intensified.getBoundingBox().inflate(5), trap -> trap.getOwner() == intensified);
        assertEquals(1, traps.size());
        // The Yrden Intensify effect adds 15% to the base 120 ticks: 120 × 0.15 = 18.
        assertEquals(120 + 18, traps.get(0).getDuration(), "+15% yrden intensity");
        assertEquals(0F, ((WitcherClass) intensified.getData(AttachmentsRegistry.PLAYER_CLASS).getActiveClass()).getStamina());
    }

    /** Placing a torch takes it from the stack; the dwarf torchmaster's refund (20% at level 5) keeps the count. */
    @Test
    void torchmasterSometimesKeepsThePlacedTorch() {
        ServerPlayer player = player(PlayerClassRegistry.DWARF);
        place(player, AbilityRegistry.DWARF_TORCHMASTER.get(), 0, 5);
        ItemStack torches = new ItemStack(Items.TORCH, 64);
        player.setItemInHand(InteractionHand.MAIN_HAND, torches);
        int kept = 0;
        // Sixty placements in a row along x from -200, each on a fresh block; the event is posted
        // before useOn, as a real right-click would do.
        for (int i = 0; i < 60; i++) {
            BlockPos pos = new BlockPos(-200 + i, 100, -200);
            BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false);
            int before = torches.getCount();
            NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, pos, hit));
            torches.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
            assertTrue(level.getBlockState(pos.above()).is(Blocks.TORCH));
            // Each click places a torch; the stack either keeps its count (refund) or loses
            // exactly one.
            if (torches.getCount() == before) kept++;
            else assertEquals(before - 1, torches.getCount());
        }
        // With a 20% chance per torch, 60 tries should land strictly between none and all kept.
        assertTrue(kept > 0 && kept < 60, "kept " + kept);
    }
}

/*
 * Tests player and mob levels and the level-based combat rules. It builds real players and
 * skeletons in the started host, posts the game's events, and then reads levels, XP, health and
 * damage back. player() and skeleton() make every entity in these tests. Each new player stands
 * 1000 blocks further east than the last, and each skeleton two blocks from the entity it is made
 * for, so a mob takes its level from the intended player. After each test every spawned entity is
 * discarded, the customMobScale setting is reset, and the skeleton mob-type entry is restored.
 */
package com.pelvitix.witcherworld.common.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pelvitix.witcherworld.CommonConfig;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.scores.PlayerTeam;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.ProjectileImpactEvent;
import net.neoforged.neoforge.event.entity.player.CriticalHitEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** F1-F9: player and mob levels and the level-based combat rules, driven through the game's events. */
class LevelingTest {
    /**
     * Set once in startTheMod and shared by every test in the class.
     */
    private static ExampleHost.Started start;
    /**
     * Every player and skeleton made during a test, discarded in cleanUp so the next test starts
     * without them.
     */
    private final List<Entity> spawned = new ArrayList<>();
    /**
     * X coordinate of the latest player. player() adds 1000 before placing a player, so the first
     * one stands at 41000 and each later one 1000 further on.
     */
    private double x = 40000;
    /**
     * The skeleton mob-type entry that the monster test replaced, put back by cleanUp; it stays
     * null in the other tests.
     */
    private MobTypesRegistry skeletonTypes;

    @BeforeAll
    static void startTheMod() {
        start = ExampleHost.start();
    }

    @AfterEach
    void cleanUp() {
        for (Entity entity : spawned) {
            // Players are also taken off the server's player list, not only discarded from the
            // world.
            if (entity instanceof ServerPlayer player) {
                start.server().getPlayerList().remove(player);
            }
            entity.discard();
        }
        // Undoes the per-mob scale line set in the first test by restoring the setting's default.
        ModConfigSpec.ConfigValue<Object> scale = config("Level System.customMobScale");
        scale.set(scale.getDefault());
        // Puts back the skeleton type that the monster test replaced; when skeletonTypes is null,
        // the entry is removed instead.
        if (skeletonTypes != null) {
            MobTypesRegistry.AllTypes.put("minecraft:skeleton", skeletonTypes);
        } else {
            MobTypesRegistry.AllTypes.remove("minecraft:skeleton");
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> ModConfigSpec.ConfigValue<T> config(String path) {
        return (ModConfigSpec.ConfigValue<T>) CommonConfig.SPEC.getValues().get(path);
    }

    /** A player of the given level, alone at a fresh spot far from everyone else's entities. */
    private ServerPlayer player(String name, int level, ServerLevel world) {
        ServerPlayer player = new ServerPlayer(start.server(), world, new GameProfile(UUID.randomUUID(), name));
        player.connection = new ServerGamePacketListenerImpl(player);
        // x is advanced before it is used, so no two players share a spot.
        player.setPos(x += 1000, 64, 40000);
        // The level is set before addFreshEntity and placeNewPlayer, so the player joins already
        // at that level.
        player.getData(AttachmentsRegistry.PLAYER_LEVEL).setLevel(level, false, player);
        world.addFreshEntity(player);
        start.server().getPlayerList().placeNewPlayer(player);
        spawned.add(player);
        return player;
    }

    /**
     * A preset level is written to entityLevel before the skeleton joins. With 0 nothing is
     * written, and the join gives the mob a level from the nearest player, which the first test
     * relies on.
     */
    private Skeleton skeleton(Entity near, int presetLevel) {
        Skeleton skeleton = EntityType.SKELETON.create(near.level());
        skeleton.setPos(near.getX() + 2, near.getY(), near.getZ());
        if (presetLevel > 0) {
            skeleton.getPersistentData().putInt("entityLevel", presetLevel);
        }
        near.level().addFreshEntity(skeleton);
        spawned.add(skeleton);
        return skeleton;
    }

    private static LevelingAttachment levelOf(Player player) {
        return player.getData(AttachmentsRegistry.PLAYER_LEVEL);
    }

    @Test
    void aNewMobTakesTheNearestPlayersLevelAndScalesOnce() {
        // F1 with B1's customMobScale: around a level-30 player the mob is 26..34; a per-mob line overrides the factors.
        ServerPlayer player = player("T1Near", 30, start.server().overworld());
        Skeleton skeleton = skeleton(player, 0);
        int level = skeleton.getPersistentData().getInt("entityLevel");
        assertTrue(level >= 26 && level <= 34, "level " + level);
        // Max health grows by 15 % of the base 20 for each level above 1. At level 30 that is 20 ×
        // (1 + 0.15 × 29) = 107.
        assertEquals(20 * (1 + 0.15 * (level - 1)), skeleton.getMaxHealth(), 1e-3);
        // Health is raised together with the maximum, so the scaled mob starts at full health.
        assertEquals(skeleton.getMaxHealth(), skeleton.getHealth(), 1e-3);
        assertNotNull(skeleton.getCustomName());
        skeleton.level().addFreshEntity(skeleton); // a second join (e.g. a reload) does not scale again
        assertEquals(20 * (1 + 0.15 * (level - 1)), skeleton.getMaxHealth(), 1e-3);

        // With this per-mob line the test expects 20 × level, which is the first formula with 1.0
        // in place of 0.15. At level 30 that gives 600.
        config("Level System.customMobScale").set(new ArrayList<>(List.of("minecraft:skeleton;1.0;0.5;1.0")));
        Skeleton custom = skeleton(player, 0);
        int customLevel = custom.getPersistentData().getInt("entityLevel");
        assertEquals(20.0 * customLevel, custom.getMaxHealth(), 1e-3);

        // In the witcher dimension no mob is below level 10, even around a level-1 player.
        ServerPlayer beginner = player("T1Beginner", 1, start.server().getLevel(PayloadHandler.witcherDimension));
        assertEquals(10, skeleton(beginner, 0).getPersistentData().getInt("entityLevel"));
    }

    @Test
    void killXpGoesToTheKillerAndAQuarterToAlliedAttackers() {
        // F2 + F3: a level-2 monster gives floor(900 * 2^0.6) = 1364; an ally who hit it gets 25 %, a stranger nothing.
        ServerPlayer killer = player("T1Killer", 1, start.server().overworld());
        ServerPlayer ally = player("T1Ally", 1, start.server().overworld());
        ServerPlayer stranger = player("T1Stranger", 1, start.server().overworld());
        // A random suffix keeps the team name unique, since the scoreboard belongs to the server
        // that every test shares.
        PlayerTeam team = killer.getScoreboard().addPlayerTeam("t1_party_" + UUID.randomUUID().toString().substring(0, 8));
        killer.getScoreboard().addPlayerToTeam(killer.getScoreboardName(), team);
        killer.getScoreboard().addPlayerToTeam(ally.getScoreboardName(), team);

        // Preset level 2 fixes the XP: floor(900 × 2^0.6) = floor(1364.1) = 1364.
        Skeleton skeleton = skeleton(killer, 2);
        skeleton.hurt(skeleton.damageSources().playerAttack(ally), 1);
        skeleton.hurt(skeleton.damageSources().playerAttack(ally), 1);
        skeleton.hurt(skeleton.damageSources().playerAttack(stranger), 1);
        // The ally hit twice and the stranger once, yet only two entries are kept: one per
        // attacking player, not one per hit.
        assertEquals(2, skeleton.getPersistentData().getList("attackersTag", Tag.TAG_COMPOUND).size());
        // The killer never hit the skeleton; the death's damage source alone makes that player the
        // killer.
        skeleton.die(skeleton.damageSources().playerAttack(killer));

        assertEquals(1364, levelOf(killer).getXp(), 1e-3);
        // 341 is 25 % of 1364. The stranger shares no team with the killer, so gets nothing even
        // though recorded as an attacker.
        assertEquals(341, levelOf(ally).getXp(), 1e-3);
        assertEquals(0, levelOf(stranger).getXp(), 1e-3);

        // Spawner mobs give floor(3 * level^0) = 3, structure mobs a flat 20.
        Skeleton fromSpawner = skeleton(killer, 9);
        // The spawner and structure flags are set after the skeleton has joined, and the XP paid
        // on its death still reads them.
        fromSpawner.getPersistentData().putBoolean("entityFromSpawner", true);
        fromSpawner.die(fromSpawner.damageSources().playerAttack(killer));
        Skeleton fromStructure = skeleton(killer, 9);
        fromStructure.getPersistentData().putBoolean("entityFromStructure", true);
        fromStructure.die(fromStructure.damageSources().playerAttack(killer));
        // Neither level-9 kill depends on the level: 3 × 9^0 = 3 for the spawner mob, and a flat
        // 20 for the structure mob.
        assertEquals(1364 + 3 + 20, levelOf(killer).getXp(), 1e-3);
        // The team is removed so that the shared scoreboard does not keep it.
        killer.getScoreboard().removePlayerTeam(team);
    }

    @Test
    void levelUpNeedsArmourOfTheLevelBandOtherwiseXpWaitsInThePouch() {
        // F4
        ServerPlayer player = player("T1Climber", 15, start.server().overworld());
        LevelingAttachment level = levelOf(player);
        // Level 15 needs floor(3900 × 15^1.3) XP to level up.
        float threshold = (float) Math.floor(3900 * Math.pow(15, 1.3));
        assertEquals(threshold, level.getXpToLvlUp());
        // The base stats follow the level: 0.75 × 15 + 16 = 27.25 health and 0.88 × 15 − 2 = 11.2
        // attack.
        assertEquals(0.75 * 15 + 16, player.getAttribute(Attributes.MAX_HEALTH).getBaseValue(), 1e-6);
        assertEquals(0.88 * 15 - 2, player.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue(), 1e-6);

        // addXp is given the new total, the current XP plus 1000. Without the required armour the
        // 1000 goes to the pouch and XP stays at 0.
        level.addXp(level.getXp() + 1000, false, player); // no armour: level 15 needs level-11 pieces
        assertEquals(0, level.getXp());
        assertEquals(1000, level.getXpPouch());
        // Every armour slot, boots included, gets a leather helmet stamped with required level 11,
        // and that is enough for the climb to go ahead.
        for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            ItemStack piece = new ItemStack(Items.LEATHER_HELMET);
            piece.set(DataComponentRegistry.ITEM_REQUIRED_LEVEL.get(), 11);
            player.setItemSlot(slot, piece);
        }
        float next = (float) Math.floor(3900 * Math.pow(16, 1.3));
        // The new total is 0 + threshold + next. With the 1000 from the pouch added on top, levels
        // 15 and 16 are both crossed and 1000 is left over.
        level.addXp(level.getXp() + threshold + next, false, player); // pouch paid out, two levels crossed
        assertEquals(17, level.getLevel());
        assertEquals(1000, level.getXp(), 1e-2);
        assertEquals(0, level.getXpPouch());
        // One point is granted per level gained, and max health is now 0.75 × 17 + 16 = 28.75.
        assertEquals(2, level.getPoints());
        assertEquals(0.75 * 17 + 16, player.getAttribute(Attributes.MAX_HEALTH).getBaseValue(), 1e-6);

        level.setLevel(90, false, null); // the threshold stops growing at playerLvlToStopIncreaseXp (70)
        assertEquals((float) Math.floor(3900 * Math.pow(70, 1.3)), level.getXpToLvlUp());

        // Saved and loaded; copied to the respawned player.
        LevelingAttachment loaded = new LevelingAttachment.Serializer().read(player,
                new LevelingAttachment.Serializer().write(level, player.registryAccess()), player.registryAccess());
        // The serializer writes the attachment and reads it back for the same player. Level, XP,
        // threshold and points must all come back unchanged.
        assertEquals(List.of(90, 1000f, level.getXpToLvlUp(), 2), List.of(loaded.getLevel(), loaded.getXp(), loaded.getXpToLvlUp(), loaded.getPoints()));
        // Same name, but a new UUID and level 1, so the level of 90 asserted next can only come
        // from the clone event.
        ServerPlayer respawned = player("T1Climber", 1, start.server().overworld());
        // The true flag marks a clone after death. The handler copies both the level and the base
        // max health to the new player.
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, player, true));
        assertEquals(90, levelOf(respawned).getLevel());
        assertEquals(player.getAttribute(Attributes.MAX_HEALTH).getBaseValue(), respawned.getAttribute(Attributes.MAX_HEALTH).getBaseValue());
    }

    @Test
    void weaponsAboveThePlayersLevelOrClassDealHalfAHeart() {
        // F6: a bear silver sword needs level 11 and the witcher class; a bare hand always deals 0.5.
        ServerPlayer player = player("T1Fighter", 1, start.server().overworld());
        player.getData(AttachmentsRegistry.PLAYER_CLASS).setActiveClass(PlayerClassRegistry.WITCHER);
        ItemStack sword = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", "bear_silver_sword")));
        // Checking the sword's stamped level first shows that the later level of 11 is exactly
        // enough.
        assertEquals(11, sword.get(DataComponentRegistry.ITEM_REQUIRED_LEVEL.get()));

        // At level 1 a bare hand deals 0.5 whatever amount is asked, and the sword, which is too
        // high for the player, deals the same.
        assertEquals(0.5F, damageDealt(player, 8));
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, sword);
        assertEquals(0.5F, damageDealt(player, 8));
        // At level 11 with the witcher class, the full 8 goes through.
        levelOf(player).setLevel(11);
        assertEquals(8F, damageDealt(player, 8));
        // School armour goes on only for its classes (at its level).
        ItemStack helmet = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", "bear_helmet")));
        // The player takes the helmet's own required level, so whether it can be equipped depends
        // only on the class.
        levelOf(player).setLevel(helmet.get(DataComponentRegistry.ITEM_REQUIRED_LEVEL.get()));
        assertTrue(helmet.getItem().canEquip(helmet, EquipmentSlot.HEAD, player));
        player.getData(AttachmentsRegistry.PLAYER_CLASS).setActiveClass(PlayerClassRegistry.SORCERER);
        // As a sorcerer, the same sword at the same level is cut back to 0.5.
        assertEquals(0.5F, damageDealt(player, 8));
        assertFalse(helmet.getItem().canEquip(helmet, EquipmentSlot.HEAD, player));
    }

    private float damageDealt(ServerPlayer attacker, float amount) {
        // Each call spawns a new level-1 skeleton beside the attacker, so every measurement starts
        // from full health. The result is the health that skeleton lost.
        Skeleton target = skeleton(attacker, 1);
        float before = target.getHealth();
        target.hurt(target.damageSources().playerAttack(attacker), amount);
        return before - target.getHealth();
    }

    @Test
    void monsterHitsAreCutByArmourResistanceAndTheLevelGap() {
        // F7 (the skeleton is a "monster" by the mob-type data, as a data pack would say).
        skeletonTypes = MobTypesRegistry.AllTypes.put("minecraft:skeleton", new MobTypesRegistry("minecraft:skeleton", List.of("monster")));
        ServerPlayer player = player("T1Tank", 10, start.server().overworld());
        // A pool of 1000 health keeps the player alive through every hit, so each difference
        // measures the whole damage.
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        player.setHealth(1000);
        Skeleton skeleton = skeleton(player, 10);
        // Same level, with no resistance or armour: the hit of 10 lands unchanged.
        assertEquals(10F, damageTaken(player, skeleton, 10));
        player.getAttribute(AttributeRegistry.MONSTER_RESISTANCE).setBaseValue(85); // 10 / (1 + 1)
        assertEquals(5F, damageTaken(player, skeleton, 10), 1e-4);
        player.getAttribute(Attributes.ARMOR).addTransientModifier(new AttributeModifier(ResourceLocation.fromNamespaceAndPath("t1", "armour"), 8, AttributeModifier.Operation.ADD_VALUE));
        // The game's armour rule (CombatRulesMixin) leaves 10 - 8 = 2, then never below 38 % of that before resistance.
        assertEquals(0.76F / 2, damageTaken(player, skeleton, 10), 1e-4);
        skeleton.getPersistentData().putInt("entityLevel", 20); // level 10 against 20: a further 50 % off
        // The 10-level gap halves 0.38 again, giving 0.19.
        assertEquals(0.76F / 4, damageTaken(player, skeleton, 10), 1e-4);
        skeleton.getPersistentData().putInt("entityLevel", 26); // more than 15 levels above: no level cut
        // A 16-level gap is past the 15-level limit, so only armour and resistance apply, giving
        // 0.38 again.
        assertEquals(0.76F / 2, damageTaken(player, skeleton, 10), 1e-4);
    }

    @Test
    void aZeroDamageHitFromAMobWithoutALevelStaysZero() {
        ServerPlayer player = player("T1Unhurt", 10, start.server().overworld());
        Skeleton skeleton = skeleton(player, 0);
        // The level is removed after the join, which leaves a mob with no entityLevel at all.
        skeleton.getPersistentData().remove("entityLevel");
        // Zero damage in must give zero damage out, even when the level is missing.
        assertEquals(0F, damageTaken(player, skeleton, 0));
    }

    private static float damageTaken(Player victim, Skeleton attacker, float amount) {
        float before = victim.getHealth();
        // A mob-attack source from the skeleton lets the monster and level rules apply. The method
        // returns the health the victim lost.
        victim.hurt(victim.damageSources().mobAttack(attacker), amount);
        return before - victim.getHealth();
    }

    @Test
    void critBleedAndPoisonProcsAndNoVanillaCrits() {
        // F8: with 100 % chances a hit is multiplied by 1.3 and applies bleed and poison, remembering the player.
        ServerPlayer player = player("T1Crit", 11, start.server().overworld());
        // Level 11, the witcher class and the bear sword together keep the hit from being cut to
        // 0.5 before the crit is applied.
        player.getData(AttachmentsRegistry.PLAYER_CLASS).setActiveClass(PlayerClassRegistry.WITCHER);
        player.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND,
                new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", "bear_silver_sword"))));
        player.getAttribute(AttributeRegistry.CRITICAL_CHANCE).setBaseValue(100);
        player.getAttribute(AttributeRegistry.BLEED_CHANCE).setBaseValue(100);
        player.getAttribute(AttributeRegistry.POISON_CHANCE).setBaseValue(100);
        // A level-1 skeleton has exactly 20 health, so 10 × 1.3 = 13 leaves 7.
        Skeleton target = skeleton(player, 1);
        target.hurt(target.damageSources().playerAttack(player), 10);
        assertEquals(20 - 13F, target.getHealth(), 1e-4);
        assertTrue(target.hasEffect(EffectRegistry.BLEED));
        assertTrue(target.hasEffect(EffectRegistry.POISON));
        // The hit stores the attacking player's UUID on the target under LastAttacker.
        assertEquals(player.getUUID(), target.getPersistentData().getUUID("LastAttacker"));

        // post returns the event after its listeners have run. The vanilla crit must come back
        // switched off, so only the chance-based crit counts.
        CriticalHitEvent vanilla = NeoForge.EVENT_BUS.post(new CriticalHitEvent(player, target, true));
        assertFalse(vanilla.isCriticalHit());
    }

    @Test
    void arrowsHitByTheShootersAttack() {
        // F9: a mob's arrow deals a third of its attack, a player's adds a quarter of theirs.
        ServerPlayer player = player("T1Archer", 1, start.server().overworld());
        Skeleton skeleton = skeleton(player, 1);
        skeleton.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(9);
        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(8);
        // A mob's arrow deals 9 / 3 = 3. A player's arrow keeps the arrow's default base of 2.0
        // and adds 8 / 4 = 2, giving 4.
        assertEquals(3.0, impact(skeleton).getBaseDamage(), 1e-6);
        assertEquals(2.0 + 2.0, impact(player).getBaseDamage(), 1e-6);
    }

    @Test
    void aPiercingArrowAddsThePlayersAttackOnce() {
        ServerPlayer player = player("T1Piercer", 1, start.server().overworld());
        player.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(8);
        AbstractArrow arrow = impact(player);
        // A second impact of the same arrow, as a piercing arrow gets, must not add the bonus
        // again, so the damage stays at 4.
        NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(arrow, null));
        assertEquals(2.0 + 2.0, arrow.getBaseDamage(), 1e-6);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static AbstractArrow impact(Entity shooter) {
        // An anonymous subclass gives an arrow owned by the shooter. One impact event with no hit
        // result applies the shooter's bonus, and the arrow is returned so its base damage can be
        // read.
        AbstractArrow arrow = new AbstractArrow((EntityType) EntityType.SKELETON, shooter.level()) {
        };
        arrow.setOwner(shooter);
        NeoForge.EVENT_BUS.post(new ProjectileImpactEvent(arrow, null));
        return arrow;
    }
}

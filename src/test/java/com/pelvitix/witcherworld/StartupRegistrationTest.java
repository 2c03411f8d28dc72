/*
 * Checks what mod start-up registered, reading both the live registries and the events that
 * ExampleHost captured (spawn placements, payload registrations, default component patches) from
 * one shared start. Several checks build entities or players that are never added to the level,
 * since attributes and attachment defaults exist from construction. The spawn-cap check does add
 * bandits, and removes them in a finally block. Exact counts and sets are pinned, so adding a mob,
 * a spawn rule or a payload means updating the expected values here.
 */
package com.pelvitix.witcherworld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pelvitix.bjornlib.quest.rewards.ItemReward;
import com.pelvitix.bjornlib.quest.steps.KillMobQuestStep;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.common.entity.mobs.bandits.BanditEntity;
import com.pelvitix.witcherworld.common.item.weapons.WitcherWeapon;
import com.pelvitix.witcherworld.core.registry.ActivityRegistry;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.ScheduleRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** A2-A5, A7, A8: what the start sets up beyond bound holders, the command and the config files (StartTest). */
class StartupRegistrationTest {
    /**
     * Set once for all tests; level is the overworld, where the probe entities are created.
     */
    private static ExampleHost.Started start;
    private static ServerLevel level;

    @BeforeAll
    static void startTheMod() {
        start = ExampleHost.start();
        level = start.server().overworld();
    }

    /**
     * The six combat attributes that every living mod mob must carry; DODGE_CHANCE also appears in
     * the player list below.
     */
    private static final List<Holder<Attribute>> COMBAT = List.of(AttributeRegistry.BLEED_CHANCE, AttributeRegistry.POISON_CHANCE,
            AttributeRegistry.CRITICAL_CHANCE, AttributeRegistry.DODGE_CHANCE, AttributeRegistry.MONSTER_RESISTANCE, AttributeRegistry.ELEMENTA_RESISTANCE);

    /** A3: every living mob of the mod has attributes (plus the combat ones); players also get the sign and xp stats. */
    @Test
    void mobsAndPlayersGetTheirAttributes() {
        // Counts the mod's living entity types, which must total exactly 15 at the end.
        int living = 0;
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            // Types from any other namespace, vanilla included, are skipped by their registry key.
            if (!BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals(WitcherWorld.MODID)) {
                continue;
            }
            // create can give null for a type that cannot be made this way. instanceof is false
            // for null, so such a type, like every non-living one, is skipped and not counted.
            Entity entity = type.create(level);
            if (entity instanceof LivingEntity mob) {
                assertTrue(DefaultAttributes.hasSupplier(type), type + " has no attributes");
                for (Holder<Attribute> attribute : COMBAT) {
                    assertNotNull(mob.getAttribute(attribute), type + " lacks " + attribute);
                }
                assertNotNull(mob.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH));
                // Sign intensity is a player-only stat, so a mob that has it fails here.
                assertFalse(mob.getAttributes().hasAttribute(AttributeRegistry.SIGN_INTENSITY), type + " got a player stat");
                living++;
            }
        }
        assertEquals(15, living);
        // This player is never added to the level; its attributes are checked straight after
        // construction.
        ServerPlayer player = new ServerPlayer(start.server(), level, new GameProfile(UUID.randomUUID(), "stats"));
        for (Holder<Attribute> attribute : List.of(AttributeRegistry.SIGN_INTENSITY, AttributeRegistry.IGNI_SIGN_INTENSITY,
                AttributeRegistry.AARD_SIGN_INTENSITY, AttributeRegistry.QUEN_SIGN_INTENSITY, AttributeRegistry.YRDEN_SIGN_INTENSITY,
                AttributeRegistry.AXII_SIGN_INTENSITY, AttributeRegistry.MONSTER_EXPERIENCE, AttributeRegistry.HUMAN_EXPERIENCE,
                AttributeRegistry.CHAOS_REGEN, AttributeRegistry.MAX_CHAOS, AttributeRegistry.STAMINA_REGEN, AttributeRegistry.DODGE_CHANCE)) {
            assertNotNull(player.getAttribute(attribute), "player lacks " + attribute);
        }
    }

    /** A4: nine ground spawn rules, each added to vanilla's (OR); the bandit rule caps a crowd at 20. */
    @Test
    void spawnPlacements() {
        // Set.add returns false for an entity type already seen, which fails the assertion on a
        // duplicate rule.
        Set<EntityType<?>> types = new HashSet<>();
        for (RegisterSpawnPlacementsEvent.Placement<?> placement : start.spawnPlacements().getPlacements()) {
            assertSame(SpawnPlacementTypes.ON_GROUND, placement.placementType());
            assertSame(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, placement.heightmap());
            assertSame(RegisterSpawnPlacementsEvent.Operation.OR, placement.operation());
            assertTrue(types.add(placement.entityType()), "twice: " + placement.entityType());
        }
        // The set must equal exactly these nine types, with none more and none fewer.
        assertEquals(Set.of(EntityRegistry.DROWNED.get(), EntityRegistry.WOLF.get(), EntityRegistry.WITCHER_WOLF.get(),
                EntityRegistry.KIKIMORE_WARRIOR.get(), EntityRegistry.KIKIMORE_WORKER.get(), EntityRegistry.BANDIT.get(),
                EntityRegistry.BANSHEE.get(), EntityRegistry.WRAITH.get(), EntityRegistry.NOONWRAITH.get()), types);

        // A spot far from anything else the tests spawn, so only these bandits are counted.
        BlockPos camp = new BlockPos(5_000, 70, 5_000);
        try {
            // A true result reads as spawning allowed. With 0 to 20 bandits present, each call
            // must return true. After the 21st is added (the loop ends at i = 20), the call must
            // return false, so the cap is reached at 21.
            for (int i = 0; i < 21; i++) {
                assertTrue(BanditEntity.areTooManyMobs(level, camp), "refused with " + i + " bandits");
                BanditEntity bandit = EntityRegistry.BANDIT.get().create(level);
                // The bandits line up along x, at most 20 blocks from camp.
                bandit.setPos(camp.getX() + i, camp.getY(), camp.getZ());
                level.addFreshEntity(bandit);
            }
            assertFalse(BanditEntity.areTooManyMobs(level, camp), "allowed with 21 bandits");
        } finally {
            // Runs even on failure. The camp box grown by 48 blocks covers every bandit placed,
            // and discarding them keeps the shared overworld clear for the other tests.
            level.getEntitiesOfClass(BanditEntity.class, new net.minecraft.world.phys.AABB(camp).inflate(48)).forEach(Entity::discard);
        }
    }

    /** A8: every payload class of the mod is registered once, on protocol version 1 (UpdatePlayerQuestsPacket is known unsent). */
    @Test
    void everyPayloadIsRegistered() throws ReflectiveOperationException {
        Set<ResourceLocation> registered = new HashSet<>();
        for (PayloadRegistrar.Registration<?> registration : start.payloads().getRegistrations()) {
            // A repeated payload id makes add return false. Each registration must also state
            // protocol version "1" and carry a handler.
            assertTrue(registered.add(registration.type().id()), "registered twice: " + registration.type().id());
            assertEquals("1", registration.version());
            assertNotNull(registration.handler());
        }
        for (Class<?> type : start.modClasses()) {
            // Only concrete payload classes from the mod's class list are checked, and
            // UpdatePlayerQuestsPacket is exempt.
            if (CustomPacketPayload.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())
                    && !type.getSimpleName().equals("UpdatePlayerQuestsPacket")) {
                CustomPacketPayload.Type<?> payloadType = null;
                for (Field field : type.getDeclaredFields()) {
                    // The field's type must be exactly CustomPacketPayload.Type. setAccessible
                    // opens private fields, and get(null) reads the static value. If several
                    // fields match, the last one read wins.
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == CustomPacketPayload.Type.class) {
                        field.setAccessible(true);
                        payloadType = (CustomPacketPayload.Type<?>) field.get(null);
                    }
                }
                assertNotNull(payloadType, type.getSimpleName() + " has no payload type");
                assertTrue(registered.contains(payloadType.id()), type.getSimpleName() + " is not registered");
            }
        }
    }

    /** A2: common setup filled the villager schedules and made the empty quest a new player starts with. */
    @Test
    void commonSetupSchedulesAndEmptyQuest() {
        // getActivityAt takes a time of day in ticks; these probes pin the activity in separate
        // parts of the two schedules.
        assertSame(ActivityRegistry.GET_DRUNK.get(), ScheduleRegistry.DRUNKEN_VILLAGER.get().getActivityAt(4_000));
        assertSame(Activity.MEET, ScheduleRegistry.DRUNKEN_VILLAGER.get().getActivityAt(10_000));
        assertSame(ActivityRegistry.GET_DRUNK.get(), ScheduleRegistry.DRUNKEN_VILLAGER.get().getActivityAt(12_000));
        assertSame(Activity.REST, ScheduleRegistry.DRUNKEN_VILLAGER.get().getActivityAt(20_000));
        assertSame(Activity.IDLE, ScheduleRegistry.LAZY_VILLAGER.get().getActivityAt(11_500));
        assertSame(Activity.REST, ScheduleRegistry.LAZY_VILLAGER.get().getActivityAt(12_500));

        // A fresh player who has not joined, so getData returns the attachment's default value,
        // the empty quest.
        ServerPlayer player = new ServerPlayer(start.server(), level, new GameProfile(UUID.randomUUID(), "newcomer"));
        Quest<?> quest = player.getData(AttachmentsRegistry.ACTIVE_QUEST.get());
        assertEquals(ResourceLocation.fromNamespaceAndPath(WitcherWorld.MODID, "empty"), quest.getId());
        // assertInstanceOf returns its argument already cast, so the first pending step can be
        // read as a kill step.
        KillMobQuestStep step = assertInstanceOf(KillMobQuestStep.class, quest.getNextPendingSteps(player).get(0));
        assertEquals(ResourceLocation.fromNamespaceAndPath(WitcherWorld.MODID, "drowner"), step.getEntityType());
        assertEquals(1, step.getAmount());
        assertEquals(1, quest.getRewards().size());
        assertInstanceOf(ItemReward.class, quest.getRewards().get(0));
    }

    /** A5: a weapon's own required level (read by combat and tooltips) is the one in the weapon table, as its component. */
    @Test
    void weaponsKeepTheirRequiredLevel() {
        // Counts weapons with a required level above 0, so the test fails if every table entry
        // were 0.
        int higher = 0;
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof WitcherWeapon weapon) {
                // This local Integer named level hides the static ServerLevel field of the same
                // name inside the loop.
                Integer level = item.components().get(DataComponentRegistry.ITEM_REQUIRED_LEVEL.get());
                if (level == null) {
                    continue; // random-stat weapons have no table entry
                }
                assertEquals(level.intValue(), weapon.getReqLvl(), BuiltInRegistries.ITEM.getKey(item).toString());
                higher += level > 0 ? 1 : 0;
            }
        }
        assertTrue(higher > 0, "no weapon with a required level");
    }

    /** A7: armour defaults to medium weight; the armour and weapon unbreakable switches each act on their own items. */
    @Test
    void defaultComponentsFollowTheConfig() {
        // The captured default-components event. patchFor is called again after each config change
        // and gives different results, so it reads the switches at the time of the call.
        var event = start.defaultComponents();
        Item armour = Items.LEATHER_CHESTPLATE;
        // The patch's get gives an Optional for a component the patch sets and null for one it
        // holds nothing about, which is what the null checks below rely on.
        assertEquals("medium", event.patchFor(armour).get(DataComponentRegistry.ARMOR_WEIGHT.get()).orElseThrow());
        // The current switch values are saved and restored in the finally block, since
        // CommonConfig is shared with every other test.
        boolean armours = CommonConfig.unbreakableArmors.get();
        boolean weapons = CommonConfig.unbreakableWeapons.get();
        try {
            CommonConfig.unbreakableArmors.set(true);
            CommonConfig.unbreakableWeapons.set(false);
            // Each switch is turned on alone to show that it reaches its own kind of item and not
            // the other kind.
            assertNotNull(event.patchFor(armour).get(DataComponents.UNBREAKABLE), "armour not unbreakable");
            assertEquals(null, event.patchFor(Items.IRON_SWORD).get(DataComponents.UNBREAKABLE));
            CommonConfig.unbreakableArmors.set(false);
            CommonConfig.unbreakableWeapons.set(true);
            assertEquals(null, event.patchFor(armour).get(DataComponents.UNBREAKABLE), "armour follows the weapon switch");
            assertNotNull(event.patchFor(Items.IRON_SWORD).get(DataComponents.UNBREAKABLE));
        } finally {
            CommonConfig.unbreakableArmors.set(armours);
            CommonConfig.unbreakableWeapons.set(weapons);
        }
    }
}

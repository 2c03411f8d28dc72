/*
 * Checks witcher gear on a started server by calling items, payload handlers and player ticks the
 * way the game does, then reading attributes, cooldowns, effects and item components. Helpers make
 * a fresh witcher player per test, dress it in a school set with a medallion, and sum an armour
 * piece's movement-speed modifiers for one slot. Tests of worn gear tick the player after each
 * change of gear before asserting. Medallions and mutagens go through PayloadHandler with a
 * context built from the player, as a client packet would arrive.
 */
package com.pelvitix.witcherworld.common.item;

import static com.pelvitix.witcherworld.PayloadContexts.from;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.entity.bombs.DancingStarBomb;
import com.pelvitix.witcherworld.common.skills.dwarves.bombs.DwarfAgileHands;
import com.pelvitix.witcherworld.common.skills.dwarves.combat.DwarfHammerTechniques;
import com.pelvitix.witcherworld.core.networking.EquipMedallionToServerPacket;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.core.networking.PlaceMutagenOnSlotPacket;
import com.pelvitix.witcherworld.core.networking.UnEquipMedallionToServerPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J7, J8, J12-J17: armour weight and school sets, repair kits, bombs, the hammer, the medallion, beer jars, mutagens and the elder blood phial. */
class WitcherGearTest {
    /**
     * Matched by index with SLOTS: piece i goes into slot i, so the two lists must keep the same
     * order.
     */
    private static final List<String> PIECES = List.of("helmet", "chestplate", "leggings", "boots");
    private static final List<EquipmentSlot> SLOTS = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
    private static MinecraftServer server;
    private static ServerLevel level;
    /**
     * Counts witcher() calls, giving each new player its own spot further along x.
     */
    private static int next;

    @BeforeAll
    static void start() {
        server = ExampleHost.start().server();
        level = server.getLevel(Level.OVERWORLD);
    }

    /**
     * Each call places the player 500 blocks past the last (x = 500, 1000, ...), so bombs, barrels
     * and entity searches of one test stay far from the players of others. The player's active
     * class is set to a clone of the registry's witcher class.
     */
    private static ServerPlayer witcher() throws Exception {
        ServerPlayer player = ServerPlayers.joined("vesemir");
        player.setPos(500 * ++next, 64, 500);
        player.getData(AttachmentsRegistry.PLAYER_CLASS).setActiveClass(PlayerClassRegistry.WITCHER.clone());
        return player;
    }

    /**
     * Casts the active class; valid only for players made by witcher(), otherwise it throws a
     * ClassCastException.
     */
    private static WitcherClass witcherClass(Player player) {
        return (WitcherClass) player.getData(AttachmentsRegistry.PLAYER_CLASS).getActiveClass();
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", id));
    }

    /** Puts on the four pieces of a school set and slots the school's medallion. */
    private static void wearSet(Player player, String school, Item medallion) {
        // Goes from helmet to boots in PIECES order, with item ids built as school_piece, for
        // example feline_helmet.
        for (int i = 0; i < 4; i++) {
            player.setItemSlot(SLOTS.get(i), new ItemStack(item(school + "_" + PIECES.get(i))));
        }
        witcherClass(player).setMedallionSlot(new ItemStack(medallion));
    }

    /**
     * Sums every movement-speed modifier on the stack whose slot group covers the given slot. An
     * empty match sums to 0, which is what an unweighted piece or a wrong slot gives.
     */
    private static double speedModifier(ItemStack armour, EquipmentSlot slot) {
        return armour.getAttributeModifiers().modifiers().stream()
                .filter(entry -> entry.attribute().equals(Attributes.MOVEMENT_SPEED) && entry.slot().test(slot))
                .mapToDouble(entry -> entry.modifier().amount()).sum();
    }

    @Test
    void heavierArmourSlowsItsWearer() {
        // Heavier pieces carry a larger negative speed amount: the bear boots slow more than the
        // wolf chestplate, and feline armour not at all.
        assertEquals(-0.0025, speedModifier(new ItemStack(item("wolf_chestplate")), EquipmentSlot.CHEST), 1e-9);
        assertEquals(-0.00455, speedModifier(new ItemStack(item("bear_boots")), EquipmentSlot.FEET), 1e-9);
        assertEquals(0, speedModifier(new ItemStack(item("feline_chestplate")), EquipmentSlot.CHEST));
        assertEquals(0, speedModifier(new ItemStack(item("bear_boots")), EquipmentSlot.HEAD), "only in the piece's own slot");
    }

    @Test
    void theFullFelineSetGivesAttackSpeedWhileWorn() throws Exception {
        ServerPlayer player = witcher();
        ResourceLocation buff = ResourceLocation.fromNamespaceAndPath("witcherworld", "feline_set_buff");
        wearSet(player, "feline", ItemRegistry.FELINE_MEDALLION.get());
        // Each gear change is followed by a tick before the check; removing only the boots breaks
        // the full set.
        player.tick();
        assertTrue(player.getAttribute(Attributes.ATTACK_SPEED).hasModifier(buff));
        player.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
        player.tick();
        assertFalse(player.getAttribute(Attributes.ATTACK_SPEED).hasModifier(buff));

        // wearSet puts the boots back, so only the medallion's school differs from the first
        // check.
        wearSet(player, "feline", ItemRegistry.WOLF_MEDALLION.get());
        player.tick();
        assertFalse(player.getAttribute(Attributes.ATTACK_SPEED).hasModifier(buff), "the medallion must be of the same school");
    }

    @Test
    void aThrownBombFliesAndCoolsDownUnlessTheWolfSetIsWorn() throws Exception {
        ServerPlayer player = witcher();
        Item star = ItemRegistry.BASIC_DANCING_STAR.get();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(star, 3));
        // Using one of three stars must leave two, start the item cooldown and spawn exactly one
        // bomb within 8 blocks of the thrower.
        star.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(2, player.getMainHandItem().getCount());
        assertTrue(player.getCooldowns().isOnCooldown(star));
        AABB around = new AABB(player.blockPosition()).inflate(8);
        // Counting in a box this small works because witcher() keeps every test's player 500
        // blocks from the others.
        assertEquals(1, level.getEntitiesOfClass(DancingStarBomb.class, around, bomb -> true).size());

        ServerPlayer wolf = witcher();
        wearSet(wolf, "wolf", ItemRegistry.WOLF_MEDALLION.get());
        wolf.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(star, 3));
        star.use(level, wolf, InteractionHand.MAIN_HAND);
        assertFalse(wolf.getCooldowns().isOnCooldown(star), "a full wolf set throws without delay");
    }

    @Test
    void eachAgileHandsLevelShortensTheBombCooldownMore() {
        // The loop variable shadows the level field. It compares each level with the next, up to
        // maxLevel against maxLevel - 1, so the percentages must rise strictly.
        for (int level = 1; level < DwarfAgileHands.maxLevel; level++) {
            assertTrue(DwarfAgileHands.getPercentPerLevel(level + 1) > DwarfAgileHands.getPercentPerLevel(level), "level " + (level + 1));
        }
    }

    @Test
    void aRepairKitTakesWearOffArmourAndSwords() throws Exception {
        ServerPlayer player = witcher();
        ItemStack kit = new ItemStack(ItemRegistry.REPAIR_KIT.get());
        for (String id : List.of("wolf_chestplate", "wolf_silver_sword")) {
            ItemStack worn = new ItemStack(item(id));
            int max = worn.getMaxDamage();
            worn.setDamageValue(max / 2);
            // A one-slot container gives the item a real slot to be right-clicked in, as in an
            // inventory screen.
            Slot slot = new Slot(new SimpleContainer(1), 0, 0, 0);
            slot.set(worn);
            kit.getItem().overrideStackedOnOther(kit, slot, ClickAction.SECONDARY, player);
            // Each repair removes 15% of the maximum durability, truncated. For a maximum of 500,
            // damage 250 drops by 75 to 175.
            assertEquals(max / 2 - (int) (max * 0.15), worn.getDamageValue(), id);
        }
        // Both repairs used the same kit, one point of kit damage each.
        assertEquals(2, kit.getDamageValue(), "one kit durability per repair");
    }

    @Test
    void aRepairKitClickIsTakenWhenNoWearPenaltyIsOn() throws Exception {
        ItemStack worn = new ItemStack(item("wolf_silver_sword"));
        worn.setDamageValue(worn.getMaxDamage() / 2);
        Slot slot = new Slot(new SimpleContainer(1), 0, 0, 0);
        slot.set(worn);
        ItemStack kit = new ItemStack(ItemRegistry.REPAIR_KIT.get());
        // True means the kit handled the click, so the inventory does not swap the kit into the
        // slot.
        assertTrue(kit.getItem().overrideStackedOnOther(kit, slot, ClickAction.SECONDARY, witcher()), "the kit is not swapped into the slot");
    }

    @Test
    void theMedallionSlotAddsAndRemovesTheMedallionsBonus() throws Exception {
        ServerPlayer player = witcher();
        // A bonus of +8 Aard sign intensity, carried by the medallion under its Aard id.
        AttributeModifier bonus = new AttributeModifier(MedallionItem.AARD_UUID, 8, AttributeModifier.Operation.ADD_VALUE);
        ItemStack medallion = MedallionItem.getMedallionWithAttributes(ItemRegistry.WOLF_MEDALLION.get(),
                Map.of(ResourceLocation.parse("witcherworld:aard_sign_intensity"), bonus));
        double base = player.getAttributeValue(AttributeRegistry.AARD_SIGN_INTENSITY);
        PayloadHandler.handleEquipMedallion(new EquipMedallionToServerPacket(medallion, player.getId()), from(player));
        // The second identical equip must not add the bonus again.
        PayloadHandler.handleEquipMedallion(new EquipMedallionToServerPacket(medallion, player.getId()), from(player));
        assertEquals(base + 8, player.getAttributeValue(AttributeRegistry.AARD_SIGN_INTENSITY), "equipping twice does not stack");
        // Unequipping the same medallion must bring the attribute back to exactly its value before
        // the first equip.
        PayloadHandler.handleUnEquipMedallion(new UnEquipMedallionToServerPacket(medallion, player.getId()), from(player));
        assertEquals(base, player.getAttributeValue(AttributeRegistry.AARD_SIGN_INTENSITY));
    }

    @Test
    void aBeerJarIsDrunkEmptyAndRefilledAtABarrel() throws Exception {
        ServerPlayer player = witcher();
        ItemStack jar = new ItemStack(ItemRegistry.BEER_JAR.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, jar);
        // Calling use and then finishUsingItem runs a full drink, as holding right-click to the
        // end does.
        jar.getItem().use(level, player, InteractionHand.MAIN_HAND);
        jar.getItem().finishUsingItem(jar, level, player);
        assertFalse(jar.get(DataComponentRegistry.BEER));
        assertEquals(1, jar.getCount(), "the jar stays in the hand");

        // Two blocks north (negative z) of the player; flag 3 updates neighbours and sends the
        // change to clients.
        BlockPos barrel = player.blockPosition().offset(0, 0, -2);
        level.setBlock(barrel, BlockRegistry.BEER_BARREL.get().defaultBlockState(), 3);
        // Clicking the top face of the barrel with the empty jar sets the beer flag back to true.
        jar.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(barrel), Direction.UP, barrel, false)));
        assertTrue(jar.get(DataComponentRegistry.BEER));
    }

    @Test
    void aDwarfHammerStunsOnlyWithTheTechniquesSkill() throws Exception {
        ServerPlayer player = witcher();
        ItemStack hammer = new ItemStack(item("hammer"));
        // Without the skill, none of the 60 hits stuns.
        assertEquals(0, stunnedTargets(hammer, player));
        // Puts the hammer-techniques ability at level 3 into ability slot 0. Then some but not all
        // of 60 hits must stun, so the stun is a chance, not a certainty.
        player.getData(AttachmentsRegistry.PLAYER_CLASS).activeAbility(DwarfHammerTechniques.INSTANCE.createAbility(player, 5).setLevel(3), 0);
        int stunned = stunnedTargets(hammer, player);
        assertTrue(stunned > 0 && stunned < 60, stunned + " of 60 hits stunned");
    }

    /** Hits 60 fresh skeletons with the hammer; gives how many were stunned. */
    private static int stunnedTargets(ItemStack hammer, Player player) {
        int stunned = 0;
        for (int i = 0; i < 60; i++) {
            // Each skeleton is new and never added to the level, so one target's stun cannot carry
            // into the next count.
            LivingEntity target = EntityType.SKELETON.create(level);
            hammer.getItem().hurtEnemy(hammer, target, player);
            stunned += target.hasEffect(EffectRegistry.STUN) ? 1 : 0;
        }
        return stunned;
    }

    @Test
    void aMutagenInItsSlotGivesTheClassBonusForItsColour() throws Exception {
        ServerPlayer player = witcher();
        double base = player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        // Places a lesser red mutagen in mutagen slot 1 through the server handler.
        PayloadHandler.handlePlaceMutagen(new PlaceMutagenOnSlotPacket(new ItemStack(ItemRegistry.LESSER_RED_MUTAGEN.get()), 1), from(player));
        assertEquals(base + 1, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9, "red: +1 attack damage for a witcher");
        // An empty stack in the same slot removes the mutagen and its bonus.
        PayloadHandler.handlePlaceMutagen(new PlaceMutagenOnSlotPacket(ItemStack.EMPTY, 1), from(player));
        assertEquals(base, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9);
    }

    @Test
    void theElderBloodPhialIsDrunkForItsEffect() throws Exception {
        ServerPlayer player = witcher();
        ItemStack phial = new ItemStack(ItemRegistry.ELDER_BLOOD_PHIAL.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, phial);
        phial.getItem().use(level, player, InteractionHand.MAIN_HAND);
        // Unlike the refillable potions, the phial is used up and the stack ends empty.
        phial.getItem().finishUsingItem(phial, level, player);
        assertTrue(player.hasEffect(EffectRegistry.ELDER_BLOOD));
        assertTrue(phial.isEmpty());
    }
}

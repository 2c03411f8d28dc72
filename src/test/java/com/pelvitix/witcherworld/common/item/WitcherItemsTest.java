/*
 * Uses potions, oils, witcher swords, runestones, glyphs and random-stats weapons the way the game
 * does: through use and finishUsingItem, inventory ticks, right-clicks in a slot, hurtEnemy and
 * player.attack. It then reads their data components, the player's effects and toxicity, and the
 * damage dealt. For the class, the shared mob-type map gets a beast-monster entry for
 * witcherworld:drowner and a human entry for minecraft:skeleton, and its earlier contents are put
 * back after all tests, because silver and steel swords choose their targets by these types.
 * Helpers make a player with or without the witcher class, right-click one stack onto another,
 * measure a sword's bonus hit on a 1000-health mob and drink a potion.
 */
package com.pelvitix.witcherworld.common.item;

import static com.pelvitix.witcherworld.PayloadContexts.from;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.datacomponents.AppliedOil;
import com.pelvitix.witcherworld.common.datacomponents.ItemGlyphs;
import com.pelvitix.witcherworld.common.datacomponents.ItemRunes;
import com.pelvitix.witcherworld.common.datacomponents.OilData;
import com.pelvitix.witcherworld.common.datacomponents.PotionData;
import com.pelvitix.witcherworld.common.item.weapons.WitcherWeapon;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.oils.Fixative;
import com.pelvitix.witcherworld.core.networking.ConsumePotionPacket;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.core.registry.AbilityRegistry;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import java.util.HashMap;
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J1, J3-J6, J9: potions, oils (and their refills from the shipped fat and alcohol tags), silver and steel swords, runes, glyphs and random-stats weapons, used as the game uses them. */
class WitcherItemsTest {
    private static MinecraftServer server;
    private static ServerLevel level;
    /**
     * Snapshot of the global mob-type map, taken before the test entries are added and used by
     * restoreTypes.
     */
    private static final Map<String, MobTypesRegistry> savedTypes = new HashMap<>();
    /**
     * The carried-item access given to overrideOtherStackedOnMe. It always reads empty and refuses
     * every set, so each test sees the effect of a click only on the carried stack it passed in.
     */
    private static final SlotAccess NO_ACCESS = new SlotAccess() {
        @Override
        public ItemStack get() {
            return ItemStack.EMPTY;
        }

        @Override
        public boolean set(ItemStack stack) {
            return false;
        }
    };

    @BeforeAll
    static void start() {
        server = ExampleHost.start().server();
        level = server.getLevel(Level.OVERWORLD);
        // The mob-type data a data pack gives: a beast monster (the drowner) and a human (the skeleton stands in).
        savedTypes.putAll(MobTypesRegistry.AllTypes);
        MobTypesRegistry.AllTypes.put("witcherworld:drowner", new MobTypesRegistry("witcherworld:drowner", List.of("monster", "beast")));
        MobTypesRegistry.AllTypes.put("minecraft:skeleton", new MobTypesRegistry("minecraft:skeleton", List.of("human")));
    }

    @AfterAll
    static void restoreTypes() {
        // Clearing before putAll also drops any key the snapshot lacked, so the test entries
        // cannot outlive this class.
        MobTypesRegistry.AllTypes.clear();
        MobTypesRegistry.AllTypes.putAll(savedTypes);
    }

    /**
     * Every player stands at the same spot. Only a witcher gets the witcher class, so
     * player(false) stays without it, which the witcher-only potion check relies on.
     */
    private static ServerPlayer player(boolean witcher) throws Exception {
        ServerPlayer player = ServerPlayers.joined("geralt");
        player.setPos(-2000, 64, -2000);
        if (witcher) {
            player.getData(AttachmentsRegistry.PLAYER_CLASS).setActiveClass(PlayerClassRegistry.WITCHER.clone());
        }
        return player;
    }

    private static WitcherClass witcher(Player player) {
        return (WitcherClass) player.getData(AttachmentsRegistry.PLAYER_CLASS).getActiveClass();
    }

    private static Item item(String id) {
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", id));
    }

    /** Right-clicks {@code carried} onto {@code inSlot}, as the inventory screen does. */
    private static boolean rightClick(ItemStack inSlot, ItemStack carried, Player player) {
        // The stack goes into a one-slot container. The tests then read inSlot itself, so they
        // expect the click to change that stack object; the return value tells whether the item
        // took the click.
        Slot slot = new Slot(new SimpleContainer(1), 0, 0, 0);
        slot.set(inSlot);
        return inSlot.getItem().overrideOtherStackedOnMe(inSlot, carried, slot, ClickAction.SECONDARY, player, NO_ACCESS);
    }

    /** Health the mob loses to the sword's own hurtEnemy (the bonus hit), the sword held by a level 20 player. */
    private static float bonusHit(ItemStack sword, Player player, EntityType<? extends LivingEntity> type) {
        // A level 20 holder and a 1000-health target: the hit is measured as health lost, and the
        // target cannot die and cut the loss short.
        player.getData(AttachmentsRegistry.PLAYER_LEVEL).setLevel(20);
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        LivingEntity target = type.create(level);
        // The maximum is raised before setHealth, since health cannot be set above the maximum.
        target.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        target.setHealth(1000);
        float before = target.getHealth();
        // Only the sword's own hurtEnemy runs, not a player attack, so the result is the bonus hit
        // alone.
        sword.getItem().hurtEnemy(sword, target, player);
        return before - target.getHealth();
    }

    private static int uses(ItemStack potion) {
        // Reads the potion's uses; every test reads them only after ticking the stack in an
        // inventory once.
        return potion.get(DataComponentRegistry.POTION_DATA).uses();
    }

    private static void drink(ItemStack potion, Player player) {
        // The potion goes into the main hand because use and finishUsingItem are called for that
        // hand.
        player.setItemInHand(InteractionHand.MAIN_HAND, potion);
        potion.getItem().use(level, player, InteractionHand.MAIN_HAND);
        potion.getItem().finishUsingItem(potion, level, player);
    }

    @Test
    void aWitcherDrinksAPotion() throws Exception {
        ServerPlayer player = player(true);
        ItemStack swallow = new ItemStack(ItemRegistry.BASIC_SWALLOW_POTION.get());
        // One inventory tick before the first read; the new potion then has 3 uses.
        swallow.getItem().inventoryTick(swallow, level, player, 0, false);
        assertEquals(3, uses(swallow));
        drink(swallow, player);
        assertTrue(player.hasEffect(EffectRegistry.SWALLOW));
        assertEquals(2, uses(swallow));
        // One basic Swallow adds 20 toxicity to a witcher starting from 0.
        assertEquals(20, witcher(player).getToxicity());
    }

    @Test
    void potionUsesToxicityCapAndNonWitchers() throws Exception {
        ServerPlayer player = player(true);
        ItemStack swallow = new ItemStack(ItemRegistry.BASIC_SWALLOW_POTION.get());
        swallow.getItem().inventoryTick(swallow, level, player, 0, false);
        // 90 plus one Swallow's 20 would be 110; the handler must stop at 100.
        witcher(player).setToxicity(90);
        // Key C drinks the potion of the potion slot on the server and keeps it there.
        PayloadHandler.handleConsumePotion(new ConsumePotionPacket(swallow, player.getUUID()), from(player));
        assertEquals(100, witcher(player).getToxicity(), "toxicity is capped at the maximum");
        // The handler's drink shows on the potion slot, 3 down to 2.
        assertEquals(2, uses(witcher(player).getPotionSlot()));
        drink(swallow, player);
        drink(swallow, player);
        assertEquals(0, uses(swallow));
        assertFalse(swallow.isEmpty(), "a refillable potion stays at 0 uses");
        // Effects are cleared so that a Swallow still running from earlier drinks cannot hide
        // whether the empty potion gave one.
        player.removeAllEffects();
        drink(swallow, player);
        assertFalse(player.hasEffect(EffectRegistry.SWALLOW), "an empty potion does nothing");

        ServerPlayer human = player(false);
        ItemStack owl = new ItemStack(ItemRegistry.BASIC_TAWNY_OWL_POTION.get());
        // The non-witcher has no witcher class; drinking a witcher-only potion must leave them
        // dying or removed.
        owl.getItem().inventoryTick(owl, level, human, 0, false);
        drink(owl, human);
        assertTrue(human.isDeadOrDying() || human.isRemoved(), "a witcher-only potion kills anyone else");
    }

    @Test
    void oilOnASilverSwordAddsDamageAgainstItsMobType() throws Exception {
        ServerPlayer player = player(true);
        ItemStack oil = new ItemStack(WitcherOils.Oils.BEAST_OIL.asItem());
        // Ticked once so the oil has its oil data; its uses are read before and after the coat is
        // applied.
        oil.getItem().inventoryTick(oil, level, player, 0, false);
        int oilUses = oil.get(DataComponentRegistry.OIL_DATA).uses();
        ItemStack plain = new ItemStack(item("wolf_silver_sword"));
        ItemStack oiled = plain.copy();
        // Right-clicking the oil onto the silver sword must be taken and coat it: beast_oil with
        // 10 coat uses, one use off the oil bottle, and oil id 1 from getOilId.
        assertTrue(rightClick(oiled, oil, player));
        AppliedOil applied = oiled.get(DataComponentRegistry.APPLIED_OIL);
        assertEquals("beast_oil", applied.oilId());
        assertEquals(10, applied.oilUses());
        assertEquals(oilUses - 1, oil.get(DataComponentRegistry.OIL_DATA).uses());
        assertEquals(1, WitcherOils.getOilId(oiled));

        // The drowner counts as a beast under the mob-type entry set up in start, so the oiled
        // sword's bonus hit must exceed the plain sword's. That hit spends one coat use, 10 to 9.
        float withOil = bonusHit(oiled, player, EntityRegistry.DROWNED.get());
        assertTrue(withOil > bonusHit(plain, player, EntityRegistry.DROWNED.get()), "the oil adds damage against a beast");
        assertEquals(9, oiled.get(DataComponentRegistry.APPLIED_OIL).oilUses());

        // Fixative (level 2: +50%) lengthens a fresh coat.
        ServerPlayer alchemist = player(true);
        // Puts Fixative at level 2 into ability slot 0 of a second player, so a fresh coat becomes
        // 10 × 1.5 = 15 uses.
        alchemist.getData(AttachmentsRegistry.PLAYER_CLASS).activeAbility(Fixative.INSTANCE.createAbility(alchemist, 3).setLevel(2), 0);
        ItemStack fixed = plain.copy();
        // A new stack of the same oil item, ticked for this player, so the first bottle's spent
        // use plays no part.
        ItemStack freshOil = new ItemStack(oil.getItem());
        freshOil.getItem().inventoryTick(freshOil, level, alchemist, 0, false);
        rightClick(fixed, freshOil, alchemist);
        assertEquals(15, fixed.get(DataComponentRegistry.APPLIED_OIL).oilUses());

        // The last use clears the oil; a steel sword takes no oil.
        for (int i = 0; i < 9; i++) {
            WitcherOils.removeUse(oiled);
        }
        assertEquals("", oiled.get(DataComponentRegistry.APPLIED_OIL).oilId());
        assertEquals(0, WitcherOils.getOilId(oiled));
        ItemStack steel = new ItemStack(item("wolf_steel_sword"));
        // A steel sword must not even get an applied-oil component from the click.
        rightClick(steel, oil, player);
        assertFalse(steel.has(DataComponentRegistry.APPLIED_OIL));
    }

    @Test
    void silverHitsMonstersAndSteelHitsHumans() throws Exception {
        ServerPlayer player = player(true);
        ItemStack silver = new ItemStack(item("wolf_silver_sword"));
        ItemStack steel = new ItemStack(item("wolf_steel_sword"));
        // Against the drowner (beast and monster) only silver deals bonus damage; against the
        // skeleton (human here) only steel does.
        assertTrue(bonusHit(silver, player, EntityRegistry.DROWNED.get()) > 0);
        assertEquals(0, bonusHit(silver, player, EntityType.SKELETON));
        assertTrue(bonusHit(steel, player, EntityType.SKELETON) > 0);
        assertEquals(0, bonusHit(steel, player, EntityRegistry.DROWNED.get()));
        // Weapon use is checked per class: the witcher class may use the silver sword, the
        // sorcerer class may not.
        assertTrue(((WitcherWeapon) silver.getItem()).canClassUseWeapon(PlayerClassRegistry.WITCHER));
        assertFalse(((WitcherWeapon) silver.getItem()).canClassUseWeapon(PlayerClassRegistry.SORCERER));
    }

    @Test
    void aPlayersHitWithASharpenedSilverSwordSpendsASharpeningUse() throws Exception {
        ServerPlayer player = player(true);
        player.getData(AttachmentsRegistry.PLAYER_LEVEL).setLevel(20);
        ItemStack sword = new ItemStack(item("wolf_silver_sword"));
        player.setItemInHand(InteractionHand.MAIN_HAND, sword);
        BlockPos grindstone = player.blockPosition().offset(2, 0, 0);
        // A grindstone two blocks east, clicked on its top face with the sword in hand, must
        // sharpen the sword with 30 uses.
        level.setBlock(grindstone, Blocks.GRINDSTONE.defaultBlockState(), 3);
        sword.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(grindstone), Direction.UP, grindstone, false)));
        assertEquals(30, sword.get(DataComponentRegistry.GRIND_STONE_SHARPENING).uses());

        // The equipment step of the tick puts the held sword's modifiers on the player.
        player.tick();
        // Sums only the sword's base-attack-damage modifiers; the player's own base attack damage
        // of 1 comes on top, giving the expected attribute value.
        double swordDamage = sword.getAttributeModifiers().modifiers().stream()
                .filter(entry -> entry.modifier().id().equals(Item.BASE_ATTACK_DAMAGE_ID)).mapToDouble(entry -> entry.modifier().amount()).sum();
        assertEquals(1 + swordDamage, player.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);

        LivingEntity drowner = EntityRegistry.DROWNED.get().create(level);
        drowner.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        drowner.setHealth(1000);
        // A full player attack on the drowner, not hurtEnemy alone, must spend one sharpening use
        // (30 to 29). It must also deal more than twice the sword's base damage, since the silver
        // bonus hit lands too.
        player.attack(drowner);
        assertEquals(29, sword.get(DataComponentRegistry.GRIND_STONE_SHARPENING).uses());
        assertTrue(1000 - drowner.getHealth() > 2 * swordDamage, "the silver sword's own bonus hit on a monster");
    }

    @Test
    void runestonesGoIntoFreeWeaponSlotsAndGiveTheirBonusInTheMainHand() throws Exception {
        ServerPlayer player = player(true);
        ItemStack sword = new ItemStack(item("superior_wolf_silver_sword"));
        // The superior sword starts with 3 rune sockets.
        assertEquals(3, sword.get(DataComponentRegistry.ITEM_RUNES).size());
        ItemStack runes = new ItemStack(WitcherRunestones.getRuneByName(WitcherRunestones.Runestones.LESSER_CHERNOBOG_RUNESTONE), 5);
        // Four right-clicks with a stack of 5: each must be taken, but only the first three fill a
        // socket, leaving 2 runestones.
        for (int i = 0; i < 4; i++) {
            assertTrue(rightClick(sword, runes, player));
        }
        assertEquals(2, runes.getCount(), "a full weapon takes no more runestones");
        ItemRunes socketed = sword.get(DataComponentRegistry.ITEM_RUNES);
        // The third socket (index 2) holds the runestone.
        assertTrue(socketed.getItemUnsafe(2).is(runes.getItem()));

        ItemAttributeModifiers modifiers = sword.getAttributeModifiers();
        // Each socket i gives a modifier lesser_chernobog_runestone_i of 0.02 that applies in the
        // main hand and not in the off hand.
        for (int i = 0; i < 3; i++) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("witcherworld", "lesser_chernobog_runestone_" + i);
            assertTrue(modifiers.modifiers().stream().anyMatch(entry -> entry.modifier().id().equals(id)
                    && entry.modifier().amount() == 0.02 && entry.slot().test(net.minecraft.world.entity.EquipmentSlot.MAINHAND)
                    && !entry.slot().test(net.minecraft.world.entity.EquipmentSlot.OFFHAND)), id.toString());
        }

        ItemStack rusty = new ItemStack(item("rusty_silver_sword"));
        // The rusty sword takes the click but no runestone; the count stays 2.
        assertTrue(rightClick(rusty, runes, player), "a weapon with no free slot still swallows the click");
        assertEquals(2, runes.getCount());
    }

    @Test
    void glyphsGoIntoFreeArmourSlotsAndGiveTheirBonusInTheirSlot() throws Exception {
        ServerPlayer player = player(true);
        ItemStack chest = new ItemStack(item("superior_wolf_chestplate"));
        ItemStack glyphs = new ItemStack(item("glyph_aard"), 2);
        // One glyph of the two goes into the chestplate, which then carries a glyph_aard_ modifier
        // of 5.0 for the chest slot only.
        assertTrue(rightClick(chest, glyphs, player));
        assertEquals(1, glyphs.getCount());
        ItemAttributeModifiers modifiers = chest.getAttributeModifiers();
        assertTrue(modifiers.modifiers().stream().anyMatch(entry -> entry.modifier().id().getPath().startsWith("glyph_aard_")
                && entry.modifier().amount() == 5.0 && entry.slot().test(net.minecraft.world.entity.EquipmentSlot.CHEST)
                && !entry.slot().test(net.minecraft.world.entity.EquipmentSlot.HEAD)));
        // A runestone is no glyph.
        ItemStack rune = new ItemStack(WitcherRunestones.getRuneByName(WitcherRunestones.Runestones.LESSER_VELES_RUNESTONE));
        // Right-clicking a runestone onto armour must leave the runestone stack untouched.
        rightClick(chest, rune, player);
        assertEquals(1, rune.getCount());
    }

    @Test
    void aTakenSocketRefusesAStoneAndAnEmptiedSocketKeepsItsPlace() throws Exception {
        ItemStack rune = new ItemStack(WitcherRunestones.getRuneByName(WitcherRunestones.Runestones.LESSER_VELES_RUNESTONE));
        // Works on a mutable copy of the sword's rune sockets, not on the item; tryInsert returns
        // how many stones went in.
        ItemRunes.Mutable runes = new ItemRunes.Mutable(new ItemStack(item("superior_wolf_silver_sword")).get(DataComponentRegistry.ITEM_RUNES));
        assertEquals(1, runes.tryInsert(rune, 0));
        assertEquals(0, runes.tryInsert(rune, 0), "a taken rune socket takes nothing");
        // removeOne returns the removed stone and leaves the socket list at its full length of 3,
        // so sockets keep their indices.
        assertTrue(runes.removeOne(0).is(rune.getItem()));
        assertEquals(3, runes.size());
        ItemStack glyph = new ItemStack(item("glyph_aard"));
        ItemGlyphs.Mutable glyphs = new ItemGlyphs.Mutable(new ItemStack(item("superior_wolf_chestplate")).get(DataComponentRegistry.ITEM_GLYPHS));
        int slots = glyphs.size();
        assertEquals(1, glyphs.tryInsert(glyph, 0));
        assertEquals(0, glyphs.tryInsert(glyph, 0), "a taken glyph socket takes nothing");
        assertTrue(glyphs.removeOne(0).is(glyph.getItem()));
        assertEquals(slots, glyphs.size());
        // After the removal, socket 0 is again the first empty one, so the next stone fills the
        // old place.
        assertEquals(0, glyphs.getFirstEmptySlot());
    }

    @Test
    void aRandomStatsSwordRollsOnceFromTheHoldersLevel() throws Exception {
        ServerPlayer player = player(true);
        player.getData(AttachmentsRegistry.PLAYER_LEVEL).setLevel(20);
        ItemStack sword = new ItemStack(ItemRegistry.RANDOM_SILVER_SWORD.get());
        // The first tick of a level 20 holder rolls the stats: an item level from 15 up to 22, 0
        // to 3 rune sockets and base damage of at least 7.
        sword.getItem().inventoryTick(sword, level, player, 0, false);
        int itemLevel = sword.get(DataComponentRegistry.ITEM_REQUIRED_LEVEL);
        assertTrue(itemLevel >= 15 && itemLevel < 23, "level " + itemLevel);
        int slots = sword.get(DataComponentRegistry.ITEM_RUNES).size();
        assertTrue(slots >= 0 && slots <= 3);
        double damage = sword.getAttributeModifiers().modifiers().stream()
                .filter(entry -> entry.modifier().id().equals(Item.BASE_ATTACK_DAMAGE_ID)).mapToDouble(entry -> entry.modifier().amount()).sum();
        assertTrue(damage >= 7, "damage " + damage);

        // Copies the rolled stack to compare after a second tick at level 90; every component must
        // be unchanged.
        ItemStack rolled = sword.copy();
        player.getData(AttachmentsRegistry.PLAYER_LEVEL).setLevel(90);
        sword.getItem().inventoryTick(sword, level, player, 0, false);
        assertTrue(ItemStack.isSameItemSameComponents(rolled, sword), "stats roll only once");
    }

    @Test
    void fatRefillsAnOilAndAlcoholAPotion() throws Exception {
        ServerPlayer player = player(true);
        // Puts the oil replenishment ability into tree slot 0 for this player; the refills below
        // are made with it in place.
        player.getData(AttachmentsRegistry.PLAYER_CLASS).getTreeAbilities().set(0, AbilityRegistry.OIL_REPLENISHMENT.get().createAbility(player, 1));
        ItemStack oil = new ItemStack(WitcherOils.Oils.BEAST_OIL.asItem());
        oil.getItem().inventoryTick(oil, level, player, 0, false);
        int full = oil.get(DataComponentRegistry.OIL_DATA).maxUses();
        // Empties the oil to 0 of its full uses before trying the refills.
        oil.set(DataComponentRegistry.OIL_DATA, new OilData(0, full, true));
        // Mutton is not taken as fat; bear fat is, refilling the oil to full for one of its two
        // items.
        rightClick(oil, new ItemStack(Items.MUTTON), player);
        assertEquals(0, oil.get(DataComponentRegistry.OIL_DATA).uses(), "mutton is no fat");
        ItemStack fat = new ItemStack(ItemRegistry.BEAR_FAT.get(), 2);
        rightClick(oil, fat, player);
        assertEquals(full, oil.get(DataComponentRegistry.OIL_DATA).uses());
        assertEquals(1, fat.getCount());

        ItemStack swallow = new ItemStack(ItemRegistry.BASIC_SWALLOW_POTION.get());
        swallow.getItem().inventoryTick(swallow, level, player, 0, false);
        int max = swallow.get(DataComponentRegistry.POTION_DATA).maxUses();
        // The potion is also set to 0 of its maximum uses; one dwarven spirit must refill it fully
        // and be used up.
        swallow.set(DataComponentRegistry.POTION_DATA, new PotionData(0, max, true, true));
        ItemStack spirit = new ItemStack(ItemRegistry.DWARVEN_SPIRIT.get());
        rightClick(swallow, spirit, player);
        assertEquals(max, uses(swallow));
        assertTrue(spirit.isEmpty());
    }
}

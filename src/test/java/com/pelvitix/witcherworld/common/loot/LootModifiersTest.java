/*
 * Exercises the mod's loot hooks without any data pack. For chest injection, LootTableLoadEvent is
 * posted for empty tables, and the witcherworld_inject pool is looked for afterwards. Each global
 * loot modifier is decoded from a bare JSON object and applied many times to a one-diamond drop
 * under a chosen queried table id. The helpers share the started overworld and its random source,
 * which roll reseeds so every run draws the same sequence. Counting what comes back shows whether
 * a modifier adds, keeps or replaces drops, and whether it leaves other tables alone.
 */
package com.pelvitix.witcherworld.common.loot;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.event.LootTableLoadEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** M1-M3: the chest injection and the global loot modifiers, built from JSON as a data pack gives them and run on loot contexts. */
class LootModifiersTest {
    /**
     * Number of simulated drops per roll call. onlyTableDrops compares against it exactly, and the
     * odds checks (more than zero, fewer than ROLLS) need it large enough for chance drops to show
     * up.
     */
    private static final int ROLLS = 300;
    private static ServerLevel level;

    @BeforeAll
    static void start() {
        // The host is started once for the class. Its overworld supplies both the random source
        // and the LootParams that every roll builds.
        level = ExampleHost.start().server().getLevel(Level.OVERWORLD);
    }

    /** The modifier registered under witcherworld:<id>, decoded from its data-pack JSON (no conditions). */
    private static IGlobalLootModifier modifier(String id) {
        // A null lookup means the modifier was never registered. The assertion reports the id
        // instead of failing on the codec call below.
        var codec = NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.get(ResourceLocation.fromNamespaceAndPath("witcherworld", id));
        assertNotNull(codec, id + " is not registered");
        // The conditions list is empty, so nothing in the JSON restricts the modifier. Any
        // difference between tables in the tests below must therefore come from the modifier's own
        // code.
        return codec.codec().parse(JsonOps.INSTANCE, JsonParser.parseString("{\"conditions\": []}")).getOrThrow();
    }

    /** Rolls the table ROLLS times, each on a table drop of one diamond; gives every non-empty stack that comes out. */
    private static List<ItemStack> roll(IGlobalLootModifier modifier, String table) {
        // Reseeding the shared level random makes each call draw the same sequence, so counts
        // repeat between runs and between calls.
        level.random.setSeed(7);
        List<ItemStack> out = new ArrayList<>();
        for (int i = 0; i < ROLLS; i++) {
            // Each roll gets a fresh context from empty params, with only the queried table id
            // set. The modifier sees no entity, position or killer.
            LootContext context = new LootContext.Builder(new LootParams.Builder(level).create())
                    .withQueriedLootTableId(ResourceLocation.parse(table)).create(Optional.empty());
            ObjectArrayList<ItemStack> loot = new ObjectArrayList<>();
            // Every roll starts from one diamond that stands for the table's own drop. A diamond
            // count of ROLLS therefore shows the modifier kept the original loot.
            loot.add(new ItemStack(Items.DIAMOND));
            // Empty stacks are filtered out so that list sizes count only real items.
            modifier.apply(loot, context).stream().filter(stack -> !stack.isEmpty()).forEach(out::add);
        }
        return out;
    }

    private static long count(List<ItemStack> loot, Item item) {
        return loot.stream().filter(stack -> stack.is(item)).count();
    }

    /**
     * Passes only if every roll came back untouched: exactly one stack per roll, and every stack
     * the diamond.
     */
    private static void onlyTableDrops(List<ItemStack> loot) {
        assertEquals(ROLLS, loot.size());
        assertEquals(ROLLS, count(loot, Items.DIAMOND));
    }

    @Test
    void vanillaChestsGetTheWitcherPool() {
        // Each listed vanilla chest id must receive the injected pool when its load event fires on
        // an empty table.
        for (String chest : List.of("abandoned_mineshaft", "buried_treasure", "pillager_outpost", "desert_pyramid",
                "underwater_ruin_big", "underwater_ruin_small", "shipwreck_treasure")) {
            LootTable table = LootTable.lootTable().build();
            NeoForge.EVENT_BUS.post(new LootTableLoadEvent(ResourceLocation.parse("minecraft:chests/" + chest), table));
            assertNotNull(table.getPool("witcherworld_inject"), chest);
        }
        // Negative cases: a village chest, an entity table, and the same chest path under another
        // namespace must stay without the pool. This shows the match uses the full id, namespace
        // included.
        for (String other : List.of("minecraft:chests/village/village_weaponsmith", "minecraft:entities/skeleton", "othermod:chests/buried_treasure")) {
            LootTable table = LootTable.lootTable().build();
            NeoForge.EVENT_BUS.post(new LootTableLoadEvent(ResourceLocation.parse(other), table));
            assertNull(table.getPool("witcherworld_inject"), other);
        }
    }

    @Test
    void mobDropsAreAddedOnlyToTheirOwnTables() {
        List<ItemStack> drowned = roll(modifier("drowned_modifier"), "minecraft:entities/drowned");
        assertEquals(ROLLS, count(drowned, Items.DIAMOND), "the table's own drops are kept");
        assertTrue(count(drowned, ItemRegistry.DROWNER_BRAIN.get()) > 0);
        // The size is exactly ROLLS plus the brains, so brains are the only addition and no
        // diamond was removed.
        assertEquals(drowned.size(), ROLLS + count(drowned, ItemRegistry.DROWNER_BRAIN.get()));
        assertTrue(drowned.stream().allMatch(stack -> stack.getCount() == 1));
        // The same modifier leaves a skeleton's drops alone.
        onlyTableDrops(roll(modifier("drowned_modifier"), "minecraft:entities/skeleton"));

        List<ItemStack> wolf = roll(modifier("wolf_modifier"), "minecraft:entities/wolf");
        long tallow = count(wolf, ItemRegistry.DOG_TALLOW.get());
        long liver = count(wolf, ItemRegistry.WOLFS_LIVER.get());
        // Both items appear on some rolls but not on all of them, so each is a chance drop rather
        // than a guaranteed one.
        assertTrue(tallow > 0 && tallow < ROLLS && liver > 0 && liver < ROLLS, tallow + " tallow, " + liver + " livers");
        // Everything beyond the kept diamonds is tallow or liver.
        assertEquals(wolf.size(), ROLLS + tallow + liver);
        onlyTableDrops(roll(modifier("wolf_modifier"), "minecraft:entities/drowned"));

        List<ItemStack> bear = roll(modifier("grizzly_bear_modifier"), "alexsmobs:entities/grizzly_bear");
        assertTrue(count(bear, ItemRegistry.BEAR_HIDE.get()) > 0 && count(bear, ItemRegistry.BEAR_FAT.get()) > 0);
        // Every stack, bear parts and diamond alike, holds at most two items.
        assertTrue(bear.stream().allMatch(stack -> stack.getCount() <= 2));
        onlyTableDrops(roll(modifier("grizzly_bear_modifier"), "minecraft:entities/wolf"));
    }

    @Test
    void monsterPartsComeFromMonsterTablesOnly() {
        List<ItemStack> skeleton = roll(modifier("monster_modifier"), "minecraft:entities/skeleton");
        Set<Item> parts = Set.of(ItemRegistry.POWDERED_MONSTER_TISSUE.get(), ItemRegistry.MONSTER_BLOOD.get(),
                ItemRegistry.MONSTER_ESSENCE.get(), ItemRegistry.MONSTER_CLAW.get(), ItemRegistry.MONSTER_TOOTH.get(),
                ItemRegistry.LESSER_BLUE_MUTAGEN.get(), ItemRegistry.LESSER_GREEN_MUTAGEN.get(), ItemRegistry.LESSER_RED_MUTAGEN.get());
        // Any of the eight listed parts counts. The bounds mean parts come on some kills but not
        // on every one.
        long extra = skeleton.stream().filter(stack -> parts.contains(stack.getItem())).count();
        assertTrue(extra > 0 && extra < ROLLS, extra + " parts in " + ROLLS + " kills");
        // Parts plus the kept diamonds make up the whole output, so nothing outside the set is
        // added.
        assertEquals(skeleton.size(), ROLLS + extra);
        assertTrue(count(skeleton, ItemRegistry.MONSTER_CLAW.get()) > 0);

        // Not a monster (the player is MISC), no such entity, and another namespace than the entity's own.
        onlyTableDrops(roll(modifier("monster_modifier"), "minecraft:entities/player"));
        onlyTableDrops(roll(modifier("monster_modifier"), "minecraft:entities/no_such_mob"));
        onlyTableDrops(roll(modifier("monster_modifier"), "othermod:entities/skeleton"));
    }

    @Test
    void compatTablesDropCoins() {
        // The modifier targets a block table in another mod's namespace. The lucky chest in that
        // same namespace must not get coins.
        List<ItemStack> skeleton = roll(modifier("fallen_adventurers_modifier"), "realmrpg_skeletons:blocks/lucky_skeleton");
        List<ItemStack> coins = skeleton.stream().filter(stack -> stack.is(ItemRegistry.COINS.get())).toList();
        assertTrue(coins.size() > 0 && coins.size() < ROLLS);
        // Coin stacks hold 2 to 13 coins each.
        assertTrue(coins.stream().allMatch(stack -> stack.getCount() >= 2 && stack.getCount() <= 13));
        // Coins are added next to the diamond, which every roll keeps.
        assertEquals(ROLLS, count(skeleton, Items.DIAMOND));
        onlyTableDrops(roll(modifier("fallen_adventurers_modifier"), "realmrpg_skeletons:blocks/lucky_chest"));

        // A treasure pot's coins replace its loot.
        List<ItemStack> pot = roll(modifier("pots_and_mimics_modifier"), "pots_and_mimics:blocks/end_treasure_pot");
        long potCoins = count(pot, ItemRegistry.COINS.get());
        assertTrue(potCoins > 0 && potCoins < ROLLS);
        // Coins come on some rolls, yet the total is still exactly ROLLS. A roll that gets coins
        // must therefore have lost its diamond.
        assertEquals(ROLLS, pot.size());
        // Pot coin stacks hold 8 to 12 coins each.
        assertTrue(pot.stream().filter(stack -> stack.is(ItemRegistry.COINS.get())).allMatch(stack -> stack.getCount() >= 8 && stack.getCount() <= 12));
        onlyTableDrops(roll(modifier("pots_and_mimics_modifier"), "pots_and_mimics:blocks/pot"));
    }
}

/*
 * Writes recipe, trade and category JSON into a temporary data pack, runs RecipesReloadListener
 * and CategoriesReloadListener over it, and checks WitcherRecipesRegistry and
 * RecipeCategoryRegistry. It then sends both through their sync packets and client handlers. A
 * second test passes a crafting packet to the server handler and checks the player's inventory.
 * After all tests, the folder or jar holding the mod's own classes is reloaded with the same two
 * listeners, so later tests see the mod's own recipes and categories again.
 */
package com.pelvitix.witcherworld.common.data.crafting;

import static com.pelvitix.witcherworld.PayloadContexts.from;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pelvitix.witcherworld.WitcherWorld;
import com.pelvitix.witcherworld.common.data.crafting.categories.CategoriesReloadListener;
import com.pelvitix.witcherworld.common.datacomponents.WitcherTier;
import com.pelvitix.witcherworld.core.networking.CustomCraftingPacket;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.core.networking.data.CategorySyncPacket;
import com.pelvitix.witcherworld.core.networking.data.RecipeTradeSyncPacket;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.RecipeCategoryRegistry;
import com.pelvitix.witcherworld.core.registry.WitcherRecipesRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import io.netty.buffer.Unpooled;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs I1 (load recipes, trades and categories, sync them) and the server's part of I2/I3 (craft or trade). */
class RecipesReloadListenerTest {
    /**
     * Shared by both tests; the crafting player is added to this overworld.
     */
    private static ServerLevel level;
    private static ExampleHost.Started start;

    @BeforeAll
    static void startTheMod() {
        start = ExampleHost.start();
        level = start.server().overworld();
    }

    /**
     * The code source of WitcherWorld holds the mod's own data, so reloading it with no extra
     * files restores the recipes and categories the mod ships.
     */
    @AfterAll
    static void loadTheModsOwnData() throws Exception {
        reload(Path.of(WitcherWorld.class.getProtectionDomain().getCodeSource().getLocation().toURI()), Map.of(),
                new RecipesReloadListener(RegistryAccess.BUILT_IN), new CategoriesReloadListener());
    }

    /**
     * A context with a null player, used for the client-side sync handlers.
     */
    private static final IPayloadContext CLIENT = from(null);

    /** A data pack reload over a folder holding the given data/ files. */
    private static void reload(Path pack, Map<String, String> files, PreparableReloadListener... listeners) throws Exception {
        // the game bootstraps the vanilla items before any data pack loads; the stand-in registers them on first use
        Items.EMERALD.getDefaultInstance();
        // Each key is a path under the pack's data/ folder.
        for (Map.Entry<String, String> file : files.entrySet()) {
            Path path = pack.resolve("data").resolve(file.getKey());
            // Parent folders are created first because the temporary pack starts empty.
            Files.createDirectories(path.getParent());
            Files.writeString(path, file.getValue());
        }
        // Runs only the listeners passed in, over the pack folder just written.
        ExampleHost.reload(List.of(pack), List.of(listeners));
    }

    @Test
    void recipesTradesAndCategoriesLoadAndReachTheClient(@TempDir Path pack) throws Exception {
        // Four recipe files: two diamonds crafted from 70 emeralds with a diagram required, an
        // emerald trade keyed by itemId, an empty object, and one with no category; plus a smith
        // crafting category and a shop trade category linked to a profession.
        reload(pack, Map.of(
                "witcherworld/witcher_recipes_and_trades/swords/diamond.json",
                "{\"item\":{\"id\":\"minecraft:diamond\",\"count\":2},\"category\":\"smith\",\"ingredients\":[{\"id\":\"minecraft:emerald\",\"count\":70}],"
                        + "\"classes\":[\"witcherworld:witcher\"],\"requires_diagram\":true}",
                "witcherworld/witcher_recipes_and_trades/trade.json",
                "{\"itemId\":\"minecraft:emerald\",\"category\":\"shop\",\"ingredients\":[{\"id\":\"minecraft:diamond\"}]}",
                "witcherworld/witcher_recipes_and_trades/off.json", "{}",
                "witcherworld/witcher_recipes_and_trades/no_category.json", "{\"itemId\":\"minecraft:stone\",\"ingredients\":[]}",
                "witcherworld/witcher_categories/smith.json",
                "{\"categoryId\":\"smith\",\"itemId\":\"minecraft:diamond\",\"hoverTxt\":\"Smith\",\"index\":0,\"craftingOrTrade\":\"crafting\",\"classes\":[\"witcherworld:witcher\"]}",
                "witcherworld/witcher_categories/shop.json",
                "{\"categoryId\":\"shop\",\"itemId\":\"minecraft:emerald\",\"hoverTxt\":\"Shop\",\"index\":1,\"craftingOrTrade\":\"trade\",\"linkedProfession\":\"witcherworld:armor_master\"}"),
                new RecipesReloadListener(RegistryAccess.BUILT_IN), new CategoriesReloadListener());

        // Only the diamond recipe and the emerald trade load out of the four recipe files.
        assertEquals(2, WitcherRecipesRegistry.AllRecipes.size(), "a file without category is skipped, the others load");
        // Recipes are looked up by result item id, which for the crafting recipe comes from its
        // item.id.
        WitcherRecipesRegistry sword = WitcherRecipesRegistry.getById("minecraft:diamond").orElseThrow();
        assertEquals(2, sword.getItem().getCount());
        // 70 is above an emerald's stack size of 64, so ingredient counts are not clamped to one
        // stack.
        assertEquals(70, sword.getIngredients().get(0).getCount(), "counts above a stack survive");
        assertTrue(sword.requiresDiagram());
        assertEquals(List.of("witcherworld:witcher"), sword.getAvailableClasses());
        WitcherRecipesRegistry trade = WitcherRecipesRegistry.getById("minecraft:emerald").orElseThrow();
        // An ingredient given without a count defaults to 1.
        assertEquals(1, trade.getIngredients().get(0).getCount());
        // The emerald trade's category is shop, a trade category, so it is found under trade and
        // not under crafting.
        assertTrue(WitcherRecipesRegistry.getByItem(new ItemStack(Items.EMERALD), "trade").isPresent());
        assertFalse(WitcherRecipesRegistry.getByItem(new ItemStack(Items.EMERALD), "crafting").isPresent());
        assertEquals("witcherworld:armor_master", RecipeCategoryRegistry.getById("shop").orElseThrow().getLinkedProfession());

        // what the login/reload sync carries, decoded on the client
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer(), RegistryAccess.BUILT_IN);
        // The recipes are encoded into the buffer before the registry is cleared, so the buffer
        // holds every recipe loaded above.
        RecipeTradeSyncPacket.CODEC.encode(buf, new RecipeTradeSyncPacket(List.copyOf(WitcherRecipesRegistry.AllRecipes)));
        // The category packet is likewise built before its registry is cleared.
        CategorySyncPacket categories = new CategorySyncPacket(RecipeCategoryRegistry.serializeCategory());
        // With both registries empty, everything found afterwards must come from the decoded
        // packets.
        WitcherRecipesRegistry.AllRecipes.clear();
        RecipeCategoryRegistry.AllCategories.clear();
        PayloadHandler.handleSyncRecipeTrade(RecipeTradeSyncPacket.CODEC.decode(buf), CLIENT);
        PayloadHandler.handleSyncCategory(categories, CLIENT);

        WitcherRecipesRegistry synced = WitcherRecipesRegistry.getByItem(new ItemStack(Items.DIAMOND, 2), "crafting").orElseThrow();
        // The ingredient count of 70 also survives the packet codec.
        assertEquals(70, synced.getIngredients().get(0).getCount());
        assertTrue(synced.requiresDiagram());
        assertEquals(List.of("witcherworld:witcher"), synced.getAvailableClasses());
        RecipeCategoryRegistry smith = RecipeCategoryRegistry.getById("smith").orElseThrow();
        assertEquals(List.of("witcherworld:witcher"), smith.getAvailableClasses());
        assertEquals("Smith", smith.getHoverTxt());
        assertEquals(1, RecipeCategoryRegistry.getById("shop").orElseThrow().getIndex());
    }

    @Test
    void craftingTakesTheListedIngredientsAcrossStacksAndGivesTheResult() {
        // The player is built directly and then added to the overworld.
        ServerPlayer player = new ServerPlayer(start.server(), level, new GameProfile(UUID.randomUUID(), "Smith"));
        level.addFreshEntity(player);
        // Two stacks of 40 make 80 emeralds, so taking 70 must draw from both stacks.
        player.getInventory().add(new ItemStack(Items.EMERALD, 40));
        player.getInventory().add(new ItemStack(Items.EMERALD, 40));
        // Two leather helmets that differ only in their tier, at slots 10 and 11.
        player.getInventory().setItem(10, tiered(WitcherTier.Tiers.BASIC));
        player.getInventory().setItem(11, tiered(WitcherTier.Tiers.ENHANCED));

        // The packet names the diamond result and the ingredients to take: 70 emeralds and an
        // ENHANCED helmet.
        PayloadHandler.handleCustomCrafting(new CustomCraftingPacket(new ItemStack(Items.DIAMOND), 2,
                List.of(new ItemStack(Items.EMERALD, 70), tiered(WitcherTier.Tiers.ENHANCED))), from(player));

        // 80 held minus 70 taken leaves 10.
        assertEquals(10, player.getInventory().countItem(Items.EMERALD));
        assertEquals(1, player.getInventory().countItem(Items.DIAMOND));
        // Ingredients are matched on the tier component: the BASIC helmet at slot 10 stays and the
        // ENHANCED one at slot 11 is taken.
        assertFalse(player.getInventory().getItem(10).isEmpty(), "an ingredient of another tier is kept");
        assertTrue(player.getInventory().getItem(11).isEmpty());
    }

    /**
     * Builds a leather helmet carrying the given tier in the mod's ITEM_TIER data component, so
     * two otherwise equal stacks differ only by tier.
     */
    private static ItemStack tiered(WitcherTier.Tiers tier) {
        ItemStack stack = new ItemStack(Items.LEATHER_HELMET);
        stack.set(DataComponentRegistry.ITEM_TIER.get(), new WitcherTier(tier));
        return stack;
    }
}

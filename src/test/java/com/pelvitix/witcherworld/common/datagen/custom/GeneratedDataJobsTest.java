/*
 * Starts the example host with the mod's generated data loaded and checks that this data drives
 * play. A necrophage-oiled silver sword must hurt a drowner more, a swallow must be brewed through
 * the custom crafting handler, and a weapon master's dagger must sell for coins. The host and its
 * overworld are static and shared, and each test joins its own player.
 */
package com.pelvitix.witcherworld.common.datagen.custom;

import static com.pelvitix.witcherworld.PayloadContexts.from;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.ServerPlayers;
import com.pelvitix.witcherworld.common.entity.mobs.humans.Peasant;
import com.pelvitix.witcherworld.common.item.WitcherOils;
import com.pelvitix.witcherworld.core.networking.CustomCraftingPacket;
import com.pelvitix.witcherworld.core.networking.PayloadHandler;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EntityRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.core.registry.RecipeCategoryRegistry;
import com.pelvitix.witcherworld.core.registry.VillagerProfessionRegistry;
import com.pelvitix.witcherworld.core.registry.WitcherRecipesRegistry;
import com.pelvitix.witcherworld.example.ExampleHost;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** J3/J4, I2, I3 on what the generators ship (mob types, recipes, trades) and its categories, as the start loads them. */
class GeneratedDataJobsTest {
    private static ExampleHost.Started start;
    /**
     * The overworld of the shared server; the drowners and the smith are created in it but never
     * added.
     */
    private static ServerLevel level;

    @BeforeAll
    static void startTheMod() {
        start = ExampleHost.start();
        level = start.server().overworld();
    }

    private static Item item(String id) {
        // Looks up an item by path in the witcherworld namespace.
        return BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", id));
    }

    /** Health a drowner loses to the sword's bonus hit, the sword held by a level 20 witcher. */
    private static float bonusHitOnADrowner(ItemStack sword, ServerPlayer witcher) {
        LivingEntity drowner = EntityRegistry.DROWNED.get().create(level);
        // Max health is raised before setHealth, since setHealth clamps to the current maximum.
        // With 1000 health the hit cannot kill, so the whole loss is measured.
        drowner.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        drowner.setHealth(1000);
        witcher.setItemInHand(InteractionHand.MAIN_HAND, sword);
        // Calls hurtEnemy directly, so only the item's own bonus hit is measured, not a full
        // player attack.
        sword.getItem().hurtEnemy(sword, drowner, witcher);
        // Each call uses a new drowner, so both swords are measured from the same 1000 health.
        return 1000 - drowner.getHealth();
    }

    @Test
    void aSilverSwordHitsADrownerAgainAndHarderWithNecrophageOil() throws Exception {
        ServerPlayer witcher = ServerPlayers.joined("Geralt");
        // Level 20 and the witcher class are the conditions the helper's doc names for the bonus
        // hit.
        witcher.getData(AttachmentsRegistry.PLAYER_LEVEL).setLevel(20);
        witcher.getData(AttachmentsRegistry.PLAYER_CLASS).setActiveClass(PlayerClassRegistry.WITCHER.clone());
        ItemStack sword = new ItemStack(item("wolf_silver_sword"));
        // The copy is oiled, leaving the first stack plain for the comparison.
        ItemStack oiled = sword.copy();
        WitcherOils.applyOil(oiled, WitcherOils.Oils.NECROPHAGE_OIL, 0);
        float plain = bonusHitOnADrowner(sword, witcher);
        assertTrue(plain > 0, "a drowner is a monster");
        // The oiled hit must be larger than the plain one, on top of the monster bonus.
        assertTrue(bonusHitOnADrowner(oiled, witcher) > plain, "and a necrophage");
        // Takes the witcher off the server's player list once the test is done.
        start.server().getPlayerList().remove(witcher);
    }

    @Test
    void aSwallowIsBrewedFromItsRecipe() {
        ServerPlayer alchemist = ServerPlayers.joined("Alchemist");
        // Looks only among crafting recipes; orElseThrow fails the test if the swallow has none.
        WitcherRecipesRegistry swallow = WitcherRecipesRegistry.getByItem(new ItemStack(ItemRegistry.BASIC_SWALLOW_POTION.get()), "crafting").orElseThrow();
        // Copies are added because adding a stack to an inventory can use it up, which would empty
        // the recipe's own ingredient stacks.
        swallow.getIngredients().forEach(ingredient -> alchemist.getInventory().add(ingredient.copy()));

        PayloadHandler.handleCustomCrafting(new CustomCraftingPacket(swallow.getItem().copy(), swallow.getIngredients().size(), swallow.getIngredients()), from(alchemist));

        assertEquals(1, alchemist.getInventory().countItem(ItemRegistry.BASIC_SWALLOW_POTION.get()));
        // Every ingredient must be used up entirely, with a count of 0 left.
        swallow.getIngredients().forEach(ingredient -> assertEquals(0, alchemist.getInventory().countItem(ingredient.getItem()), ingredient.toString()));
    }

    @Test
    void aWeaponMasterSellsADaggerForCoins() {
        Peasant smith = EntityRegistry.PEASANT.get().create(level);
        // setProfession returns the data it changed, so its result can be passed back in directly.
        smith.setHumanData(smith.getHumanData().setProfession(VillagerProfessionRegistry.WEAPON_MASTER.get()));
        // the shop button of his dialogue opens the trades of the categories linked to his profession
        WitcherRecipesRegistry dagger = WitcherRecipesRegistry.getByItem(new ItemStack(item("dagger")), "trading").orElseThrow();
        // The dagger's category must link to the smith's profession, compared as strings.
        assertEquals(smith.getHumanData().getProfession().toString(), RecipeCategoryRegistry.getById(dagger.getCategory()).orElseThrow().getLinkedProfession());
        ServerPlayer buyer = ServerPlayers.joined("Buyer");
        ItemStack price = dagger.getIngredients().getFirst();
        // Five more than the price is given. For a price of 3, the buyer holds 8, pays 3 and keeps
        // 5, which the last assertion checks as coins.
        buyer.getInventory().add(price.copyWithCount(price.getCount() + 5));

        PayloadHandler.handleCustomCrafting(new CustomCraftingPacket(dagger.getItem().copy(), 1, dagger.getIngredients()), from(buyer));

        assertEquals(1, buyer.getInventory().countItem(item("dagger")));
        assertEquals(5, buyer.getInventory().countItem(ItemRegistry.COINS.get()));
    }
}

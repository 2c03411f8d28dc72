/*
 * Starts the mod through the example host, builds each tab registered in the mod's creative-tab
 * register, and checks two things: none comes out empty, and the main tab shows wolfsbane by its
 * block item with no empty stack among its entries.
 */
package com.pelvitix.witcherworld.core.registry;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelvitix.witcherworld.example.ExampleHost;

import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The creative inventory builds every tab of the mod, blocks shown by their items. */
class CreativeTabRegistryTest {
    /**
     * The host is started once for the class, so the registers are filled before any tab is built.
     */
    @BeforeAll
    static void start() {
        ExampleHost.start();
    }

    @Test
    void everyTabBuildsAndTheMainTabShowsItsBlocksAsItems() {
        CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(FeatureFlagSet.EMPTY, false);
        for (DeferredHolder<CreativeModeTab, ? extends CreativeModeTab> tab : CreativeTabRegistry.CREATIVE_TABS.getEntries()) {
            // getDisplayItems() is only filled by buildContents, so each tab is built before its
            // items are read.
            tab.get().buildContents(parameters);
            assertFalse(tab.get().getDisplayItems().isEmpty(), tab.getId() + " is empty");
        }
        assertTrue(CreativeTabRegistry.MAIN_TAB.get().getDisplayItems().stream()
                .anyMatch(stack -> stack.is(BlockRegistry.WOLFSBANE.get().asItem())), "wolfsbane missing from the main tab");
        // A block with no item of its own turns into an empty (air) stack through asItem, which
        // this check catches.
        assertTrue(CreativeTabRegistry.MAIN_TAB.get().getDisplayItems().stream().noneMatch(ItemStack::isEmpty));
    }
}

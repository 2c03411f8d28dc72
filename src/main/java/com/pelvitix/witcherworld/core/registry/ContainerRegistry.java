package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.client.gui.container.ContainerBountyBoard;
import com.pelvitix.witcherworld.client.gui.container.StoneChestContainer;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Menu types of the mod; CONTAINERS must be registered on the mod event bus.
 */
public class ContainerRegistry {

    /**
     * The entries become witcherworld:bounty_board and witcherworld:stone_chest.
     */
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(Registries.MENU, "witcherworld");

    /**
     * Both menus are opened with extra data, so the client factory takes the buffer the server
     * wrote (the bounty board reads its block position from it).
     */
    public static final DeferredHolder<MenuType<?>, MenuType<ContainerBountyBoard>> BOUNTY_BOARD_CONTAINER = CONTAINERS.register("bounty_board", () -> IMenuTypeExtension.create(ContainerBountyBoard::new));
    public static final DeferredHolder<MenuType<?>, MenuType<StoneChestContainer>> STONE_CHEST = CONTAINERS.register("stone_chest", () -> IMenuTypeExtension.create(StoneChestContainer::new));
}

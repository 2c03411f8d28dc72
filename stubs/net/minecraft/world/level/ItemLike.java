// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.ItemLike: only what WitcherWorld uses.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}

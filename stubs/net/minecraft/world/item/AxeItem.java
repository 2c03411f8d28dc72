// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.AxeItem: only what WitcherWorld uses.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, Properties properties) {
        // The mineable tag is null here. The game passes the axe-mineable block tag.
        super(tier, null, properties);
    }
}

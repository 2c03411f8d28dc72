// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.TieredItem: only what WitcherWorld uses.
package net.minecraft.world.item;

public class TieredItem extends Item {
    private final Tier tier;

    public TieredItem(Tier tier, Properties properties) {
        super(properties.durability(tier.getUses()));
        this.tier = tier;
    }

    public Tier getTier() { return tier; }

    /**
     * Unlike Minecraft, no repair check against the tier's repair ingredient.
     */
    @Override
    public int getEnchantmentValue() { return tier.getEnchantmentValue(); }

}

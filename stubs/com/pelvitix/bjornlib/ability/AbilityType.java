// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.ability;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/** One kind of ability: id, tree parent, max level and cast cost. Registered in the ability registry. */
public class AbilityType {
    public static final AbilityType EMPTY = new AbilityType(ResourceLocation.fromNamespaceAndPath("bjornlib", "empty"), 0, 0, AbilityCastType.PASSIVE, null);

    private final ResourceLocation id;
    private final int maxLevel;
    private final float cost;
    private final AbilityCastType castType;
    @Nullable
    private final AbilityType parent;

    public AbilityType(ResourceLocation id, int maxLevel, float cost, AbilityCastType castType, @Nullable AbilityType parent) {
        this.id = id;
        this.maxLevel = maxLevel;
        this.cost = cost;
        this.castType = castType == null ? AbilityCastType.PASSIVE : castType;
        this.parent = parent;
    }

    public ResourceLocation getId() {
        return id;
    }

    public Component getName() {
        return Component.translatable("ability." + id.getNamespace() + "." + id.getPath());
    }

    /** A raw key fragment (the caller prefixes and translates it), one per level. */
    public Component getDescription(int level) {
        return Component.literal(id.getPath() + ".description." + level);
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public float getCost() {
        return cost;
    }

    public AbilityCastType getCastType() {
        return castType;
    }

    @Nullable
    public AbilityType getParent() {
        return parent;
    }

    /** A new ability of this type at level 0 for the player (which may be null). */
    public Ability createAbility(@Nullable Player player, int maxLevel) {
        return new Ability(this, player, maxLevel);
    }

    @Override
    public String toString() {
        return id.toString();
    }

    public enum AbilityCastType {
        PASSIVE("passive"), SELF("self"), ENTITY_TARGET("entity_target"), BLOCK_TARGET("block_target"), VIEWING("viewing");

        public final String name;

        AbilityCastType(String name) {
            this.name = name;
        }
    }
}

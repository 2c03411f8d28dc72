// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.ability;

import javax.annotation.Nullable;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.neo.AbilityEvents;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;

/** One player's instance of an ability type: its level, saved and loaded with the player. */
public class Ability {
    public final AbilityType type;
    public int level;
    private int maxLevel;
    @Nullable
    private final Player player;

    public Ability(AbilityType type, @Nullable Player player, int maxLevel) {
        this.type = type;
        this.player = player;
        this.maxLevel = maxLevel;
    }

    public Ability setLevel(int level) {
        this.level = level;
        return this;
    }

    /** Raises the level by one, up to the type's max level; with fireUpdate, posts UpdateSkill after the rise. */
    public void levelUp(IPlayerAbilities abilities, boolean fireUpdate) {
        int cap = Math.max(maxLevel, type.getMaxLevel());
        if (level >= cap) return;
        level++;
        if (fireUpdate && player != null)
            NeoForge.EVENT_BUS.post(new AbilityEvents.UpdateSkill(player, abilities, type));
    }

    public float getCost() {
        return type.getCost();
    }

    public void writeTag(CompoundTag tag) {
        tag.putInt("level", level);
        tag.putInt("maxLevel", maxLevel);
    }

    public void readTag(CompoundTag tag) {
        level = tag.getInt("level");
        if (tag.contains("maxLevel")) maxLevel = tag.getInt("maxLevel");
    }
}

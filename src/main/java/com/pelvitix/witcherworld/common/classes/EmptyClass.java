/*
 * Defines a class with the id witcherworld:empty that contributes nothing: it has no abilities and
 * no tree entries, keeps no data and does nothing on tick. It is not active at start, and its
 * selector info is an empty list.
 */
package com.pelvitix.witcherworld.common.classes;

import com.pelvitix.witcherworld.client.gui.ability.AbilitiesScreen;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;
import com.pelvitix.witcherworld.core.classes.IPlayerClass;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class EmptyClass extends AbstractPlayerClass {
    public EmptyClass(){

    }

    @Override
    public ResourceLocation getId() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "empty");
    }

    @Override
    public List<IPlayerClass.ClassAbility> classAbilities() {
        return List.of();
    }

    @Override
    public void abilityTree(Player player, AbilitiesScreen screen) {
    }

    @Override
    public boolean isActiveAtStart() {
        return false;
    }

    @Override
    public void readData(CompoundTag compoundTag) {
    }

    @Override
    public void tick(Player player) {
    }

    /**
     * Returns the tag unchanged without calling the parent's saveData, matching readData, which
     * also reads nothing.
     */
    @Override
    public CompoundTag saveData(CompoundTag compoundTag) {
        return compoundTag;
    }

    /**
     * Has no fields of its own, so the result of super.clone is returned with only the cast.
     */
    @Override
    public EmptyClass clone() throws CloneNotSupportedException {
        EmptyClass cloned = (EmptyClass) super.clone();
        return cloned;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public List<Component> classSelectorInfo() {
        return List.of();
    }
}

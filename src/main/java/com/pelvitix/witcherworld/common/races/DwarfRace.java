/*
 * A player race whose only perk is a smaller body: applyRacePerks adds a SCALE attribute modifier
 * under an id built from the race id, and removeRacePerks takes off the modifier with that same
 * id. It has no state to save or read, so its data methods leave the tag untouched.
 */
package com.pelvitix.witcherworld.common.races;

import com.pelvitix.witcherworld.core.races.AbstractPlayerRace;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class DwarfRace extends AbstractPlayerRace {

    public DwarfRace(){
    }

    @Override
    public ResourceLocation getId() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf");
    }

    @Override
    public void readData(CompoundTag compoundTag) {

    }

    @Override
    public void tick(Player entity) {

    }

    @Override
    public void applyRacePerks(Player player) {
        // The check keeps at most one modifier with this id on the player, so calling
        // applyRacePerks repeatedly does not stack shrinking.
        if (!player.getAttribute(Attributes.SCALE).hasModifier(this.getId().withSuffix("_scale"))){
            // ADD_VALUE with -0.2 takes a default scale of 1.0 down to 0.8; being transient, the
            // modifier is not stored with the player's attributes and has to be applied again
            // after reload.
            player.getAttribute(Attributes.SCALE).addTransientModifier(new AttributeModifier(this.getId().withSuffix("_scale"), -0.2f, AttributeModifier.Operation.ADD_VALUE));
        }
    }

    @Override
    public void removeRacePerks(Player player) {
        // Uses the same "_scale" suffixed id as applyRacePerks, so only this race's modifier is
        // removed.
        if (player.getAttribute(Attributes.SCALE).hasModifier(this.getId().withSuffix("_scale"))){
            player.getAttribute(Attributes.SCALE).removeModifier(this.getId().withSuffix("_scale"));
        }
    }

    @Override
    public CompoundTag saveData(CompoundTag compoundTag) {
        return compoundTag;
    }

    @Override
    public DwarfRace clone() throws CloneNotSupportedException {
        // There are no fields, so the copy from Object.clone is complete as is.
        DwarfRace clone = (DwarfRace) super.clone();

        return clone;
    }


}

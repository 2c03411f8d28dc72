/*
 * Declares what every player class provides: a resource-location id, its abilities, ability-tree
 * drawing on the abilities screen, a per-tick hook, NBT save and load, a start kit, selector text
 * and cloning, which is why it extends Cloneable.
 */
package com.pelvitix.witcherworld.core.classes;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.witcherworld.client.gui.ability.AbilitiesScreen;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public interface IPlayerClass extends Cloneable {

    ResourceLocation getId();

    List<ClassAbility> classAbilities();

    void abilityTree(Player player, AbilitiesScreen screen);

    boolean isActiveAtStart();

    void giveStartKit(Player player);

    void readData(CompoundTag compoundTag);

    void tick(Player player);

    CompoundTag saveData(CompoundTag compoundTag);

    IPlayerClass clone() throws CloneNotSupportedException;

    List<Component> classSelectorInfo();

    /**
     * Pairs an ability type with whether the player must unlock it; the constructors are
     * package-private, so subclasses elsewhere obtain instances through
     * AbstractPlayerClass.classAbility.
     */
    class ClassAbility{

        private AbilityType abilityType;
        private boolean needToUnlock;

        ClassAbility(AbilityType abilityType, boolean needToUnlock){
            this.abilityType = abilityType;
            this.needToUnlock = needToUnlock;
        }

        ClassAbility(AbilityType abilityType){
            this.abilityType = abilityType;
            this.needToUnlock = false;
        }

        public boolean needToUnlock(){
            return needToUnlock;
        }

        public AbilityType getAbilityType() {
            return abilityType;
        }

    }


}

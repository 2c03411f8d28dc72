/*
 * Default villager player class, which also serves as the parent of the sorcerer class. It has no
 * class abilities and an empty tick, so it keeps no per-tick state. Its ability tree lists human
 * skills along with muscle memory. Mutagens grant attack damage, health or chaos bonuses, and
 * saving, loading and cloning go straight to the abstract base.
 */
package com.pelvitix.witcherworld.common.classes;

import com.pelvitix.witcherworld.client.gui.ability.AbilitiesScreen;
import com.pelvitix.witcherworld.client.gui.ability.AbilityList;
import com.pelvitix.witcherworld.common.item.MutagenItem;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.common.skills.human.combat.HumanAxeMastery;
import com.pelvitix.witcherworld.common.skills.human.combat.HumanSwordMastery;
import com.pelvitix.witcherworld.common.skills.human.defense.HumanIronSkin;
import com.pelvitix.witcherworld.common.skills.human.general.HumanGourmet;
import com.pelvitix.witcherworld.common.skills.witcher.combat.MuscleMemory;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;
import com.pelvitix.witcherworld.core.classes.IPlayerClass;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class VillagerClass extends AbstractPlayerClass {

    @Override
    public ResourceLocation getId() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "villager");
    }

    @Override
    public List<IPlayerClass.ClassAbility> classAbilities() {
        // An empty list, so the villager has no abilities to check for unlocking.
        return List.of();
    }

    /**
     * SorcererClass falls back to this tree whenever the player's active class is not the
     * sorcerer.
     */
    @Override
    public void abilityTree(Player player, AbilitiesScreen screen) {
        screen.createAndAddList(new AbilityList(screen, HumanGourmet.INSTANCE, false));
        screen.createAndAddList(new AbilityList(screen, HumanIronSkin.INSTANCE));
        screen.createAndAddList(new AbilityList(screen, MuscleMemory.INSTANCE));
        screen.createAndAddList(new AbilityList(screen, HumanSwordMastery.INSTANCE));
        screen.createAndAddList(new AbilityList(screen, HumanAxeMastery.INSTANCE));
    }

    @Override
    public boolean isActiveAtStart() {
        return true;
    }

    @Override
    public void readData(CompoundTag compoundTag) {
        super.readData(compoundTag);
    }

    @Override
    public void tick(Player player) {
    }

    /**
     * The blue mutagen gives 1.8 max chaos here, a smaller bonus than the sorcerer's 3.0, while
     * red and green match the sorcerer map.
     */
    @Override
    public Map<WitcherAbilityType.MutagenType, List<MutagenItem.MutagenBonus>> getAttributesFromMutagenMap() {
        return Map.of(
                WitcherAbilityType.MutagenType.NONE, List.of(),
                WitcherAbilityType.MutagenType.RED, List.of(
                        new MutagenItem.MutagenBonus(Attributes.ATTACK_DAMAGE, 1.0)),
                WitcherAbilityType.MutagenType.GREEN, List.of(
                        new MutagenItem.MutagenBonus(Attributes.MAX_HEALTH, 2.0)),
                WitcherAbilityType.MutagenType.BLUE, List.of(
                        new MutagenItem.MutagenBonus(AttributeRegistry.MAX_CHAOS, 1.8),
                        new MutagenItem.MutagenBonus(AttributeRegistry.CHAOS_REGEN, 0.33))
        );
    }

    @Override
    public CompoundTag saveData(CompoundTag compoundTag) {

        super.saveData(compoundTag);

        return compoundTag;
    }

    @Override
    public VillagerClass clone() throws CloneNotSupportedException {
        return (VillagerClass) super.clone();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public List<Component> classSelectorInfo() {
        List<Component> temp = new ArrayList<>();
        temp.add(Component.literal("-------------------"));
        temp.add(Component.literal("   "));
        temp.add(Component.literal(Component.translatable("witcherworld.ui.villager").getString()).withStyle(ChatFormatting.GOLD));
        temp.add(Component.literal("   "));
        temp.add(Component.literal("-------------------"));
        return temp;
    }
}

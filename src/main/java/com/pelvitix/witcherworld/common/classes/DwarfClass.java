/*
 * Defines the dwarf player class, which tracks two capped counters, diamondPickaxe (at most 4) and
 * ironPickaxe (at most 16). tick adds one diamond charge every 1200 ticks while the player holds
 * the DwarfExcellentMiner ability. breakBlock spends charges in one of three fixed combinations
 * and reports whether a spend happened. Both counters are saved, loaded and cloned, while the
 * maximums stay at their initial values. The class also supplies a six-entry ability tree, mutagen
 * bonuses and a starting kit of two rusty weapons, leather armour and rations.
 */
package com.pelvitix.witcherworld.common.classes;

import com.pelvitix.witcherworld.client.gui.ability.AbilitiesScreen;
import com.pelvitix.witcherworld.client.gui.ability.AbilityList;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.item.MutagenItem;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.common.skills.dwarves.bombs.DwarfHeavyArtillery;
import com.pelvitix.witcherworld.common.skills.dwarves.combat.DwarfBattleAxeMastery;
import com.pelvitix.witcherworld.common.skills.dwarves.combat.DwarfHammerMastery;
import com.pelvitix.witcherworld.common.skills.dwarves.defense.DwarfResistance;
import com.pelvitix.witcherworld.common.skills.dwarves.general.DwarfGourmet;
import com.pelvitix.witcherworld.common.skills.dwarves.mining.DwarfExcellentMiner;
import com.pelvitix.witcherworld.common.skills.dwarves.mining.DwarfTorchmaster;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;
import com.pelvitix.witcherworld.core.classes.IPlayerClass;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public class DwarfClass extends AbstractPlayerClass {
    /**
     * Upper bounds used by the setters' clamp and by the tick check. They are not written to NBT.
     */
    private int maxDiamondPickaxe = 4;
    private int diamondPickaxe = 0;
    private int maxIronPickaxe = 16;
    private int ironPickaxe = 0;

    public DwarfClass(){

    }

    public ResourceLocation getId() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "dwarf");
    }

    /**
     * No abilities are returned here, so this class has no class-ability entries even though
     * abilityTree shows six lists.
     */
    @Override
    public List<IPlayerClass.ClassAbility> classAbilities() {
        return List.of();
    }

    @Override
    public void abilityTree(Player player, AbilitiesScreen screen) {
        screen.createAndAddList(new AbilityList(screen, DwarfGourmet.INSTANCE, false));
        screen.createAndAddList(new AbilityList(screen, DwarfResistance.INSTANCE));
        screen.createAndAddList(new AbilityList(screen, DwarfHammerMastery.INSTANCE));
        screen.createAndAddList(new AbilityList(screen, DwarfBattleAxeMastery.INSTANCE));
        screen.createAndAddList(new AbilityList(screen, DwarfHeavyArtillery.INSTANCE));
        screen.createAndAddList(new AbilityList(screen, DwarfTorchmaster.INSTANCE));
    }

    @Override
    public boolean isActiveAtStart() {
        return true;
    }

    @Override
    public void readData(CompoundTag compoundTag) {
        super.readData(compoundTag);
        diamondPickaxe = compoundTag.getInt("diamond_pickaxe");
        ironPickaxe = compoundTag.getInt("iron_pickaxe");
    }

    @Override
    public void tick(Player player) {
        PlayerClassAttachment abilities = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // A null attachment skips the refill. With tickCount at 2400 and diamondPickaxe at 3, for
        // example, the counter rises to 4 and then stops, because the check requires it to be
        // below the maximum.
        if (abilities != null && !abilities.getAbility(DwarfExcellentMiner.INSTANCE).isEmpty() && getDiamondPickaxe() < getMaxDiamondPickaxe() && player.tickCount % 1200 == 0) {
            setDiamondPickaxe(getDiamondPickaxe() + 1);
        }
    }

    /**
     * Immutable map. GREEN gives +2.5 max health, and BLUE gives +5 of the registry's dodge chance
     * attribute.
     */
    @Override
    public Map<WitcherAbilityType.MutagenType, List<MutagenItem.MutagenBonus>> getAttributesFromMutagenMap() {
        return Map.of(WitcherAbilityType.MutagenType.NONE, List.of(), WitcherAbilityType.MutagenType.RED, List.of(new MutagenItem.MutagenBonus(Attributes.ATTACK_DAMAGE, 1)),
                WitcherAbilityType.MutagenType.GREEN, List.of(new MutagenItem.MutagenBonus(Attributes.MAX_HEALTH, 2.5)),
                WitcherAbilityType.MutagenType.BLUE, List.of(new MutagenItem.MutagenBonus(AttributeRegistry.DODGE_CHANCE, 5)));
    }

    /**
     * The two weapons are looked up by id in the built-in item registry, while the other items
     * come from direct references.
     */
    @Override
    public void giveStartKit(Player player) {
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", "rusty_hammer"))));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", "rusty_battle_axe"))));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_HELMET));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_CHESTPLATE));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_LEGGINGS));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_BOOTS));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(ItemRegistry.TRAIL_RATIONS.get(), 16));
    }

    /**
     * Writes the parent data and then both counters. readData reads them back from the same keys,
     * with missing keys read as 0.
     */
    @Override
    public CompoundTag saveData(CompoundTag compoundTag) {
        super.saveData(compoundTag);
        compoundTag.putInt("diamond_pickaxe", getDiamondPickaxe());
        compoundTag.putInt("iron_pickaxe", getIronPickaxe());
        return compoundTag;
    }

    /**
     * Copies only the two counters onto the clone from super.clone.
     */
    @Override
    public DwarfClass clone() throws CloneNotSupportedException {
        DwarfClass cloned = (DwarfClass) super.clone();
        cloned.diamondPickaxe = diamondPickaxe;
        cloned.ironPickaxe = ironPickaxe;
        return cloned;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public List<Component> classSelectorInfo() {
        List<Component> temp = new ArrayList<>();
        temp.add(Component.literal("-------------------"));
        temp.add(Component.literal("- " + Component.translatable("witcherworld.ui.equipment").getString() + " -").withStyle(ChatFormatting.GREEN));
        temp.add(Component.literal("   "));
        temp.add(Component.literal(Component.translatable("witcherworld.ui.hammers").getString()).withStyle(ChatFormatting.GOLD));
        temp.add(Component.literal(Component.translatable("witcherworld.ui.axes").getString()).withStyle(ChatFormatting.GOLD));
        temp.add(Component.literal("-------------------"));
        return temp;
    }

    public int getDiamondPickaxe() {
        return diamondPickaxe;
    }

    public int getIronPickaxe() {
        return ironPickaxe;
    }

    public int getMaxDiamondPickaxe() {
        return maxDiamondPickaxe;
    }

    public int getMaxIronPickaxe(){
        return maxIronPickaxe;
    }

    /**
     * Clamps only the upper end: setDiamondPickaxe(7) stores 4, while a negative value is stored
     * as is.
     */
    public void setDiamondPickaxe(int value) {
        diamondPickaxe = Math.min(value, maxDiamondPickaxe);
    }

    public void setIronPickaxe(int value) {
        ironPickaxe = Math.min(value, maxIronPickaxe);
    }

    /**
     * Zeroes both counters without touching the maximums.
     */
    public void resetMinerSkill(){
        this.ironPickaxe = 0;
        this.diamondPickaxe = 0;
    }

    /**
     * The branches are tried in order and the first match spends charges. Nothing changes when
     * false is returned.
     */
    public boolean breakBlock(){
        // A full diamond counter is spent entirely, even when iron charges could have paid
        // instead.
        if (diamondPickaxe == 4){
            diamondPickaxe = 0;
            return true;
        } else if (diamondPickaxe >= 2 && ironPickaxe >= 2) {
            diamondPickaxe = diamondPickaxe - 2;
            ironPickaxe = ironPickaxe - 2;
            return true;
        } else if (ironPickaxe >= 4){
            ironPickaxe = ironPickaxe - 4;
            return true;
        }

        return false;
    }
}

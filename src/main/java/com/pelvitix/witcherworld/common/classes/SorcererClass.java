/*
 * Sorcerer player class, built on the villager class, that adds a chaos resource made of a current
 * value, a stored base maximum and an exhausted flag. Each tick drains a cooldown, marks the
 * sorcerer exhausted once chaos hits zero, and refills chaos every 30 ticks until it reaches the
 * maximum. The maximum is the stored base plus the player's MAX_CHAOS attribute. saveData and
 * readData carry the three chaos fields in the class tag beside whatever the parent class stores,
 * and clone copies them into the new instance.
 */
package com.pelvitix.witcherworld.common.classes;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.witcherworld.client.gui.ability.AbilitiesScreen;
import com.pelvitix.witcherworld.client.gui.ability.AbilityList;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.item.MutagenItem;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.common.skills.sorcerer.air.SorcererAttractionOrb;
import com.pelvitix.witcherworld.common.skills.sorcerer.air.SorcererPush;
import com.pelvitix.witcherworld.common.skills.sorcerer.barrier.SorcererMagicBarrier;
import com.pelvitix.witcherworld.common.skills.sorcerer.chaos.SorcererChaosControl;
import com.pelvitix.witcherworld.common.skills.sorcerer.chaos.SorcererChaosRegen;
import com.pelvitix.witcherworld.common.skills.sorcerer.combat.SorcererDaggerMastery;
import com.pelvitix.witcherworld.common.skills.sorcerer.fire.SorcererFireBall;
import com.pelvitix.witcherworld.common.skills.sorcerer.fire.SorcererFireRain;
import com.pelvitix.witcherworld.common.skills.sorcerer.fire.SorcererMagmaMeteorite;
import com.pelvitix.witcherworld.common.skills.sorcerer.general.SorcererGourmet;
import com.pelvitix.witcherworld.common.skills.sorcerer.healing.SorcererSelfHealing;
import com.pelvitix.witcherworld.common.skills.sorcerer.lighting.SorcererElectricCloud;
import com.pelvitix.witcherworld.core.classes.IPlayerClass;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;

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
import net.minecraft.world.level.ItemLike;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public class SorcererClass extends VillagerClass {

    // chaos
    private float chaos = 200.0f;
    /**
     * Base maximum only; attribute bonuses are added on top in getMaxChaos.
     */
    private int maxChaos = 200;
    /**
     * Set when chaos reaches zero and cleared only once chaos is back to exactly the maximum.
     */
    private boolean exhausted = false;

    @Override
    public ResourceLocation getId() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "sorcerer");
    }

    /**
     * tick walks these entries and reads needToUnlock on each to decide whether the selected
     * ability may stay selected.
     */
    @Override
    public List<IPlayerClass.ClassAbility> classAbilities() {
        return List.of(
                classAbility(SorcererFireBall.INSTANCE, true),
                classAbility(SorcererFireRain.INSTANCE, true),
                classAbility(SorcererMagmaMeteorite.INSTANCE, true),
                classAbility(SorcererMagicBarrier.INSTANCE, true),
                classAbility(SorcererSelfHealing.INSTANCE, true),
                classAbility(SorcererElectricCloud.INSTANCE, true),
                classAbility(SorcererPush.INSTANCE, true),
                classAbility(SorcererAttractionOrb.INSTANCE, true)
        );
    }

    @Override
    public void abilityTree(Player player, AbilitiesScreen screen) {
        PlayerClassAttachment attachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // Only a player whose active class is the sorcerer gets the sorcerer tree; anyone else
        // sees the villager tree through the parent method.
        if (attachment.getActiveClass().getId().equals(PlayerClassRegistry.SORCERER.getId())) {
            screen.createAndAddList(new AbilityList(screen, SorcererGourmet.INSTANCE, false));
            screen.createAndAddList(new AbilityList(screen, SorcererDaggerMastery.INSTANCE));
            screen.createAndAddList(new AbilityList(screen, SorcererChaosControl.INSTANCE, false));
            screen.createAndAddList(new AbilityList(screen, SorcererFireBall.INSTANCE));
            screen.createAndAddList(new AbilityList(screen, SorcererPush.INSTANCE));
            screen.createAndAddList(new AbilityList(screen, SorcererMagicBarrier.INSTANCE));
            screen.createAndAddList(new AbilityList(screen, SorcererSelfHealing.INSTANCE));
            screen.createAndAddList(new AbilityList(screen, SorcererElectricCloud.INSTANCE));
        } else {
            super.abilityTree(player, screen);
        }
    }

    /**
     * Same layout as the villager map, except the blue mutagen grants 3.0 max chaos here instead
     * of 1.8.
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
                        new MutagenItem.MutagenBonus(AttributeRegistry.MAX_CHAOS, 3.0),
                        new MutagenItem.MutagenBonus(AttributeRegistry.CHAOS_REGEN, 0.33))
        );
    }

    @Override
    public boolean isActiveAtStart() {
        return true;
    }

    @Override
    public void readData(CompoundTag compoundTag) {
        super.readData(compoundTag);
        // Tags saved before these keys existed read back as 0 for chaos and false for exhausted.
        // A missing maxChaos keeps the current field value, which defaults to 200.
        chaos = compoundTag.getFloat("chaos");
        maxChaos = compoundTag.contains("maxChaos") ? compoundTag.getInt("maxChaos") : maxChaos;
        exhausted = compoundTag.getBoolean("exhausted");
    }

    @Override
    public void giveStartKit(Player player) {
        // The dagger is looked up by registry id at call time rather than through a held registry
        // object.
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack((ItemLike) BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", "rusty_dagger"))));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_HELMET));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_CHESTPLATE));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_LEGGINGS));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_BOOTS));
        // Trail rations come as one stack of 16.
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack((ItemLike) ItemRegistry.TRAIL_RATIONS.get(), 16));
    }

    @Override
    public void tick(Player player) {
        PlayerClassAttachment data = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // Base regen per refill step is 1 plus the CHAOS_REGEN attribute, so an attribute value of
        // 0.33 gives 1.33 chaos per step.
        float chaosToAdd = (float) (1 + player.getAttribute(AttributeRegistry.CHAOS_REGEN).getValue());
        if (data != null) {
            // Clears the selected ability when it is one of this class's abilities and the player
            // has not learned it.
            for (IPlayerClass.ClassAbility a : this.classAbilities()) {
                if (a.needToUnlock()) {
                    if (data.getSelectedAbility().getId().equals(a.getAbilityType().getId()) && data.getAbility(a.getAbilityType()).isEmpty()) {
                        data.setSelectedAbility(AbilityType.EMPTY);
                    }
                }
            }

            boolean sync = false;

            // A learned chaos regeneration ability adds its per-level amount on top of the
            // attribute-based regen.
            if (!data.getAbility(SorcererChaosRegen.INSTANCE).isEmpty()) {
                chaosToAdd += SorcererChaosRegen.getChaosRegenPerLevel(data.getAbility(SorcererChaosRegen.INSTANCE).get().level);
            }

            if (this.getCd() > 0) {
                this.setCd(this.getCd() - 1);
                sync = true;
            }
            // Exhaustion begins at zero or below, because setChaos does not stop values from going
            // negative.
            if (this.getChaos() <= 0.0f && !this.isExhausted()) {
                this.setExhausted(true);
                sync = true;
            }
            // Refill runs only on ticks where tickCount is a multiple of 30. With a maximum of 200
            // and 1 chaos per step, an empty pool takes 200 steps, about 6000 ticks, to fill.
            if (this.getChaos() < this.getMaxChaos(player) && player.tickCount % 30 == 0) {
                this.setChaos(player, this.getChaos() + chaosToAdd);
                sync = true;
            }
            // Catches chaos left above a maximum that dropped, for example after a MAX_CHAOS bonus
            // is removed.
            if (this.getChaos() > this.getMaxChaos(player)) {
                this.setChaos(player, this.getMaxChaos(player));
                sync = true;
            }
            // The exact equality check works because setChaos clamps to the integer maximum. A
            // refill from 199.5 by 1.33 lands on 200 and ends exhaustion.
            if (this.isExhausted() && this.getChaos() == this.getMaxChaos(player)) {
                this.setExhausted(false);
                sync = true;
            }
        }
    }

    @Override
    public CompoundTag saveData(CompoundTag compoundTag) {
        super.saveData(compoundTag);

        compoundTag.putFloat("chaos", this.getChaos());
        // Stores the base maximum, not the attribute-inclusive one, so attribute bonuses are not
        // baked into the saved value on reload.
        compoundTag.putInt("maxChaos", this.getBaseMaxChaos());
        compoundTag.putBoolean("exhausted", this.isExhausted());

        return compoundTag;
    }

    @Override
    public SorcererClass clone() throws CloneNotSupportedException {
        SorcererClass temp = (SorcererClass) super.clone();
        temp.chaos = this.chaos;
        temp.maxChaos = this.maxChaos;
        temp.exhausted = this.exhausted;
        return temp;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public List<Component> classSelectorInfo() {
        List<Component> temp = new ArrayList<>();
        temp.add(Component.literal("-------------------"));
        temp.add(Component.literal("- " + Component.translatable("witcherworld.ui.equipment").getString() + " -").withStyle(ChatFormatting.GREEN));
        temp.add(Component.literal("   "));
        temp.add(Component.literal(Component.translatable("witcherworld.ui.sorcerer_tunic").getString()).withStyle(ChatFormatting.GOLD));
        temp.add(Component.literal("   "));
        temp.add(Component.literal("- " + Component.translatable("witcherworld.ui.chaos").getString() + " -").withStyle(ChatFormatting.GREEN));
        temp.add(Component.literal("   "));
        temp.add(Component.literal(Component.translatable("witcherworld.ui.spells").getString()).withStyle(ChatFormatting.GOLD));
        temp.add(Component.literal("-------------------"));
        temp.add(Component.literal("   "));
        return temp;
    }

    public float getChaos() {
        return chaos;
    }

    /**
     * Clamps only from above. Values below zero are stored as given and then handled by tick's
     * exhaustion check.
     */
    public void setChaos(Player player, float value) {
        if (value > this.getMaxChaos(player)) {
            this.chaos = this.getMaxChaos(player);
        } else {
            this.chaos = value;
        }
    }

    /**
     * Base plus the MAX_CHAOS attribute, truncated toward zero: 200 plus 1.8 gives 201.
     */
    public int getMaxChaos(Player player) {
        return (int) (this.maxChaos + player.getAttribute(AttributeRegistry.MAX_CHAOS).getValue());
    }

    public int getBaseMaxChaos() {
        return maxChaos;
    }

    public void setMaxChaos(int value) {
        this.maxChaos = value;
    }

    public boolean isExhausted() {
        return exhausted;
    }

    public void setExhausted(boolean value) {
        this.exhausted = value;
    }
}

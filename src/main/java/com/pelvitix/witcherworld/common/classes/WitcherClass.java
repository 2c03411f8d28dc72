/*
 * Keeps one player's witcher class state (stamina, toxicity with its tolerance and maximum, and a
 * potion and a medallion item slot) and drives it each tick. tick regenerates stamina, hurts the
 * player while toxicity is at or above the tolerance threshold, and drains toxicity over time.
 * saveData writes these fields into a tag and readData restores them from one, so the two must
 * keep matching key names. The class also supplies the five sign abilities, the starting items,
 * the skill lists for the ability screen, the mutagen attribute bonuses and the class selector
 * text.
 */
package com.pelvitix.witcherworld.common.classes;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.client.gui.ability.AbilitiesScreen;
import com.pelvitix.witcherworld.client.gui.ability.AbilityList;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.item.MutagenItem;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.mutation.AcquiredTolerance;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.mutation.FastMetabolism;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.oils.PoisonedBlades;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.potions.HeightenedTolerance;
import com.pelvitix.witcherworld.common.skills.witcher.combat.MuscleMemory;
import com.pelvitix.witcherworld.common.skills.witcher.general.Gourmet;
import com.pelvitix.witcherworld.common.skills.witcher.signs.aard.FarReachingAard;
import com.pelvitix.witcherworld.common.skills.witcher.signs.axii.Puppet;
import com.pelvitix.witcherworld.common.skills.witcher.signs.igni.Pyromaniac;
import com.pelvitix.witcherworld.common.skills.witcher.signs.quen.ExplodingShield;
import com.pelvitix.witcherworld.common.skills.witcher.signs.yrden.MagicTrap;
import com.pelvitix.witcherworld.core.classes.IPlayerClass;
import com.pelvitix.witcherworld.core.registry.AbilityRegistry;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public class WitcherClass extends VillagerClass {

    /**
     * Regen in tick caps stamina at a hard-coded 100, but the setter does not clamp, so callers
     * must keep the value in range themselves.
     */
    private float stamina = 100.0F;
    private float toxicity = 0.0F;
    /**
     * Default matches getBaseMaxToxicityTolerance; tick passes it with maxToxicity to
     * BjornLibUtil.percentValue to get the damage threshold.
     */
    private float toxicityTolerance = 50.0F;
    private float maxToxicity = 100.0F;

    /**
     * Both slots default to EMPTY rather than null, so save and clone can call the codec and copy
     * on them without null checks.
     */
    ItemStack potionSlot = ItemStack.EMPTY;
    ItemStack medallionSlot = ItemStack.EMPTY;

    @Override
    public ResourceLocation getId() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "witcher");
    }

    public float getToxicityTolerance() {
        return toxicityTolerance;
    }

    public void setToxicityTolerance(float toxicityTolerance) {
        this.toxicityTolerance = toxicityTolerance;
    }

    public float getStamina() {
        return stamina;
    }

    public void setStamina(float stamina) {
        this.stamina = stamina;
    }

    public float getToxicity() {
        return toxicity;
    }

    public void setToxicity(float toxicity) {
        this.toxicity = toxicity;
    }

    public float getMaxToxicity() {
        return maxToxicity;
    }

    public float getBaseMaxToxicityTolerance() {
        return 50F;
    }

    public void setMaxToxicity(float maxToxicity) {
        this.maxToxicity = maxToxicity;
    }

    public void setPotionSlot(ItemStack itemStack) {
        this.potionSlot = itemStack;
    }

    public void setMedallionSlot(ItemStack itemStack) {
        this.medallionSlot = itemStack;
    }

    public ItemStack getPotionSlot() {
        return this.potionSlot;
    }

    public ItemStack getMedallionSlot() {
        return this.medallionSlot;
    }

    @Override
    public List<IPlayerClass.ClassAbility> classAbilities() {
        return List.of(
                classAbility(AbilityRegistry.AARD.get()),
                classAbility(AbilityRegistry.IGNI.get()),
                classAbility(AbilityRegistry.AXII.get()),
                classAbility(AbilityRegistry.QUEN.get()),
                classAbility(AbilityRegistry.YRDEN.get())
        );
    }

    @Override
    public void giveStartKit(Player player) {
        // The two swords are looked up by registry id at call time.
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", "rusty_silver_sword"))));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("witcherworld", "rusty_steel_sword"))));
        // ItemHandlerHelper.giveItemToPlayer drops whatever does not fit in the inventory near the
        // player.
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_HELMET));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_CHESTPLATE));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_LEGGINGS));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.LEATHER_BOOTS));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.CROSSBOW));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(Items.ARROW, 16));
        ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(ItemRegistry.TRAIL_RATIONS.get(), 16));
    }

    @Override
    public void abilityTree(Player player, AbilitiesScreen screen) {
        PlayerClassAttachment classAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        // The skill lists are added only when the player's active class has the witcher id; any
        // other class falls back to the parent's tree.
        if (classAttachment.getActiveClass().getId().equals(PlayerClassRegistry.WITCHER.getId())) {
            // Lists are added in call order.
            screen.createAndAddList(new AbilityList(screen, Gourmet.INSTANCE, false));
            screen.createAndAddList(new AbilityList(screen, MuscleMemory.INSTANCE));
            screen.createAndAddList(new AbilityList(screen, FarReachingAard.INSTANCE));
            screen.createAndAddList(new AbilityList(screen, Pyromaniac.INSTANCE));
            screen.createAndAddList(new AbilityList(screen, MagicTrap.INSTANCE));
            screen.createAndAddList(new AbilityList(screen, ExplodingShield.INSTANCE));
            screen.createAndAddList(new AbilityList(screen, Puppet.INSTANCE));
            screen.createAndAddList(new AbilityList(screen, PoisonedBlades.INSTANCE));
            screen.createAndAddList(new AbilityList(screen, HeightenedTolerance.INSTANCE));
            screen.createAndAddList(new AbilityList(screen, AcquiredTolerance.INSTANCE));

            // Return so the parent's tree is not added on top of the witcher lists.
            return;
        }
        super.abilityTree(player, screen);
    }

    @Override
    public Map<WitcherAbilityType.MutagenType, List<MutagenItem.MutagenBonus>> getAttributesFromMutagenMap() {
        // Map.of is immutable; NONE maps to an empty list, so a colourless mutagen gives no bonus
        // rather than a missing entry.
        return Map.of(
                WitcherAbilityType.MutagenType.NONE, List.of(),
                WitcherAbilityType.MutagenType.RED, List.of(new MutagenItem.MutagenBonus(Attributes.ATTACK_DAMAGE, 1D)),
                WitcherAbilityType.MutagenType.GREEN, List.of(new MutagenItem.MutagenBonus(Attributes.MAX_HEALTH, 2D)),
                WitcherAbilityType.MutagenType.BLUE, List.of(new MutagenItem.MutagenBonus(AttributeRegistry.SIGN_INTENSITY, 5D))
        );
    }

    @Override
    public boolean isActiveAtStart() {
        return true;
    }

    @Override
    public void readData(CompoundTag compoundTag) {
        super.readData(compoundTag);
        // Missing keys keep the current field values, which default to 100 stamina, 50 tolerance
        // and 100 max toxicity. A missing toxicity key reads back as 0, which matches its default.
        this.stamina = compoundTag.contains("stamina") ? compoundTag.getFloat("stamina") : this.stamina;
        this.toxicity = compoundTag.getFloat("toxicity");
        this.toxicityTolerance = compoundTag.contains("toxicityTolerance") ? compoundTag.getFloat("toxicityTolerance") : this.toxicityTolerance;
        this.maxToxicity = compoundTag.contains("maxToxicity") ? compoundTag.getFloat("maxToxicity") : this.maxToxicity;
        if (compoundTag.contains("potionSlot")) {
            // A stored slot that fails to parse makes getOrThrow throw and aborts the rest of the
            // read.
            this.potionSlot = ItemStack.OPTIONAL_CODEC.parse(NbtOps.INSTANCE, compoundTag.get("potionSlot")).getOrThrow();
        }
        else {
            // Unlike the float fields, a missing slot key clears the slot instead of keeping its
            // current stack.
            this.potionSlot = ItemStack.EMPTY;
        }
        if (compoundTag.contains("medallionSlot")) {
            this.medallionSlot = ItemStack.OPTIONAL_CODEC.parse(NbtOps.INSTANCE, compoundTag.get("medallionSlot")).getOrThrow();
        }
        else {
            this.medallionSlot = ItemStack.EMPTY;
        }
    }

    @Override
    public void tick(Player player) {
        // Regen runs every third tick and adds 1 plus the STAMINA_REGEN attribute; with an
        // attribute of 0.5 and stamina at 99.2 the sum 100.7 is cut to 100.
        if (this.getStamina() < 100F) {
            if (player.tickCount % 3 == 0) {
                float baseRegen = 1F;
                baseRegen += (float) player.getAttributeValue(AttributeRegistry.STAMINA_REGEN);
                this.setStamina(Math.min(this.getStamina() + baseRegen, 100F));
            }
        }

        // Damage is checked every 20 ticks while toxicity is at or above the threshold, and it
        // stays on until decay brings toxicity below it.
        if (this.getToxicity() >= BjornLibUtil.percentValue(getToxicityTolerance(), this.getMaxToxicity())) {
            if (player.tickCount % 20 == 0) {
                // Each hit is at least 0.7, so a low max health still takes damage.
                player.hurt(DamageTypeRegistry.causeToxicityDamage(player.registryAccess()), Math.max(0.7F, (float) BjornLibUtil.percentValue(0.5, player.getMaxHealth())));
            }
        }

        if (this.getToxicity() > 0) {
            // Every 40 ticks toxicity drops by 1 plus the Fast Metabolism value for the learned
            // level, if that ability is present.
            if (player.tickCount % 40 == 0) {
                int basetox = 1;
                PlayerClassAttachment abs = player.getData(AttachmentsRegistry.PLAYER_CLASS);
                if (abs != null && !abs.getAbility(FastMetabolism.INSTANCE).isEmpty()) {
                    basetox += FastMetabolism.getValuePerLevel(abs.getAbility(FastMetabolism.INSTANCE).get().level);
                }
                // The floor at 0 stops a small remainder going negative: toxicity 0.5 minus 1
                // gives 0.
                this.setToxicity(Math.max(this.getToxicity() - basetox, 0F));
            }

        }

    }

    @Override
    public CompoundTag saveData(CompoundTag compoundTag) {
        super.saveData(compoundTag);
        // Keys here must match those read in readData.
        compoundTag.putFloat("stamina", this.getStamina());
        compoundTag.putFloat("toxicity", this.getToxicity());
        compoundTag.putFloat("toxicityTolerance", this.getToxicityTolerance());
        compoundTag.putFloat("maxToxicity", this.getMaxToxicity());
        // If encoding gives no result the key is left out, and readData will then reset that slot
        // to EMPTY.
        ItemStack.OPTIONAL_CODEC.encodeStart(NbtOps.INSTANCE, potionSlot).result().ifPresent(tag -> compoundTag.put("potionSlot", tag));
        ItemStack.OPTIONAL_CODEC.encodeStart(NbtOps.INSTANCE, medallionSlot).result().ifPresent(tag -> compoundTag.put("medallionSlot", tag));

        return compoundTag;
    }

    @Override
    public WitcherClass clone() throws CloneNotSupportedException {
        // super.clone already copies the primitive floats; the item stacks are copied so the clone
        // and the original never share a mutable stack.
        WitcherClass cloned = (WitcherClass) super.clone();
        cloned.stamina = this.stamina;
        cloned.toxicity = this.toxicity;
        cloned.toxicityTolerance = this.toxicityTolerance;
        cloned.maxToxicity = this.maxToxicity;
        cloned.potionSlot = this.potionSlot.copy();
        cloned.medallionSlot = this.medallionSlot.copy();
        return cloned;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public List<Component> classSelectorInfo() {
        List<Component> temp = new ArrayList<>();
        // Three sections (equipment, extras, chaos) with green headers and gold entries, separated
        // by blank lines and framed by dashed rules.
        temp.add(Component.literal("-------------------"));
        temp.add(Component.literal("- " + Component.translatable("witcherworld.ui.equipment").getString() + " -").withStyle(ChatFormatting.GREEN));
        temp.add(Component.literal("   "));
        temp.add(Component.literal(Component.translatable("witcherworld.ui.witcher_swords").getString()).withStyle(ChatFormatting.GOLD));
        temp.add(Component.literal(Component.translatable("witcherworld.ui.witcher_armor").getString()).withStyle(ChatFormatting.GOLD));
        temp.add(Component.literal("   "));
        temp.add(Component.literal("- " + Component.translatable("witcherworld.ui.extras").getString() + " -").withStyle(ChatFormatting.GREEN));
        temp.add(Component.literal("   "));
        temp.add(Component.literal(Component.translatable("witcherworld.ui.oils").getString()).withStyle(ChatFormatting.GOLD));
        temp.add(Component.literal(Component.translatable("witcherworld.ui.witcher_potions").getString()).withStyle(ChatFormatting.GOLD));
        temp.add(Component.literal("   "));
        temp.add(Component.literal("- " + Component.translatable("witcherworld.ui.chaos").getString() + " -").withStyle(ChatFormatting.GREEN));
        temp.add(Component.literal("   "));
        temp.add(Component.literal(Component.translatable("witcherworld.ui.signs").getString()).withStyle(ChatFormatting.GOLD));
        temp.add(Component.literal("-------------------"));
        temp.add(Component.literal("   "));
        return temp;
    }

}

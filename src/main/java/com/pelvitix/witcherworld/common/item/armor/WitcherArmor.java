/*
 * Armor item base that carries per-piece stats and class restrictions: a tier, glyph capacity,
 * level requirement, extra attribute modifiers keyed by attribute id, and the player class ids
 * allowed to wear it. The attribute map is merged into the vanilla armor modifiers for the piece's
 * own slot. canEquip checks the wearer's active class attachment against the allowed ids.
 * Right-clicking a glyph stack onto a piece that carries the glyph data component places glyphs
 * into its first empty socket. Subclasses override the texture lookup to supply their own models.
 */
package com.pelvitix.witcherworld.common.item.armor;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.datacomponents.ItemGlyphs;
import com.pelvitix.witcherworld.common.item.GlyphItem;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.PlayerClassRegistry;
import com.pelvitix.witcherworld.core.registry.WitcherEquipmentTiers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WitcherArmor extends ArmorItem {
    /**
     * Tier, glyph capacity and level requirement are only stored here and exposed through the
     * getters below; no method in this class reads them.
     */
    final WitcherEquipmentTiers tier;
    private final int maxGlyphs;
    private final int reqLvl;
    /**
     * Keys are attribute registry ids, and each must resolve in the attribute registry, because
     * getDefaultAttributeModifiers calls get on the lookup result and throws for an unknown id.
     */
    private final Map<ResourceLocation, AttributeModifier> attributes;
    /**
     * Class ids permitted to equip this piece; canEquip checks them against the player's active
     * class, and getAvailableClassesName turns them into display names.
     */
    public final List<ResourceLocation> availableClasses;



    public WitcherArmor(Holder<ArmorMaterial> armorMaterial, WitcherEquipmentTiers tier, Type type, Properties properties, int reqlvl, int maxGlyphs, Map<ResourceLocation, AttributeModifier> attributes, List<ResourceLocation> canUseItem) {
        super(armorMaterial, type, properties);
        this.tier = tier;
        this.reqLvl = reqlvl;
        this.maxGlyphs = maxGlyphs;
        this.attributes = attributes;
        this.availableClasses = canUseItem;
    }

    public int getMaxGlyphs(){
        return this.maxGlyphs;
    }
    public int getReqLvl(){
        return this.reqLvl;
    }
    public WitcherEquipmentTiers getTier(){
        return this.tier;
    }

    @Override
    public @NotNull ItemAttributeModifiers getDefaultAttributeModifiers() {
        ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder();
        // The extra modifiers are bound to the group of this piece's own slot, so a chestplate's
        // bonuses count only while it is worn on the chest.
        EquipmentSlotGroup equipmentSlotGroup = EquipmentSlotGroup.bySlot(this.type.getSlot());
        // The material's default entries are copied first, keeping their original slot groups, so
        // the custom map adds to them rather than replacing them.
        for(ItemAttributeModifiers.Entry entry : super.getDefaultAttributeModifiers().modifiers()){
            builder.add(entry.attribute(), entry.modifier(), entry.slot());
        }
        for(Map.Entry<ResourceLocation, AttributeModifier> at : this.attributes.entrySet()){
            builder.add(BuiltInRegistries.ATTRIBUTE.getHolder(at.getKey()).get().getDelegate(), at.getValue(), equipmentSlotGroup);
        }
        return builder.build();
    }

    @Override
    public boolean canEquip(ItemStack stack, EquipmentSlot armorType, LivingEntity entity) {
        if(entity instanceof Player player)
        {
            PlayerClassAttachment pcla = player.getData(AttachmentsRegistry.PLAYER_CLASS);
            // A player without the class attachment skips the restriction and falls through to the
            // normal equip check. With the attachment, an active class whose id is not in
            // availableClasses blocks equipping.
            if(pcla != null && !this.availableClasses.contains(pcla.getActiveClass().getId()))
            {
                return false;
            }
            return super.canEquip(stack, armorType, entity);
        }
        else
        {
            // Non-player living entities, such as mobs and armor stands, are never
            // class-restricted.
            return super.canEquip(stack, armorType, entity);
        }
    }

    @Override
    public boolean overrideOtherStackedOnMe(ItemStack armor, ItemStack otherStack, Slot slot, ClickAction pAction, Player player, SlotAccess pAccess) {
        // Handles right-clicking a carried stack onto this armor in a slot the player may modify.
        // armor is the stack in the slot and otherStack is the one on the cursor.
        if (pAction == ClickAction.SECONDARY && slot.allowModification(player)) {
            if (armor.has(DataComponentRegistry.ITEM_GLYPHS)) {
                if (!otherStack.isEmpty() && otherStack.getItem() instanceof GlyphItem) {
                    // The component value is copied into a mutable form, edited, and written back
                    // with set, so the stack changes only through the component setter.
                    ItemGlyphs.Mutable glyph = new ItemGlyphs.Mutable(armor.get(DataComponentRegistry.ITEM_GLYPHS));
                    if (glyph.hasEmptySlot()) {
                        // tryInsert reports how many items it took, and only that many are removed
                        // from the cursor. When every socket is full, both stacks are left
                        // untouched.
                        int inserted = glyph.tryInsert(otherStack, glyph.getFirstEmptySlot());
                        if (inserted > 0) {
                            otherStack.shrink(inserted);
                        }
                        armor.set(DataComponentRegistry.ITEM_GLYPHS, glyph.toImmutable());
                    }
                }
                // Any right-click on armor that carries the glyph component is consumed, even when
                // the cursor is empty or holds a non-glyph item, so vanilla's swap or pickup never
                // runs for that armor.
                return true;
            }
        }
        // Returning false lets vanilla slot handling proceed for left-clicks, locked slots and
        // armor without glyph data.
        return false;
    }

    /**
     * Display names follow the order of availableClasses, and each id is looked up in the class
     * registry.
     */
    public List<String> getAvailableClassesName(){
        List<String> names = new ArrayList<>();
        for(ResourceLocation id : this.availableClasses)
        {
            names.add(PlayerClassRegistry.getClass(id).getName().getString());
        }
        return names;
    }

    /**
     * Uses the material's default layer textures; subclasses override this to supply their own.
     */
    @Override
    public @Nullable ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
        return super.getArmorTexture(stack, entity, slot, layer, innerModel);
    }

}

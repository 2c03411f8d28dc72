/*
 * Wolf school armor: every piece renders with the same two-layer texture. Static helpers measure
 * the set on any living entity by counting worn wolf pieces in the four armor slots, plus one when
 * a player's active witcher class holds the wolf medallion. A count of 5 is the full set. The bomb
 * items call AllSetEquipped to skip their throw cooldown, and getBonusToolTip shows the count and
 * that bonus in green or red.
 */
package com.pelvitix.witcherworld.common.item.armor;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.WitcherEquipmentTiers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class WolfArmor extends WitcherArmor{

    public WolfArmor(Holder<ArmorMaterial> armorMaterial, WitcherEquipmentTiers tier, Type type, Properties properties, int reqlvl, int maxGlyphs, Map<ResourceLocation, AttributeModifier> attributes, List<ResourceLocation> canUseItem) {
        super(armorMaterial, tier, type, properties, reqlvl, maxGlyphs, attributes, canUseItem);
    }

    @Override
    public @Nullable ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
        // innerModel true selects layer 2 and false selects layer 1, regardless of slot or stack;
        // for example, true yields witcherworld:textures/models/armor/wolf_armor_layer_2.png.
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/models/armor/wolf_armor_layer_" + (innerModel ? 2 : 1) + ".png");
    }

    public static List<Component> getBonusToolTip(LivingEntity ent)
    {
        List<Component> tp = new ArrayList<>();
        // Blank lines pad the set section above and below.
        tp.add(Component.literal("   "));
        tp.add(Component.literal("--- Wolf School Set ---"));
        tp.add(Component.literal("   "));
        // Both branches print the same two lines, and only the colour differs: green for a
        // complete set, red otherwise. For example, three pieces plus the medallion show " 4 / 5
        // Equipped Parts" in red.
        if(AllSetEquipped(ent))
        {
            tp.add(Component.literal(" " +getSetEquippedParts(ent)+" / 5 Equipped Parts").withStyle(ChatFormatting.GREEN));
            tp.add(Component.literal(" Bombs are thrown without any delay").withStyle(ChatFormatting.GREEN));
        }
        else
        {
            tp.add(Component.literal(" " +getSetEquippedParts(ent)+" / 5 Equipped Parts").withStyle(ChatFormatting.RED));
            tp.add(Component.literal(" Bombs are thrown without any delay").withStyle(ChatFormatting.RED));
        }
        tp.add(Component.literal("   "));

        return tp;
    }

    /**
     * Armor slots give at most 4 and the medallion adds 1, so a player ranges from 0 to 5 while a
     * non-player tops out at 4.
     */
    private static int getSetEquippedParts(LivingEntity ent)
    {
        AtomicInteger count = new AtomicInteger();
        for(ItemStack itm : ent.getArmorSlots())
        {
            if(itm.getItem() instanceof WolfArmor)
            {
                count.getAndIncrement();
            }
        }
        if(ent instanceof Player player)
        {
            PlayerClassAttachment classAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
            // Only a WitcherClass has a medallion slot, so any other active class never adds the
            // fifth part.
            if(classAttachment.getActiveClass() instanceof WitcherClass witcherClass && witcherClass.getMedallionSlot().is(ItemRegistry.WOLF_MEDALLION.get()))
            {
                count.getAndIncrement();
            }
        }
        return count.get();
    }

    /**
     * Uses the same counting as getSetEquippedParts and is true only at exactly 5, which a
     * non-player entity can never reach.
     */
    public static boolean AllSetEquipped(LivingEntity ent)
    {
        AtomicInteger count = new AtomicInteger();
        for(ItemStack itm : ent.getArmorSlots())
        {
            if(itm.getItem() instanceof WolfArmor)
            {
                count.getAndIncrement();
            }
        }
        if(ent instanceof Player player)
        {
            PlayerClassAttachment classAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if(classAttachment.getActiveClass() instanceof WitcherClass witcherClass && witcherClass.getMedallionSlot().is(ItemRegistry.WOLF_MEDALLION.get()))
            {
                count.getAndIncrement();
            }
        }
        return count.get() == 5;
    }
}

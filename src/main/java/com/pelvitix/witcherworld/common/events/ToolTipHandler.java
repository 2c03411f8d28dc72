/*
 * Client-side tooltip decoration for witcher items. gatherComponents inserts custom tooltip
 * components right after the item name: runes (when the stack has any) and weapon attributes for
 * WitcherWeapon, and glyphs and an armor-set bonus panel for WitcherArmor. handleTooltip edits the
 * text lines instead. For tiered items it strips critical, bleed and poison chance lines, then
 * appends required-level and wrong-class warnings. For armor it adds a weight header, rewrites the
 * movement speed line and appends the same level and class checks.
 */
package com.pelvitix.witcherworld.common.events;

import com.pelvitix.witcherworld.client.tooltipcomponent.WeaponAttributesToolTipRenderer;
import com.pelvitix.witcherworld.client.tooltipcomponent.WitcherGlyphsToolTipRenderer;
import com.pelvitix.witcherworld.client.tooltipcomponent.WitcherRunesToolTipRenderer;
import com.pelvitix.witcherworld.client.tooltipcomponent.WitcherSetTooltipRenderer;
import com.pelvitix.witcherworld.common.attachments.LevelingAttachment;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.item.armor.BearArmor;
import com.pelvitix.witcherworld.common.item.armor.FelineArmor;
import com.pelvitix.witcherworld.common.item.armor.GriffinArmor;
import com.pelvitix.witcherworld.common.item.armor.WitcherArmor;
import com.pelvitix.witcherworld.common.item.armor.WolfArmor;
import com.pelvitix.witcherworld.common.item.weapons.WitcherWeapon;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.mojang.datafixers.util.Either;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderTooltipEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public class ToolTipHandler {
    @OnlyIn(Dist.CLIENT) //clientside only
    @SubscribeEvent
    public static void gatherComponents(RenderTooltipEvent.GatherComponents event) {
        /*
        Weapon tooltip custom component
         */
        if(event.getItemStack().getItem() instanceof WitcherWeapon){

            // Element 0 is the item name, so custom components start at 1. With runes present,
            // runes take slot 1 and attributes slot 2; otherwise attributes take slot 1.
            int index = 1;
            if (event.getItemStack().has(DataComponentRegistry.ITEM_RUNES) &&
                    !event.getItemStack().get(DataComponentRegistry.ITEM_RUNES).isEmpty()) {
                event.getTooltipElements().add(index,Either.right(new WitcherRunesToolTipRenderer.WeaponRunesComponent(event.getItemStack())));
                index++;
            }

            event.getTooltipElements().add(index,Either.right(new WeaponAttributesToolTipRenderer.WeaponAttributesComponent(event.getItemStack())));
        }

        if(event.getItemStack().getItem() instanceof WitcherArmor){
            int index = 1;
            if (event.getItemStack().has(DataComponentRegistry.ITEM_GLYPHS) &&
                    !event.getItemStack().get(DataComponentRegistry.ITEM_GLYPHS).isEmpty()) {
                event.getTooltipElements().add(index,Either.right(new WitcherGlyphsToolTipRenderer.WeaponGlyphComponent(event.getItemStack())));
                index++;
            }

            // Only one set panel is added, picked by the first matching armor type. Its bonus text
            // is built for the local client player, not for whoever holds the item.
            if (event.getItemStack().getItem() instanceof FelineArmor) {
                event.getTooltipElements().add(index, Either.right(new WitcherSetTooltipRenderer.WitcherSetComponent(FelineArmor.getBonusToolTip(Minecraft.getInstance().player))));
            } else if (event.getItemStack().getItem() instanceof WolfArmor) {
                event.getTooltipElements().add(index, Either.right(new WitcherSetTooltipRenderer.WitcherSetComponent(WolfArmor.getBonusToolTip(Minecraft.getInstance().player))));
            } else if (event.getItemStack().getItem() instanceof BearArmor) {
                event.getTooltipElements().add(index, Either.right(new WitcherSetTooltipRenderer.WitcherSetComponent(BearArmor.getBonusToolTip(Minecraft.getInstance().player))));
            } else if (event.getItemStack().getItem() instanceof GriffinArmor) {
                event.getTooltipElements().add(index, Either.right(new WitcherSetTooltipRenderer.WitcherSetComponent(GriffinArmor.getBonusToolTip(Minecraft.getInstance().player))));
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void handleTooltip(ItemTooltipEvent event) {
        List<Component> tooltip = event.getToolTip();

        if(event.getItemStack().getItem() instanceof TieredItem){
            // Lines are matched by the attribute's translation key appearing in the string form of
            // the line's contents, so any line built from one of those keys is dropped.
            tooltip.removeIf(s ->
                    s.getContents().toString().contains(AttributeRegistry.CRITICAL_CHANCE.get().getDescriptionId())
                            || s.getContents().toString().contains(AttributeRegistry.BLEED_CHANCE.get().getDescriptionId())
                            || s.getContents().toString().contains(AttributeRegistry.POISON_CHANCE.get().getDescriptionId())
            );

            // A level line is shown when the stack has a positive ITEM_REQUIRED_LEVEL or is a
            // WitcherWeapon with a positive getReqLvl, and only when the tooltip has a player;
            // tooltips built without a player skip it.
            if (((event.getItemStack().has(DataComponentRegistry.ITEM_REQUIRED_LEVEL) && event.getItemStack().get(DataComponentRegistry.ITEM_REQUIRED_LEVEL) > 0)
                    || (event.getItemStack().getItem() instanceof WitcherWeapon witcherWeapon && witcherWeapon.getReqLvl() > 0))
                    && event.getEntity() != null){
                LevelingAttachment lvl = event.getEntity().getData(AttachmentsRegistry.PLAYER_LEVEL);
                if(lvl != null){
                    // The data component takes precedence; getReqLvl is used only when the
                    // component is absent or 0. Example: component 0 and getReqLvl 12 show a
                    // requirement of 12.
                    int itemLvl = event.getItemStack().has(DataComponentRegistry.ITEM_REQUIRED_LEVEL) ? event.getItemStack().get(DataComponentRegistry.ITEM_REQUIRED_LEVEL) : 0;
                    if(event.getItemStack().getItem() instanceof WitcherWeapon && itemLvl == 0){
                        itemLvl = ((WitcherWeapon)event.getItemStack().getItem()).getReqLvl();
                    }

                    // Green when the player's level meets or exceeds the requirement, red
                    // otherwise; level 12 against a requirement of 12 is green.
                    if(lvl.getLevel() >= itemLvl){
                        tooltip.add(Component.literal(Component.translatable("witcherworld.requiereLvl").getString() + " " + itemLvl).withStyle(ChatFormatting.GREEN));
                    } else {
                        tooltip.add(Component.literal(Component.translatable("witcherworld.requiereLvl").getString() + " " + itemLvl).withStyle(ChatFormatting.RED));
                    }
                }
            }

            // The class check reads the local client player's PlayerClassAttachment, not
            // event.getEntity(), and warns in red when the active class id is not in the weapon's
            // canUse list.
            if(event.getItemStack().getItem() instanceof WitcherWeapon witcherWeapon && Minecraft.getInstance().player != null){
                PlayerClassAttachment pcla = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
                if (pcla != null && !witcherWeapon.canUse.contains(pcla.getActiveClass().getId())){
                    tooltip.add(Component.literal(Component.translatable("witcherworld.not_your_class").getString()  + " " + witcherWeapon.getAvailableClassesName()).withStyle(ChatFormatting.RED));
                }
            }
        }

        if(event.getItemStack().getItem() instanceof ArmorItem){
            if(event.getItemStack().has(DataComponentRegistry.ARMOR_WEIGHT)){
                // Inserting at indices 2 and 3 needs the tooltip to already hold at least two
                // lines; the weight label comes from the key witcherworld.armor. followed by the
                // ARMOR_WEIGHT value.
                tooltip.add(2,Component.literal("---- " + Component.translatable("witcherworld.armor." + event.getItemStack().get(DataComponentRegistry.ARMOR_WEIGHT)).getString() + " ----").withStyle(ChatFormatting.DARK_GRAY));
                tooltip.add(3,Component.literal(""));
            }

            // Each vanilla movement speed line is replaced, at the same position, by one showing
            // the raw modifier amount; the index then moves past the inserted line, so it is not
            // visited again.
            for (int i = 0; i < tooltip.size(); i++) {
                if(tooltip.get(i).getContents().toString().contains(Attributes.MOVEMENT_SPEED.value().getDescriptionId())){
                    tooltip.remove(i);

                    List<ItemAttributeModifiers.Entry> entries = event.getItemStack().getAttributeModifiers().modifiers();
                    List<ItemAttributeModifiers.Entry> mod = entries.stream().filter(entry -> entry.attribute().equals(Attributes.MOVEMENT_SPEED)).toList();

                    // Only the first movement speed modifier on the stack is shown, as its raw
                    // amount: -0.05 gives a red line starting with -0.05, while 0 or more is blue.
                    double value = mod.iterator().next().modifier().amount();
                    if(value >= 0){
                        tooltip.add(i, Component.literal(value + " " + Component.translatable(Attributes.MOVEMENT_SPEED.value().getDescriptionId()).getString()).withStyle(ChatFormatting.BLUE));
                    } else {
                        tooltip.add(i, Component.literal(value + " " + Component.translatable(Attributes.MOVEMENT_SPEED.value().getDescriptionId()).getString()).withStyle(ChatFormatting.RED));
                    }
                }
            }

            // Unlike the weapon path, armor needs the ITEM_REQUIRED_LEVEL component itself; a
            // stored requirement of 0 still produces a green line.
            if(event.getItemStack().getItem() instanceof ArmorItem && event.getItemStack().has(DataComponentRegistry.ITEM_REQUIRED_LEVEL) && event.getEntity() != null){
                LevelingAttachment lvl = event.getEntity().getData(AttachmentsRegistry.PLAYER_LEVEL);
                if(lvl != null) {
                    int itemLvl = 0;
                    if(event.getItemStack().has(DataComponentRegistry.ITEM_REQUIRED_LEVEL)){
                        itemLvl = event.getItemStack().get(DataComponentRegistry.ITEM_REQUIRED_LEVEL);
                    }

                    if(lvl.getLevel() >= itemLvl){
                        tooltip.add(Component.literal(Component.translatable("witcherworld.requiereLvl").getString() + " " + itemLvl).withStyle(ChatFormatting.GREEN));
                    } else {
                        tooltip.add(Component.literal(Component.translatable("witcherworld.requiereLvl").getString() + " " + itemLvl).withStyle(ChatFormatting.RED));
                    }
                }
            }

            if(event.getItemStack().getItem() instanceof WitcherArmor && Minecraft.getInstance().player != null){
                PlayerClassAttachment pcla = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
                WitcherArmor witcherArmor = (WitcherArmor) event.getItemStack().getItem();
                // Armor is checked against its availableClasses list using the local player's
                // active class id, the same way as weapons.
                if (pcla != null && !witcherArmor.availableClasses.contains(pcla.getActiveClass().getId())){
                    tooltip.add(Component.literal(Component.translatable("witcherworld.not_your_class").getString()  + " " + witcherArmor.getAvailableClassesName()).withStyle(ChatFormatting.RED));
                }
            }
        }
    }
}

/*
 * Defines the Griffin school armor and a stamina regeneration set bonus kept in step with
 * equipment on every player tick. A set counts Griffin armor pieces in the armor slots plus the
 * Griffin medallion in a witcher player's medallion slot and is complete at 5. The tick handler
 * adds a +2 modifier to the mod's stamina regeneration attribute under a fixed id while the set is
 * complete and removes that id otherwise; the tooltip builder reports the count and colors the
 * bonus line green or red.
 */
package com.pelvitix.witcherworld.common.item.armor;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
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
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.jetbrains.annotations.Nullable;

@EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
public class GriffinArmor extends WitcherArmor {

    public GriffinArmor(Holder<ArmorMaterial> material, WitcherEquipmentTiers tier, ArmorItem.Type type, Item.Properties properties, int reqlvl, int maxGlyphs, Map<ResourceLocation, AttributeModifier> atts, List<ResourceLocation> canUseItem) {
        super(material, tier, type, properties, reqlvl, maxGlyphs, atts, canUseItem);
    }

    @Override
    public @Nullable ResourceLocation getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, ArmorMaterial.Layer layer, boolean innerModel) {
        // Layer 2 texture for the inner model, layer 1 for the outer; no other argument affects
        // the result.
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/models/armor/griffin_armor_layer_"+ (innerModel ? 2 : 1) +".png");
    }

    public static List<Component> getBonusToolTip(LivingEntity ent) {
        List<Component> tp = new ArrayList<>();
        tp.add(Component.literal("   "));
        tp.add(Component.literal("--- Griffin School Set ---"));
        tp.add(Component.literal("   "));
        // The bonus line is the same text in both branches; green means the set is complete, red
        // that it is not.
        if (AllSetEquipped(ent)) {
            tp.add(Component.literal(" " + getSetEquippedParts(ent) + " / 5 Equipped Parts").withStyle(ChatFormatting.GREEN));
            tp.add(Component.literal(" Stamina regeneration is increased by 2").withStyle(ChatFormatting.GREEN));
        } else {
            tp.add(Component.literal(" " + getSetEquippedParts(ent) + " / 5 Equipped Parts").withStyle(ChatFormatting.RED));
            tp.add(Component.literal(" Stamina regeneration is increased by 2").withStyle(ChatFormatting.RED));
        }
        tp.add(Component.literal("   "));
        return tp;
    }

    private static int getSetEquippedParts(LivingEntity ent) {
        AtomicInteger i = new AtomicInteger();
        // Each armor slot holding a GriffinArmor item adds one, for at most 4.
        for (ItemStack itm : ent.getArmorSlots()) {
            if (itm.getItem() instanceof GriffinArmor) {
                i.getAndIncrement();
            }
        }
        // The fifth part exists only for players whose active class is a WitcherClass with the
        // Griffin medallion in its medallion slot.
        if (ent instanceof Player player) {
            PlayerClassAttachment classAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (classAttachment.getActiveClass() instanceof WitcherClass witcherClass) {
                if (witcherClass.getMedallionSlot().is(ItemRegistry.GRIFFIN_MEDALLION.get())) {
                    i.getAndIncrement();
                }
            }
        }
        return i.get();
    }

    public static boolean AllSetEquipped(LivingEntity ent) {
        AtomicInteger i = new AtomicInteger();
        for (ItemStack itm : ent.getArmorSlots()) {
            if (itm.getItem() instanceof GriffinArmor) {
                i.getAndIncrement();
            }
        }
        if (ent instanceof Player player) {
            PlayerClassAttachment classAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (classAttachment.getActiveClass() instanceof WitcherClass witcherClass) {
                if (witcherClass.getMedallionSlot().is(ItemRegistry.GRIFFIN_MEDALLION.get())) {
                    i.getAndIncrement();
                }
            }
        }
        // Exactly 5 counts as complete, e.g. four pieces plus the medallion; four pieces alone
        // give false.
        return i.get() == 5;
    }


    public static void applySetBonus(LivingEntity ent)
    {
        // Adds a flat 2 to STAMINA_REGEN, e.g. a value of 1 becomes 3, under the id
        // griffin_set_buff that the removal also uses.
        addAttributeModifier(ent, ResourceLocation.fromNamespaceAndPath("witcherworld", "griffin_set_buff"), 2, AttributeModifier.Operation.ADD_VALUE);
    }


    public static void addAttributeModifier(LivingEntity ent, ResourceLocation res, double value, AttributeModifier.Operation operation) {
        AttributeModifier attributemodifier = new AttributeModifier(res, value, operation);
        // Skips the add when the id is already present, which the per-tick caller relies on to
        // avoid adding the same id twice.
        if (!ent.getAttribute(AttributeRegistry.STAMINA_REGEN).hasModifier(res)) {
            // Permanent modifiers are stored with the entity's data, so the buff persists across
            // reloads until the tick handler removes it.
            ent.getAttribute(AttributeRegistry.STAMINA_REGEN).addPermanentModifier(attributemodifier);
        }
    }

    public static void removeAttributeModifiers(LivingEntity player)
    {
        // Called on every tick while the set is incomplete, also when no buff with this id was
        // ever added.
        player.getAttribute(AttributeRegistry.STAMINA_REGEN).removeModifier(ResourceLocation.fromNamespaceAndPath("witcherworld", "griffin_set_buff"));
    }

    @SubscribeEvent
    public static void onEntityTick(PlayerTickEvent.Pre event){
        // Runs before each player tick, so removing any part lowers the count below 5 and the buff
        // is dropped on the next tick.
        if(AllSetEquipped(event.getEntity())){
            applySetBonus(event.getEntity());
        }else{
            removeAttributeModifiers(event.getEntity());
        }
    }

}

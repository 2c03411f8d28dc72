/*
 * Implements a drinkable witcher potion item whose per-stack state lives in the POTION_DATA
 * component (current uses, max uses, refillable, witcher-only). That component is created lazily,
 * in inventoryTick or when the tooltip is built, with uses and max uses both set to the item's
 * potionUses. use starts the drink only while uses remain, and finishUsingItem passes the stack to
 * drinkPotion. drinkPotion applies the effects on the server, adds toxicity and spends a use.
 * Right-clicking the potion in an inventory with an item from the alcohol tag refills it to max
 * uses, and getBonusToolTip builds the duration, toxicity, effect and refill lines.
 */
package com.pelvitix.witcherworld.common.item;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.WitcherClass;
import com.pelvitix.witcherworld.common.datacomponents.PotionData;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.potions.Refreshment;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

public class WitcherPotionItem extends Item {

    /**
     * Effects are shared by every stack of this item. drinkPotion applies new instances built from
     * them rather than these objects, and the first entry sets the tooltip duration, so the list
     * must not be empty.
     */
    private final List<MobEffectInstance> effs;
    private final int potionUses;
    private final boolean refillable;
    private final boolean onlyWitcher;
    /**
     * Added to a witcher's toxicity on every drink, capped at the class maximum.
     */
    private final int toxicity;

    /**
     * Item tag witcherworld:alcohol. It decides which items can refill a potion and which names
     * the shift tooltip lists.
     */
    public static final TagKey<Item> ALCOHOL = TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("witcherworld", "alcohol"));

    /**
     * Defaults to a refillable, witcher-only potion.
     */
    public WitcherPotionItem(Properties properties, List<MobEffectInstance> effs, int uses, int toxicity) {
        super(properties);
        this.effs = effs;
        this.potionUses = uses;
        this.toxicity = toxicity;
        this.refillable = true;
        this.onlyWitcher = true;
    }

    public WitcherPotionItem(Properties properties, List<MobEffectInstance> effs, int uses, int toxicity, boolean refillable, boolean onlyWitcher) {
        super(properties);
        this.effs = effs;
        this.potionUses = uses;
        this.toxicity = toxicity;
        this.refillable = refillable;
        this.onlyWitcher = onlyWitcher;
    }

    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.DRINK;
    }

    /**
     * Lazily attaches the use counter. Without POTION_DATA, use passes and drinkPotion does
     * nothing, so a stack cannot be drunk until it has sat in an inventory or shown a tooltip.
     */
    @Override
    public void inventoryTick(ItemStack pStack, Level pLevel, Entity pEntity, int pSlotId, boolean pIsSelected) {
        super.inventoryTick(pStack, pLevel, pEntity, pSlotId, pIsSelected);
        if (!pStack.has(DataComponentRegistry.POTION_DATA)){
            pStack.set(DataComponentRegistry.POTION_DATA, new PotionData(potionUses, potionUses, refillable, onlyWitcher));
        }
    }

    /**
     * Effects are only added on the server, while the use count, toxicity and kill check run on
     * both sides. An empty potion (uses 0 or less) returns before anything happens.
     */
    public void drinkPotion (ItemStack itemStack, Player player, boolean fromPotionSlot) {
        PlayerClassAttachment abs = player.getData(AttachmentsRegistry.PLAYER_CLASS);

        if (itemStack.has(DataComponentRegistry.POTION_DATA)) {
            PotionData.Mutable potionData = new PotionData.Mutable(itemStack.get(DataComponentRegistry.POTION_DATA));

            if (potionData.getUses() <= 0) return;

            if (!player.level().isClientSide()) {
                // A witcher-only potion gives no effects to a player whose active class is not a
                // WitcherClass. That player falls through to the kill check below instead.
                if (!potionData.isOnlyWitcher() || abs.getActiveClass() instanceof WitcherClass) {
                    for (MobEffectInstance mobeffectinstance : effs) {
                        if (mobeffectinstance.getEffect().value().isInstantenous()) {
                            mobeffectinstance.getEffect().value().applyInstantenousEffect(player, player, player, mobeffectinstance.getAmplifier(), 1.0D);
                        } else {
                            // A new instance is added so that the shared entry in effs is not the
                            // one that counts down on the player.
                            player.addEffect(new MobEffectInstance(mobeffectinstance));
                        }
                    }
                    // The Refreshment heal needs a witcher holding the Refreshment ability whose
                    // toxicity is still below the maximum. Any potion whose effects include White
                    // Honey or Clearance never heals.
                    if (abs != null && abs.getActiveClass() instanceof WitcherClass witcherClass && !abs.getAbility(Refreshment.INSTANCE).isEmpty() && itemStack.getItem() instanceof WitcherPotionItem potionItem) {
                        if (witcherClass.getToxicity() < witcherClass.getMaxToxicity()){
                            boolean canheal = true;
                            for (MobEffectInstance mobEffectInstance : potionItem.effs){
                                if (mobEffectInstance.getEffect().value() == EffectRegistry.WHITE_HONEY.get() || mobEffectInstance.getEffect().value() == EffectRegistry.CLEARANCE.get()){
                                    canheal = false;
                                }
                            }
                            if (canheal) {
                                // Heals by the percentage that Refreshment.getHealPerLevel gives
                                // for the ability's level, taken of max health through
                                // BjornLibUtil.percentValue.
                                player.heal((float) BjornLibUtil.percentValue(Refreshment.getHealPerLevel(abs.getAbility(Refreshment.INSTANCE).get().level), player.getMaxHealth()));
                            }
                        }
                    }
                }
            }

            // Drinking a witcher-only potion as a non-witcher kills the player unless they are in
            // creative (instabuild) mode. The use is still spent below.
            if ((player == null || !player.getAbilities().instabuild)  && potionData.isOnlyWitcher() && !(abs.getActiveClass() instanceof WitcherClass)) {
                player.kill();
            }
            potionData.use();
            player.gameEvent(GameEvent.DRINK);
            if (abs.getActiveClass() instanceof WitcherClass witcherClass) {
                // Clamped to the maximum. With toxicity 40, max 50 and a potion worth 25, the
                // result is min(50, 65) = 50.
                witcherClass.setToxicity(Math.min(witcherClass.getMaxToxicity(), witcherClass.getToxicity() + ((WitcherPotionItem) itemStack.getItem()).toxicity));
            }
            // An empty refillable potion stays in the inventory for refilling, while a
            // non-refillable one is removed once its uses are gone.
            if (!potionData.isRefillable() && potionData.getUses() <= 0) itemStack.shrink(1);
            itemStack.set(DataComponentRegistry.POTION_DATA, potionData.toImmutable());
        }
    }

    /**
     * Only players drink. The same stack is returned because drinkPotion changes it in place
     * rather than producing a replacement.
     */
    public ItemStack finishUsingItem(ItemStack stack, Level pLevel, LivingEntity livingEntity) {
        Player player = livingEntity instanceof Player ? (Player)livingEntity : null;

        if (player != null) {
            drinkPotion(stack, player, false);
        }

        return stack;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity livingEntity) {
        // A drink takes 32 ticks before finishUsingItem fires.
        return 32;
    }

    /**
     * Reads the main-hand stack's POTION_DATA. If uses remain, drinking starts at once, otherwise
     * the click passes, as it also does when the component has not been attached yet.
     */
    public InteractionResultHolder<ItemStack> use(Level pLevel, Player player, InteractionHand hand) {
        if (player.getMainHandItem().has(DataComponentRegistry.POTION_DATA)) {
            if (player.getMainHandItem().get(DataComponentRegistry.POTION_DATA).uses() > 0) {
                return ItemUtils.startUsingInstantly(pLevel, player, hand);
            }
            else {
                return InteractionResultHolder.pass(player.getItemInHand(hand));
            }
        }
        else {
            return InteractionResultHolder.pass(player.getItemInHand(hand));
        }
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // Attaches the component here as well, since getBonusToolTip reads refillable from it and
        // a stack can be shown before it ever ticks in an inventory.
        if (!stack.has(DataComponentRegistry.POTION_DATA)) {
            stack.set(DataComponentRegistry.POTION_DATA, new PotionData(potionUses, potionUses, refillable, onlyWitcher));
        }
        if (stack.has(DataComponentRegistry.POTION_DATA)) {
            tooltipComponents.addAll(getBonusToolTip(stack));
        }

        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    /**
     * Depends on a running client, because it reads the client level's tick rate and the shift key
     * state. It casts the stack's item to WitcherPotionItem, so it is only valid for these
     * potions.
     */
    public static List<Component> getBonusToolTip(ItemStack itemStack) {
        PotionData potionData = itemStack.get(DataComponentRegistry.POTION_DATA);
        List<Component> tp = new ArrayList<Component>();

        // The first effect decides the line. One that ends within 20 ticks is shown as
        // Instantaneous, and any other is formatted from its duration at the client's current tick
        // rate.
        if (!(((WitcherPotionItem) itemStack.getItem()).effs.get(0).endsWithin(20))) {
            tp.add(Component.literal("   "));
            tp.add(Component.literal("Duration: "
                    + MobEffectUtil.formatDuration(((WitcherPotionItem) itemStack.getItem()).effs.get(0), 1.0F, Minecraft.getInstance().level.tickRateManager().tickrate()).getString())
                    .withStyle(ChatFormatting.GRAY));
        } else {
            tp.add(Component.literal("   "));
            tp.add(Component.literal("Duration: Instantaneous").withStyle(ChatFormatting.GRAY));
        }
        tp.add(Component.literal("   "));
        tp.add(Component.literal("Toxicity: " + ((WitcherPotionItem) itemStack.getItem()).toxicity).withStyle(ChatFormatting.LIGHT_PURPLE));
        tp.add(Component.literal("   "));
        tp.add(Component.literal("--- Effect ---").withStyle(ChatFormatting.DARK_GRAY));
        tp.add(Component.literal("   "));
        // The effect text comes from the translation key "witcherworld.<item registry
        // path>.effect", so each potion needs that key in its language file.
        tp.add(Component.translatable("witcherworld." + BuiltInRegistries.ITEM.getKey(itemStack.getItem()).getPath() + ".effect"));
        tp.add(Component.literal("   "));
        if (potionData.refillable()) {
            tp.add(Component.literal("--- Refill ---").withStyle(ChatFormatting.DARK_GRAY));
            tp.add(Component.literal("   "));
            tp.add(Component.literal("Right click on this potion with any alcohol"));
            if (!Screen.hasShiftDown()) {
                tp.add(Component.literal("   "));
                tp.add(Component.literal("Press Shift for more info:").withStyle(ChatFormatting.DARK_RED));
                tp.add(Component.literal("   "));
            } else {
                tp.add(Component.literal("   "));
                // getTag yields at most one named set, so this lists every item in the alcohol tag
                // by translated name, and nothing at all when the tag is absent.
                BuiltInRegistries.ITEM.getTag(ALCOHOL).stream().distinct()
                        .forEach(item -> item.stream()
                                .forEach(itemHolder -> tp.add(Component.literal("- " + Component.translatable(itemHolder.value().getDescriptionId()).getString())
                                        .withStyle(ChatFormatting.DARK_PURPLE))));
                tp.add(Component.literal("   "));
            }
        }
        return tp;
    }

    /**
     * Handles a right-click with another stack on this potion in a modifiable slot (or with no
     * slot). If the potion is refillable, the other stack is alcohol and uses are below max, one
     * alcohol is consumed and uses reset to max, so 1 of 3 becomes 3 for a single item. A full
     * potion consumes nothing. Every qualifying right-click returns true, even when nothing is
     * refilled, so the default slot swap never happens on a right-click.
     */
    public boolean overrideOtherStackedOnMe(ItemStack stack, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        if (action == ClickAction.SECONDARY && (slot == null || slot.allowModification(player))) {
            if (stack.has(DataComponentRegistry.POTION_DATA)) {
                PotionData.Mutable potionData = new PotionData.Mutable(stack.get(DataComponentRegistry.POTION_DATA));
                if (!other.isEmpty() && potionData.isRefillable() && other.is(ALCOHOL)) {
                    int count = potionData.getUses();
                    int maxCount = potionData.getMaxUses();
                    if (count < maxCount) {
                        other.shrink(1);
                        potionData.setUses(maxCount);
                        stack.set(DataComponentRegistry.POTION_DATA, potionData.toImmutable());
                    }
                }
            }
            return true;
        }
        return false;
    }
}

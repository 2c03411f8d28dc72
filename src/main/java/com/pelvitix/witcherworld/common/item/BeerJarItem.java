/*
 * Lets one item act both as a placeable block and as a reusable drinking jar whose fill state is a
 * boolean BEER data component on the stack. Right-clicking a beer barrel while standing fills an
 * empty jar. Otherwise useOn tries to place the block, and use starts drinking only when the jar
 * is full. When the use timer ends, finishUsingItem fires the consume trigger and stat, then drink
 * empties the jar. The stack is returned rather than shrunk, so the same jar can be refilled.
 */
package com.pelvitix.witcherworld.common.item;

import com.pelvitix.witcherworld.core.registry.BlockRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;
import org.jetbrains.annotations.NotNull;

public class BeerJarItem extends BlockItem {

    public BeerJarItem(Block block, Item.Properties properties) {
        super(block, properties);
    }


    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.CUSTOM;
    }

    @Override
    public @NotNull SoundEvent getDrinkingSound() {
        return super.getDrinkingSound();
    }


    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // The has check comes first because get returns a boxed Boolean, which would be null on a
        // stack without the component and fail on unboxing. An empty or unmarked jar falls through
        // to the parent behaviour.
        if(player.getItemInHand(hand).has(DataComponentRegistry.BEER) && player.getItemInHand(hand).get(DataComponentRegistry.BEER)){
            return ItemUtils.startUsingInstantly(level, player, hand);
        } else {
            return super.use(level,player,hand);
        }
    }

    public @NotNull InteractionResult useOn(UseOnContext pContext) {
        // Crouching skips both filling and placement and goes straight to the parent use result.
        if (!pContext.getPlayer().isCrouching()) {
            // Clicking a beer barrel with an empty jar fills it
            if (pContext.getLevel().getBlockState(pContext.getClickedPos()).is(BlockRegistry.BEER_BARREL) && pContext.getItemInHand().has(DataComponentRegistry.BEER) && !pContext.getItemInHand().get(DataComponentRegistry.BEER)) {
                pContext.getItemInHand().set(DataComponentRegistry.BEER, true);
                pContext.getLevel().playSound(null, pContext.getClickedPos(), SoundEvents.BUCKET_FILL, SoundSource.BLOCKS);
                return InteractionResult.SUCCESS;
            }
            // Placement is tried before drinking, so a full jar clicked on a block face becomes a
            // block whenever placement succeeds.
            InteractionResult interactionresult = this.place(new BlockPlaceContext(pContext));
            if (!interactionresult.consumesAction() && pContext.getItemInHand().has(DataComponentRegistry.BEER) && pContext.getItemInHand().get(DataComponentRegistry.BEER)) {
            InteractionResult use = super.use(pContext.getLevel(), pContext.getPlayer(), pContext.getHand()).getResult();
            // A CONSUME result is turned into CONSUME_PARTIAL, and any other result passes through
            // unchanged.
            InteractionResult result = use == InteractionResult.CONSUME ? InteractionResult.CONSUME_PARTIAL : use;
            return result;
        }
            return interactionresult;
        }
        return super.use(pContext.getLevel(), pContext.getPlayer(), pContext.getHand()).getResult();

    }

    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entityLiving) {
        // Non-player users get no trigger, stat or emptying, so their stack comes back unchanged.
        Player player = entityLiving instanceof Player ? (Player) entityLiving : null;
        if (player instanceof ServerPlayer) {
            CriteriaTriggers.CONSUME_ITEM.trigger((ServerPlayer) player, stack);
        }

        if (player != null) {
            player.awardStat(Stats.ITEM_USED.get(this));
            drink(stack, player);
        }

        return stack;
    }

    public void drink(ItemStack itemStack, Player player) {
        if (itemStack.has(DataComponentRegistry.BEER) && itemStack.get(DataComponentRegistry.BEER)) {
            player.gameEvent(GameEvent.DRINK);
            // Players with infinite materials, such as in creative mode, keep a full jar after
            // drinking.
            if (!player.hasInfiniteMaterials()) {
                itemStack.set(DataComponentRegistry.BEER, false);
            }
        }
    }

    public int getUseDuration(ItemStack pStack, LivingEntity pEntity) {
        // This is 32 ticks of held use before finishUsingItem runs.
        return 32;
    }

}

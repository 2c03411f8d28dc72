package com.pelvitix.witcherworld.common.item;

import com.pelvitix.witcherworld.client.tooltipcomponent.ContractRewardsToolTipRenderer;
import com.pelvitix.witcherworld.common.data.contracts.DeliverToEntityContract;
import com.pelvitix.witcherworld.common.data.contracts.ItemContractReward;
import com.pelvitix.witcherworld.common.datacomponents.ContractData;
import com.pelvitix.witcherworld.core.contracts.AbstractContract;
import com.pelvitix.witcherworld.core.events.ContractEvents;
import com.pelvitix.witcherworld.core.networking.OpenContractScreenPacket;
import com.pelvitix.witcherworld.core.registry.ContractRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Bounty contract taken from a bounty board; its state is the CONTRACT_DATA component. Kills and
 * destroyed nests posted as ContractEvents count towards it, using it opens the contract screen,
 * and a completed contract is handed in to a villager for its rewards.
 */
@EventBusSubscriber(modid = "witcherworld", bus = EventBusSubscriber.Bus.GAME)
public class ContractItem extends Item {

    public ContractItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // A stack without contract data passes, so no screen opens and other use handling still
        // runs.
        if (!stack.has(DataComponentRegistry.CONTRACT_DATA)) {
            return InteractionResultHolder.pass(stack);
        }
        // Only the server sends the screen packet. The client just reports success, so the hand
        // swings without opening anything itself.
        if (player instanceof ServerPlayer serverPlayer) {
            PacketDistributor.sendToPlayer(serverPlayer, new OpenContractScreenPacket());
        }
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }

    @Override
    public Optional<TooltipComponent> getTooltipImage(ItemStack stack) {
        AbstractContract contract = getContract(stack);
        // An unknown contract, or one with no rewards, shows no reward image.
        if (contract == null || contract.getRewards().isEmpty()) {
            return Optional.empty();
        }
        return Optional.of(new ContractRewardsToolTipRenderer.ContractRewardsToolTip(contract.getRewards()));
    }

    /**
     * The contract definition the stack refers to, looked up in its difficulty pool; null when the
     * stack has no data or the id is unknown.
     */
    @Nullable
    public static AbstractContract getContract(ItemStack stack) {
        ContractData data = stack.get(DataComponentRegistry.CONTRACT_DATA);
        if (data == null) return null;
        return ContractRegistry.getDifficultyPool(data.difficulty()).get(data.questId());
    }

    /**
     * Hands in a completed contract: the rewards go to the player, each with a count between its
     * min and max, and the contract is used up. The villager must be of a type the contract
     * delivers to (any, when the contract names none), and the one bound to it if any.
     */
    public static void interactVillager(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        // Rewards and consuming the contract happen only on the server, so the rewards are granted
        // once.
        if (player.level().isClientSide) return;
        ContractData data = stack.get(DataComponentRegistry.CONTRACT_DATA);
        AbstractContract contract = getContract(stack);
        // A contract that is not yet completed is ignored, and the stack is kept.
        if (data == null || contract == null || !data.completed()) return;

        // An empty deliverToUUID accepts any villager. Otherwise the target must be the bound
        // entity, compared by its UUID string.
        if (!data.deliverToUUID().isEmpty() && !data.deliverToUUID().equals(target.getStringUUID())) return;
        // The type check uses the target's registry key. An empty list accepts any type.
        if (!contract.getDeliverToEntities().isEmpty()) {
            ResourceLocation targetType = EntityType.getKey(target.getType());
            boolean accepted = false;
            for (DeliverToEntityContract deliverTo : contract.getDeliverToEntities()) {
                if (deliverTo.mob().equals(targetType)) {
                    accepted = true;
                    break;
                }
            }
            if (!accepted) return;
        }

        for (ItemContractReward reward : contract.getRewards()) {
            // The range includes both ends: with min 2 and max 5, nextInt(4) gives 0..3, so the
            // count is 2..5. When max is not above min, the count is always min.
            int count = reward.maxCount() > reward.minCount()
                    ? reward.minCount() + player.getRandom().nextInt(reward.maxCount() - reward.minCount() + 1)
                    : reward.minCount();
            // A zero or negative count gives nothing for that reward and moves on to the next.
            if (count <= 0) continue;
            // The reward's template stack is copied, so the contract definition is never changed.
            ItemStack rewardStack = reward.itemStack().copyWithCount(count);
            // Whatever the inventory cannot take is dropped at the player's feet.
            if (!player.addItem(rewardStack)) {
                player.drop(rewardStack, false);
            }
        }
        // A null player means the sound is sent to everyone nearby, including this player.
        player.level().playSound(null, player.blockPosition(), SoundRegistry.CONTRACT_COMPLETED.get(), SoundSource.PLAYERS, 1.0F, 1.0F);
        // The contract is used up only after every reward has been handed out.
        stack.shrink(1);
    }

    @SubscribeEvent
    public static void onKillEntity(ContractEvents.KillEntity event) {
        // The mob type must match exactly. Objects.equals lets a missing mob id match only a
        // missing killed id.
        if (event.contract == null || !Objects.equals(event.contract.getMob(), event.killedMob)) return;
        if (!tagMatches(event.contract.getMobNbt(), event.mobTag)) return;
        addProgress(event.item, event.contract.getMobCount());
    }

    @SubscribeEvent
    public static void onDestroyNest(ContractEvents.DestroyNest event) {
        if (event.contract == null) return;
        // Every nest destroyed for this contract counts, with no filter on the kind of nest.
        addProgress(event.item, event.contract.getNestCount());
    }

    /**
     * Counts one step on the stack's contract and completes it once the count is reached.
     */
    private static void addProgress(ItemStack stack, int required) {
        ContractData data = stack.get(DataComponentRegistry.CONTRACT_DATA);
        // A completed contract stops counting, so its progress never grows past the point of
        // completion.
        if (data == null || data.completed()) return;
        // Component values are not edited in place. A copy is changed, and setting it back is what
        // stores the progress.
        ContractData.Mutable mutable = new ContractData.Mutable(data);
        mutable.addQuestProgress();
        // The test is >=, so a required count of zero or less completes on the first step.
        if (mutable.getQuestProgress() >= required) {
            mutable.complete();
        }
        stack.set(DataComponentRegistry.CONTRACT_DATA, mutable.toImmutable());
    }

    /**
     * A blank or empty required tag matches any mob; otherwise every key it names must be present
     * with the same value in the killed mob's data.
     */
    private static boolean tagMatches(@Nullable String required, @Nullable String actual) {
        // "{}" is treated like a blank tag: no filter.
        if (required == null || required.isBlank() || required.equals("{}")) return true;
        // A filter against a mob with no data never matches.
        if (actual == null) return false;
        try {
            CompoundTag requiredTag = TagParser.parseTag(required);
            CompoundTag actualTag = TagParser.parseTag(actual);
            for (String key : requiredTag.getAllKeys()) {
                // Values are compared as whole tags, so a nested compound must equal the mob's in
                // full, not just the keys it lists.
                if (!Objects.equals(requiredTag.get(key), actualTag.get(key))) return false;
            }
            return true;
        } catch (CommandSyntaxException e) {
            // A malformed tag on either side counts as no match rather than failing the event.
            return false;
        }
    }
}

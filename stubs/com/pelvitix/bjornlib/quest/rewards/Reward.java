// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.quest.rewards;

import java.util.List;

import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

/** What a completed quest gives; serialised by its reward type id. */
public abstract class Reward<T extends Reward<T>> {
    public Reward() {
    }

    public abstract MapCodec<T> codec();

    public abstract ResourceLocation getRewardType();

    /** Called on both sides: implementations check the side themselves. */
    public abstract void rewardPlayer(Player player);

    public abstract StreamCodec<RegistryFriendlyByteBuf, T> streamCodec();

    public abstract StreamCodec<RegistryFriendlyByteBuf, List<T>> streamListCodec();
}

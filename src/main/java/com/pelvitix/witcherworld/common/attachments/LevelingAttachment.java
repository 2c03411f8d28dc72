/*
 * Holds a player's level, experience, the experience required for the next level, a pouch of
 * held-back experience, and two point counters, each saved under its own NBT key. addXp levels the
 * player up once gear allows it: the requirement comes from newMaxXp using config values. Each
 * level-up through addXp plays a sound, resets the max health and attack damage base values, and
 * grants one point. When the armor is below the level's threshold, experience goes into the pouch,
 * and it is paid out on the next addXp that is allowed. synchronise sends the health, damage and
 * armor attributes to clients.
 */
package com.pelvitix.witcherworld.common.attachments;

import com.pelvitix.witcherworld.CommonConfig;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.SoundRegistry;

import java.util.Collections;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundUpdateAttributesPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.common.util.INBTSerializable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LevelingAttachment implements INBTSerializable<CompoundTag> {
    private float currentXp;
    private float xpToLvlUp;
    private float xpPouch;
    private int level = 1;
    private int points;
    private int spendPoints;

    /**
     * Starts at level 1 with 0 experience and a 1500 requirement; saved data and later level-ups
     * replace that requirement.
     */
    public LevelingAttachment() {
        this.currentXp = 0;
        this.xpToLvlUp = 1500;
    }

    @Override
    public CompoundTag serializeNBT(HolderLookup.Provider provider) {
        CompoundTag nbt = new CompoundTag();
        nbt.putInt("level", this.getLevel());
        nbt.putFloat("currentXp", this.getXp());
        nbt.putFloat("xpToLvlUp", this.getXpToLvlUp());
        nbt.putFloat("xpPouch", this.getXpPouch());
        nbt.putInt("points", this.getPoints());
        nbt.putInt("spendPoints", this.getSpendPoints());
        return nbt;
    }

    @Override
    public void deserializeNBT(HolderLookup.Provider provider, CompoundTag compoundTag) {
        // Loading passes no player, so no sound plays and no attributes change; a missing key
        // reads as 0.
        this.setLevel(compoundTag.getInt("level"), false, null);
        this.setXp(compoundTag.getFloat("currentXp"));
        // Must follow setLevel, which recomputes the requirement from config; applying the saved
        // value afterwards makes the saved requirement win.
        this.setXpToLvlUp(compoundTag.getFloat("xpToLvlUp"));
        this.setXpPouch(compoundTag.getFloat("xpPouch"));
        this.points = (compoundTag.getInt("points"));
        this.spendPoints = (compoundTag.getInt("spendPoints"));
    }

    /**
     * count replaces the current experience rather than adding to it. With a requirement of 3900
     * and count 5000, the level rises by one, a point is added and current experience becomes
     * 1100. If 1100 still meets the new requirement, the recursive call repeats the step.
     */
    public void addXp(float count, boolean force, Player ent) {
        if(canLevelUp(force, ent)) {
            if(this.getXpPouch() > 0) {
                count += this.getXpPouch();
                this.setXpPouch(0);
            }
           if(count >= this.getXpToLvlUp()) {
                count -= this.getXpToLvlUp();
                this.currentXp = count;
                this.setLevel(this.getLevel()+1, false, ent);
                this.addPoints(1);
               if(count >= this.getXpToLvlUp()){
                   addXp(count, force, ent);
               }
            } else {
               this.currentXp = count;
           }
        } else {
            // When gear blocks leveling, only the difference from current experience is banked:
            // current 800 and count 1000 add 200 to the pouch and leave current at 800.
            this.setXpPouch(this.getXpPouch() + (count - getXp()));
        }
    }

    /**
     * force skips the armor check; without it ent must be a player, since the check reads its
     * armor slots.
     */
    public boolean canLevelUp(boolean force, Player ent) {
        if(force) {
            return true;
        }
        return isArmorUpgraded(ent);
    }

    /**
     * Every armor slot must carry a required-level component at least the threshold; a stack
     * without the component counts as 0, which passes only below level 15.
     */
    private boolean isArmorUpgraded(Player ent) {
        boolean upgraded = true;
        for (ItemStack armor : ent.getInventory().armor) {
            int itemLevel = 0;
            if (armor.has(DataComponentRegistry.ITEM_REQUIRED_LEVEL.get())) {
                itemLevel = armor.get(DataComponentRegistry.ITEM_REQUIRED_LEVEL.get());
            }
            if (itemLevel < getNecessaryItemLevel()) {
                upgraded = false;
            }
        }
        return upgraded;
    }

    /**
     * Maps the player's level to a minimum armor level, so level 30 needs 21 and level 14 needs 0.
     */
    private int getNecessaryItemLevel() {
        if(this.level >= 58) {
            return 46;
        } else if(this.level >= 41) {
            return 35;
        } else if(this.level >= 34) {
            return 26;
        } else if(this.level >= 26) {
            return 21;
        } else if(this.level >= 15) {
            return 11;
        } else {
            return 0;
        }
    }

    public int getLevel() {
        return this.level;
    }

    public float getXp() {
        return this.currentXp;
    }

    public float getXpToLvlUp() {
        return this.xpToLvlUp;
    }

    public float getXpPouch() {
        return this.xpPouch;
    }

    public void setXpPouch(float xpPouch) {
        this.xpPouch = xpPouch;
    }

    /**
     * The sound is played with no excluded player. When addPoints is true, points are set equal to
     * the new level rather than increased, and stats change only when ent is not null.
     */
    public void setLevel(int count, boolean addPoints, @Nullable Player ent) {
        this.level = count;

        if (ent != null) {
            ent.level().playSound(null, ent.getX(), ent.getY(), ent.getZ(), SoundRegistry.LEVEL_UP.get(), SoundSource.PLAYERS, 1f, 1f);
        }
        this.xpToLvlUp = newMaxXp();
        if(addPoints) {
            this.points = count;
        }
        addNewLevelStats(ent);
    }

    public void setXp(float count) {
        this.currentXp = count;
    }

    public void setXpToLvlUp(float count) {
        this.xpToLvlUp = count;
    }

    /**
     * The requirement is floor(3900 × level^exponent), with the level capped at
     * PlayerLvlStopIncreaseXp. With exponent 2, level 3 needs 35100, and every level past the cap
     * needs the same amount as the cap level.
     */
    float newMaxXp() {
        if(getLevel() <= CommonConfig.PlayerLvlStopIncreaseXp.get()) {
            return (float) Math.floor(3900 * Math.pow( getLevel(), CommonConfig.PlayerXpToLvlUp.get()));
        }
        return (float) Math.floor(3900 * Math.pow( CommonConfig.PlayerLvlStopIncreaseXp.get(), CommonConfig.PlayerXpToLvlUp.get()));
    }

    /**
     * Level 1 resets health to 20 and damage to 1. Higher levels use multiplier × level + 16 and
     * multiplier × level − 2, so a multiplier of 2 at level 5 gives 26 health and 8 damage.
     */
    public void addNewLevelStats(Player ent) {
        if(ent == null) return;
        if(getLevel() == 1) {
            ent.getAttribute(Attributes.MAX_HEALTH).setBaseValue(20);
            ent.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(1);
        } else {
            ent.getAttribute(Attributes.MAX_HEALTH).setBaseValue(CommonConfig.PlayerHealthMultiplier.get() * getLevel() + 16);
            ent.getAttribute(Attributes.ATTACK_DAMAGE).setBaseValue(CommonConfig.PlayerDamageMultiplier.get() * getLevel() - 2);
        }
    }

    /**
     * Copies the fields directly, so unlike setLevel it neither recomputes the requirement, plays
     * a sound nor changes attributes.
     */
    public void copyFrom(LevelingAttachment other) {
        if(other == null) return;
        this.level = other.getLevel();
        this.currentXp = other.getXp();
        this.xpToLvlUp = other.getXpToLvlUp();
        this.xpPouch = other.getXpPouch();
        this.points = other.getPoints();
        this.spendPoints = other.getSpendPoints();
    }

    /**
     * Server only; each attribute goes in its own packet, sent through broadcastAndSend to the
     * player and to those tracking it.
     */
    public void synchronise(Player ent) {
        if (ent == null || ent.getCommandSenderWorld().isClientSide) return;
        AttributeInstance entityMaxHealthAttribute = ent.getAttribute(Attributes.MAX_HEALTH);
        ClientboundUpdateAttributesPacket packet = new ClientboundUpdateAttributesPacket(ent.getId(),
                Collections.singleton(entityMaxHealthAttribute));

        AttributeInstance entityDamageAttribute = ent.getAttribute(Attributes.ATTACK_DAMAGE);
        ClientboundUpdateAttributesPacket packet2 = new ClientboundUpdateAttributesPacket(ent.getId(),
                Collections.singleton(entityDamageAttribute));

        AttributeInstance entityarmorAttribute = ent.getAttribute(Attributes.ARMOR);
        ClientboundUpdateAttributesPacket packet3 = new ClientboundUpdateAttributesPacket(ent.getId(),
                Collections.singleton(entityarmorAttribute));

        ((ServerLevel)ent.getCommandSenderWorld()).getChunkSource().broadcastAndSend(ent, packet);
        ((ServerLevel)ent.getCommandSenderWorld()).getChunkSource().broadcastAndSend(ent, packet2);
        ((ServerLevel)ent.getCommandSenderWorld()).getChunkSource().broadcastAndSend(ent, packet3);
    }

    public int getPoints() {
        return points;
    }

    public void addPoints(int i) {
        this.points += i;
    }

    public int getSpendPoints() {
        return spendPoints;
    }

    public void addSpendPoints(int i) {
        this.spendPoints += i;
    }

    public void setPoints(int i) {
        this.points = i;
    }

    public void setSpendPoints(int i) {
        this.spendPoints = i;
    }

    /**
     * Sets the level alone, without the sound, the requirement recompute, points or stats done by
     * the three-argument setLevel.
     */
    public void setLevel(int count) {
        this.level = count;
    }

    public static class Serializer implements IAttachmentSerializer<CompoundTag, LevelingAttachment> {
        @Override
        public @NotNull LevelingAttachment read(@NotNull IAttachmentHolder holder, @NotNull CompoundTag tag, HolderLookup.@NotNull Provider provider) {
            // Only player holders are read; any other holder throws IllegalArgumentException.
            if (holder instanceof Player player) {
                LevelingAttachment levelingAttachment = new LevelingAttachment();
                levelingAttachment.deserializeNBT(provider, tag);
                return levelingAttachment;
            }
            throw new IllegalArgumentException("Holder is not a player");
        }

        @Override
        public CompoundTag write(LevelingAttachment attachment, HolderLookup.@NotNull Provider provider) {
            return attachment.serializeNBT(provider);
        }
    }
}

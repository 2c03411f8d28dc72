/*
 * Keeps per-player chaos state for the old blood class: current chaos, a base maximum, an
 * exhaustion flag, a spell cooldown, an uncontrol counter and an elder unlock flag. tick runs on
 * each player tick. It clears a selected ability the player lacks, counts down the cooldown,
 * regenerates chaos every 30 ticks, and sets exhaustion when chaos runs out and clears it when
 * chaos is full. saveData and readData move these fields through NBT, and clone copies them.
 * uncontrolSpell fires one random effect from randomSpell, then sets the cooldown and resets the
 * counter.
 */
package com.pelvitix.witcherworld.common.classes;

import com.pelvitix.bjornlib.ability.Ability;
import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.registry.ParticleRegistry;
import com.pelvitix.witcherworld.client.gui.ability.AbilitiesScreen;
import com.pelvitix.witcherworld.client.gui.ability.AbilityList;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.events.PlayerLevelingHandler;
import com.pelvitix.witcherworld.common.item.MutagenItem;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.common.skills.human.elder.dimensionalbomb.DimensionalBomb;
import com.pelvitix.witcherworld.common.skills.human.elder.distortion.ElderDash;
import com.pelvitix.witcherworld.common.skills.human.elder.general.ElderChaosControl;
import com.pelvitix.witcherworld.common.skills.human.elder.general.ElderChaosRegen;
import com.pelvitix.witcherworld.common.skills.human.elder.internalblast.InternalBlast;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.classes.IPlayerClass;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.DamageTypeRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.items.ItemHandlerHelper;

public class OldBloodClass extends VillagerClass {

    /**
     * Spell cooldown in ticks; tick lowers it by one while it is above zero.
     */
    private int cd = 0;
    private int uncontrol = 0;
    /**
     * Current chaos as a float so fractional regen accumulates; setChaos keeps it at or below
     * getMaxChaos.
     */
    private float chaos = 100;
    /**
     * Base maximum only; the effective cap adds the MAX_CHAOS attribute in getMaxChaos.
     */
    private int maxChaos = 100;
    private boolean exhausted = false;
    private boolean eldel_unlocked = false;

    public ResourceLocation getId() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "old_blood");
    }

    @Override
    public List<IPlayerClass.ClassAbility> classAbilities() {
        // Each of the three abilities is flagged as needing unlock, which tick uses to drop a
        // selection the player has not learned.
        return List.of(
                classAbility(ElderDash.INSTANCE, true),
                classAbility(DimensionalBomb.INSTANCE, true),
                classAbility(InternalBlast.INSTANCE, true)
        );
    }

    @Override
    public void abilityTree(Player player, AbilitiesScreen screen) {
        PlayerClassAttachment classAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        super.abilityTree(player, screen);

        // The lists depend on the player's attached active class rather than on this instance, so
        // they appear only when that class is OldBloodClass with elder unlocked.
        if (classAttachment.getActiveClass() instanceof OldBloodClass oldBloodClass) {
            if (oldBloodClass.isElderUnlocked()) {
                screen.createAndAddList(new AbilityList(screen, ElderChaosControl.INSTANCE, false));
                screen.createAndAddList(new AbilityList(screen, ElderDash.INSTANCE));
                screen.createAndAddList(new AbilityList(screen, DimensionalBomb.INSTANCE));
                screen.createAndAddList(new AbilityList(screen, InternalBlast.INSTANCE));
            }
        }
    }

    @Override
    public boolean isActiveAtStart() {
        return true;
    }

    @Override
    public void readData(CompoundTag c) {
        super.readData(c);
        // CompoundTag returns 0 or false for absent keys, so a tag without these entries leaves
        // chaos at 0. A missing maxChaos keeps the current field value, which defaults to 100.
        this.chaos = c.getFloat("chaos");
        // The maxChaos key is checked because saveData always writes it, while older tags may lack
        // it.
        this.maxChaos = c.contains("maxChaos") ? c.getInt("maxChaos") : this.maxChaos;
        this.exhausted = c.getBoolean("exhausted");
        this.eldel_unlocked = c.getBoolean("eldel_unlocked");
        this.chaos = c.getFloat("chaos");
        // The uncontrol value is assigned directly, bypassing the cap of 10 in setUncontrolValue.
        this.uncontrol = c.getInt("uncontrolValue");
    }

    @Override
    public void giveStartKit(Player p) {
        // giveItemToPlayer adds each stack to the inventory and drops what does not fit near the
        // player.
        ItemHandlerHelper.giveItemToPlayer(p, new ItemStack(Items.IRON_SWORD));
        ItemHandlerHelper.giveItemToPlayer(p, new ItemStack(Items.LEATHER_HELMET));
        ItemHandlerHelper.giveItemToPlayer(p, new ItemStack(Items.LEATHER_CHESTPLATE));
        ItemHandlerHelper.giveItemToPlayer(p, new ItemStack(Items.LEATHER_LEGGINGS));
        ItemHandlerHelper.giveItemToPlayer(p, new ItemStack(Items.LEATHER_BOOTS));
        ItemHandlerHelper.giveItemToPlayer(p, new ItemStack(Items.BOW));
        ItemHandlerHelper.giveItemToPlayer(p, new ItemStack(Items.ARROW, 16));
        ItemHandlerHelper.giveItemToPlayer(p, new ItemStack(ItemRegistry.TRAIL_RATIONS.get(), 16));
    }

    @Override
    public void tick(Player player) {
        // Base regen is 1 per step plus the CHAOS_REGEN attribute; with the blue mutagen's 0.33
        // that gives 1.33.
        float chaosToAdd = (float) (1 + player.getAttribute(AttributeRegistry.CHAOS_REGEN).getValue());
        PlayerClassAttachment attachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        boolean sync = false;

        for (IPlayerClass.ClassAbility ability : classAbilities()) {
            // Drops the selection back to EMPTY when it points at an unlock-gated class ability
            // the attachment does not hold.
            if (ability.needToUnlock() && attachment.getSelectedAbility().getId().equals(ability.getAbilityType().getId()) && attachment.getAbility(ability.getAbilityType()).isEmpty()) {
                attachment.setSelectedAbility(AbilityType.EMPTY);
            }
        }

        if (!attachment.getAbility(ElderChaosRegen.INSTANCE).isEmpty()) {
            Ability ability = attachment.getAbility(ElderChaosRegen.INSTANCE).get();
            // The elder regen skill stacks on top of the attribute bonus, scaled by the learned
            // level.
            chaosToAdd += ElderChaosRegen.getChaosRegenPerLevel(ability.level);
        }

        if (this.getCd() > 0) {
            this.setCd(getCd() - 1);
            sync = true;
        }

        // Exhaustion starts as soon as chaos is zero or below and stays until chaos reaches the
        // cap again.
        if (this.getChaos() <= 0 && !this.isExhausted()) {
            this.setExhausted(true);
            sync = true;
        }

        // Regen applies only on every 30th player tick, so 1.33 per step is 1.33 chaos every 1.5
        // seconds at 20 ticks per second.
        if (this.getChaos() < this.getMaxChaos(player) && player.tickCount % 30 == 0) {
            this.setChaos(player, this.getChaos() + chaosToAdd);
            sync = true;
        }

        // Pulls chaos back down if the cap shrank, for example when a MAX_CHAOS bonus is removed.
        if (this.getChaos() > this.getMaxChaos(player)) {
            this.setChaos(player, this.getMaxChaos(player));
            sync = true;
        }

        // Exact equality works because setChaos assigns the integer cap when a value overshoots,
        // so a full bar compares equal.
        if (this.isExhausted() && this.getChaos() == this.getMaxChaos(player)) {
            this.setExhausted(false);
            sync = true;
        }
    }

    @Override
    public Map<WitcherAbilityType.MutagenType, List<MutagenItem.MutagenBonus>> getAttributesFromMutagenMap() {
        // Map.of gives an immutable map; NONE maps to an empty list, so it grants no bonus.
        return Map.of(
                WitcherAbilityType.MutagenType.NONE, List.of(
                ),
                WitcherAbilityType.MutagenType.RED, List.of(
                        new MutagenItem.MutagenBonus(Attributes.ATTACK_DAMAGE, 1)
                ),
                WitcherAbilityType.MutagenType.GREEN, List.of(
                        new MutagenItem.MutagenBonus(Attributes.MAX_HEALTH, 2)
                ),
                WitcherAbilityType.MutagenType.BLUE, List.of(
                        new MutagenItem.MutagenBonus(AttributeRegistry.MAX_CHAOS, 1.8),
                        new MutagenItem.MutagenBonus(AttributeRegistry.CHAOS_REGEN, 0.33)
                )
        );
    }

    @Override
    public CompoundTag saveData(CompoundTag nbt) {
        super.saveData(nbt);
        nbt.putInt("spellCd", this.getCd());
        nbt.putFloat("chaos", this.getChaos());
        // Only the base maximum is stored, so attribute bonuses are not baked into the saved cap.
        nbt.putInt("maxChaos", this.getBaseMaxChaos());
        nbt.putBoolean("exhausted", this.isExhausted());
        nbt.putBoolean("eldel_unlocked", this.isElderUnlocked());
        nbt.putInt("uncontrolValue", this.getUncontrolValue());
        return nbt;
    }

    public OldBloodClass clone() throws CloneNotSupportedException {
        // Each state field is then assigned explicitly so the copy carries the same chaos,
        // cooldown and flags.
        OldBloodClass clone = (OldBloodClass) super.clone();
        clone.cd = this.cd;
        clone.chaos = this.chaos;
        clone.maxChaos = this.maxChaos;
        clone.exhausted = this.exhausted;
        clone.eldel_unlocked = this.eldel_unlocked;
        clone.uncontrol = this.uncontrol;
        return clone;
    }

    @OnlyIn(Dist.CLIENT)
    public List<Component> classSelectorInfo() {
        List<Component> temp = new ArrayList<>();
        temp.add(Component.literal("-------------------"));
        // The translated text is flattened to a string and wrapped in a literal so the style
        // applies to the whole line with its dashes.
        temp.add(Component.literal("- " + Component.translatable("witcherworld.ui.chaos").getString() + " -").withStyle(ChatFormatting.GREEN));
        temp.add(Component.literal("   "));
        temp.add(Component.literal(Component.translatable("witcherworld.ui.elder_magic").getString()).withStyle(ChatFormatting.GOLD));
        temp.add(Component.literal("-------------------"));
        return temp;
    }


    public int getCd() {
        return this.cd;
    }

    public void setCd(int value) {
        this.cd = value;
    }

    public int getUncontrolValue() {
        return this.uncontrol;
    }

    public void setUncontrolValue(int value) {
        // Caps the counter at 10 from above only; lower and negative values are stored unchanged.
        this.uncontrol = Math.min(value, 10);

    }

    public float getChaos() {
        return this.chaos;
    }

    public void setChaos(Player player, float value) {
        if (value > getMaxChaos(player)) this.chaos = getMaxChaos(player);
        else this.chaos = value;
    }

    public int getMaxChaos(Player player) {
        return (int) (this.maxChaos + player.getAttribute(AttributeRegistry.MAX_CHAOS).getValue());
    }

    public int getBaseMaxChaos() {
        return this.maxChaos;
    }

    public void setMaxChaos(int value) {
        this.maxChaos = value;
    }

    public boolean isExhausted() {
        return this.exhausted;
    }

    public void setExhausted(boolean value) {
        this.exhausted = value;
    }

    public boolean isElderUnlocked() {
        return this.eldel_unlocked;
    }

    public void unlockElder(boolean value) {
        this.eldel_unlocked = value;
    }

    public void uncontrolSpell(Player player) {
        // randomSpell returns early on the client, but the cooldown and counter reset below still
        // run on both sides.
        randomSpell(player);
        // 160 ticks is 8 seconds at the standard 20 ticks per second.
        this.setCd(160);
        this.setUncontrolValue(0);
    }

    private static void randomSpell(Player player) {
        // The roll happens before the client check, so it draws from the player's random source on
        // both sides; a roll of 2 matches no case and does nothing.
        int random = player.getRandom().nextInt(3);

        if (player.level().isClientSide)
            return;

        switch (random) {
            case 0:
                double x = player.getX() + (player.getRandom().nextDouble() - 0.5) * 16.0D;
                // The vertical offset is from -8 to 7 blocks, clamped between the minimum build
                // height and the top of the logical height.
                double y = Mth.clamp(player.getY() + (player.getRandom().nextInt(16) - 8), player.level().getMinBuildHeight(), player.level().getMinBuildHeight() + ((ServerLevel) player.level()).getLogicalHeight() - 1);
                double z = player.getZ() + (player.getRandom().nextDouble() - 0.5) * 16.0D;

                if (player.randomTeleport(x, y, z, true)) {
                    SoundEvent soundevent = SoundEvents.CHORUS_FRUIT_TELEPORT;
                    player.level().playSound(null, x, y, z, soundevent, SoundSource.PLAYERS, 1.0F, 1.0F);
                    player.playSound(soundevent, 1.0F, 1.0F);
                } else {
                    // When the teleport finds no valid spot, the whole spell is rolled again, so
                    // any of the three outcomes can follow.
                    randomSpell(player);
                }
                break;
            case 1:
                // The box extends 5 blocks past the player's bounding box on every side and
                // includes the player, who is skipped below.
                List<LivingEntity> entities = player.level().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(5.0D));

                if (!player.level().isClientSide) {
                    ParticleBuilder.create(ParticleRegistry.WISP_PARTICLE)
                            .setColor(
                                    FastColor.ARGB32.red(3970684) / 255.0f,
                                    FastColor.ARGB32.green(3970684) / 255.0f,
                                    FastColor.ARGB32.blue(3970684) / 255.0f,
                                    FastColor.ARGB32.red(3369045) / 255.0f,
                                    FastColor.ARGB32.green(3369045) / 255.0f,
                                    FastColor.ARGB32.blue(3369045) / 255.0f)
                            .setScale(0.5f + player.getRandom().nextFloat())
                            .setLifetime(15)
                            .alwaysVisible()
                            .repeatServer((ServerLevel) player.level(), player.getX(), player.getY() + 1.2D, player.getZ(), 0.4d, 30, 8);
                }

                SoundEvent soundevent = SoundEvents.GENERIC_EXPLODE.value();
                player.level().playSound(null, player.getX(), player.getY(), player.getZ(), soundevent, SoundSource.PLAYERS, 1.0F, 1.0F);

                for (LivingEntity entity : entities) {
                    if (entity != player && WitcherUtil.areNotPremade(player, entity)) {
                        // The attacker is recorded in persistent data and with the leveling
                        // handler before hurt is called.
                        entity.getPersistentData().putUUID("LastAttacker", player.getUUID());

                        PlayerLevelingHandler.addEntityAttacker(entity, player);

                        entity.hurt(DamageTypeRegistry.causePlayerSpellDamage(player.registryAccess(), player),
                                (float) (player.getAttribute(Attributes.ATTACK_DAMAGE).getValue() * 1.6));

                        Vec3 vec3 = player.getDeltaMovement();
                        {
                            double checkY = player.getY() + vec3.y;
                            double checkZ = player.getZ() + vec3.z;
                            // The vector points from the target to the player; knockback pushes
                            // opposite to it, sending the target away from the player.
                            double posX = player.getX() - entity.getX();
                            double posZ = player.getZ() - entity.getZ();
                            // re-roll the direction with small random offsets while the direction is near zero
                            while (posX * posX + posZ * posZ < 1.0E-4) {
                                posX = (Math.random() - Math.random()) * 0.01;
                                posZ = (Math.random() - Math.random()) * 0.01;
                            }

                            // Strength 1.2 is fixed and does not depend on the damage dealt.
                            entity.knockback(1.2f, posX, posZ);
                        }

                    }
                }

                break;
        }
    }
}

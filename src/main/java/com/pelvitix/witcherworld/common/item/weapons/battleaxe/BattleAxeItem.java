/*
 * Adds dwarf class abilities to a WitcherWeapon axe. On a hit, a Player attacker whose
 * PLAYER_CLASS attachment holds DwarfBattleAxeTechniques may inflict Bleed, with odds set by that
 * ability's level. On use, a holder of DwarfEncouragingScream puts the item on cooldown, gives
 * themself and nearby allies Speed and Haste, and makes nearby entities flagged by
 * WitcherUtil.areNotPremade bleed. Both paths then hand off to WitcherWeapon.
 */
package com.pelvitix.witcherworld.common.item.weapons.battleaxe;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.item.weapons.WitcherWeapon;
import com.pelvitix.witcherworld.common.skills.dwarves.combat.DwarfBattleAxeTechniques;
import com.pelvitix.witcherworld.common.skills.dwarves.combat.DwarfEncouragingScream;
import com.pelvitix.witcherworld.core.WitcherUtil;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

public class BattleAxeItem extends WitcherWeapon {
    public BattleAxeItem(Tier tier, Item.Properties properties, int runes, int reqLevel, Map<ResourceLocation, AttributeModifier> atts, List<ResourceLocation> canUseItem) {
        super(tier, properties, runes, reqLevel, atts, canUseItem);
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity player) {
        // Only Player attackers can carry class abilities, so a mob wielding the axe goes straight
        // to the parent behaviour.
        if (player instanceof Player) {
            IPlayerAbilities playerAbilities = player.getData(AttachmentsRegistry.PLAYER_CLASS);
            if (playerAbilities != null) {
                if (!playerAbilities.getAbility(DwarfBattleAxeTechniques.INSTANCE).isEmpty()) {
                    // getPercentPerLevel turns the ability's level into odds, and
                    // BjornLibUtil.probably rolls against them. get() cannot fail here because the
                    // emptiness check above passed.
                    if (BjornLibUtil.probably(DwarfBattleAxeTechniques.getPercentPerLevel(playerAbilities.getAbility(DwarfBattleAxeTechniques.INSTANCE).get().level))) {
                        // Bleed lasts 80 ticks (4 seconds) at amplifier 1, which is level II. It
                        // is not ambient and shows particles but no HUD icon.
                        target.addEffect(new MobEffectInstance(EffectRegistry.BLEED, 80, 1, false, true, false));
                    }
                }
            }
        }
        return super.hurtEnemy(stack, target, player);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        IPlayerAbilities playerAbilities = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        if (playerAbilities != null) {
            if (!playerAbilities.getAbility(DwarfEncouragingScream.INSTANCE).isEmpty()) {
                // While the item is on cooldown the game does not call use again, so the scream
                // can fire at most once every 2400 ticks (120 seconds).
                player.getCooldowns().addCooldown(this, 2400);
                player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 100, 1, true, true, true));
                player.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 100, 1, true, true, true));
                // The search box is the player's bounding box grown by 6.5 blocks on every side.
                // It also returns the player, which is why the check below is needed.
                List<LivingEntity> entities = level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(6.5));
                for (LivingEntity entity : entities) {
                    if (entity != player) {
                        // Entities flagged here get Bleed and skip the buffs through continue. All
                        // others get Speed II and Haste II for 60 ticks, shorter than the player's
                        // 100.
                        if (WitcherUtil.areNotPremade(player, entity)) {
                            entity.addEffect(new MobEffectInstance(EffectRegistry.BLEED, 60, 1, true, true, true));
                            continue;
                        }
                        entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 60, 1, true, true, true));
                        entity.addEffect(new MobEffectInstance(MobEffects.DIG_SPEED, 60, 1, true, true, true));
                    }
                }
            }
        }
        // super.use runs whether or not the ability fired, so the game always sees the parent's
        // result.
        return super.use(level, player, hand);
    }
}

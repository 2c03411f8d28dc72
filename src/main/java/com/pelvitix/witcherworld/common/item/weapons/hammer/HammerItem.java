/*
 * Hammer weapon that layers dwarf class skills over WitcherWeapon behaviour. Both overrides read
 * the player's IPlayerAbilities from the AttachmentsRegistry.PLAYER_CLASS attachment and act only
 * when the relevant skill is present. A landed hit may stun the target, and right-click sets off a
 * taunt that toughens the player and turns nearby mobs onto them. Each override then defers to the
 * superclass, so the base weapon behaviour still runs.
 */
package com.pelvitix.witcherworld.common.item.weapons.hammer;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.item.weapons.WitcherWeapon;
import com.pelvitix.witcherworld.common.skills.dwarves.combat.DwarfHammerTechniques;
import com.pelvitix.witcherworld.common.skills.dwarves.combat.DwarfProvocativeScream;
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
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

public class HammerItem extends WitcherWeapon {

    /**
     * Passes every argument straight to WitcherWeapon; the hammer adds no state of its own.
     */
    public HammerItem(Tier tier, Properties properties, int runes, int reqLevel, Map<ResourceLocation, AttributeModifier> atts, List<ResourceLocation> canUseItem) {
        super(tier, properties, runes, reqLevel, atts, canUseItem);
    }

    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity player) {
        if(player instanceof Player){
            IPlayerAbilities playerAbilities = player.getData(AttachmentsRegistry.PLAYER_CLASS);
            // The checks short-circuit in order: the attachment exists, then the
            // DwarfHammerTechniques ability is present, then a BjornLibUtil.probably roll with
            // DwarfHammerTechniques.getPercentPerLevel for that ability's level. The chance roll
            // is therefore only made for players who have the skill.
            if(playerAbilities != null && !playerAbilities.getAbility(DwarfHammerTechniques.INSTANCE).isEmpty() && BjornLibUtil.probably(DwarfHammerTechniques.getPercentPerLevel(playerAbilities.getAbility(DwarfHammerTechniques.INSTANCE).get().level))){
                // 40 ticks is two seconds at 20 ticks per second. Amplifier 0 with ambient,
                // visible and showIcon all false means no particles and no HUD icon.
                target.addEffect(new MobEffectInstance(EffectRegistry.STUN, 40, 0, false, false , false));
            }
        }

        // Runs whether or not the stun landed, so the base weapon's hit handling always follows.
        return super.hurtEnemy(stack, target, player);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        IPlayerAbilities playerAbilities = player.getData(AttachmentsRegistry.PLAYER_CLASS);

        // Without the DwarfProvocativeScream ability the taunt is skipped entirely and only the
        // superclass use runs.
        if(playerAbilities != null && !playerAbilities.getAbility(DwarfProvocativeScream.INSTANCE).isEmpty()){
            // 2400 ticks puts this item on a two-minute cooldown.
            player.getCooldowns().addCooldown(this, 2400);

            // Amplifier 20 is Resistance XXI for 5 seconds. The next line pairs it with Slowness
            // IV (amplifier 3) for 2.5 seconds.
            player.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 100, 20, true, true, true));
            player.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 50, 3, true, true, true));

            // Collects every Mob whose box meets the player's bounding box grown by 6.5 blocks on
            // each side.
            List<Mob> checkedEntities = level.getEntitiesOfClass(Mob.class, player.getBoundingBox().inflate(6.5D));

            for (Mob entity : checkedEntities) {
                // Mobs for which WitcherUtil.areNotPremade returns false are left alone; every
                // other mob in range retargets the player.
                if(WitcherUtil.areNotPremade(player, entity)){
                    entity.setTarget(player);
                }

            }
        }

        return super.use(level, player, hand);
    }
}

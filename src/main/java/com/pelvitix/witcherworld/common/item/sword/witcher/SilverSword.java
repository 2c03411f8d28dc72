/*
 * Silver witcher sword that hits monsters much harder and carries blade oils. After the parent's
 * hit handling, a target that counts as a monster, first by the custom tag check and otherwise by
 * the mob-type check, is hurt again with sword plus oil damage, and a player with the Poisoned
 * Blades ability may poison it when the applied oil suits the target. WitcherOils.removeUse runs
 * after every hit, whatever the target. The tooltip lists the active oil, and while oil uses
 * remain the texture switches to an oil-specific variant.
 */
package com.pelvitix.witcherworld.common.item.sword.witcher;

import com.pelvitix.bjornlib.util.BjornLibUtil;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.datacomponents.AppliedOil;
import com.pelvitix.witcherworld.common.item.WitcherOils;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.oils.PoisonedBlades;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.CustomMobTypesRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;

public class SilverSword extends WitcherSword {
    public SilverSword(Tier tier, Properties properties, int reqRunes, int reqLevel, Map<ResourceLocation, AttributeModifier> additionalAttributes, List<ResourceLocation> mobTypes) {
        super(tier, properties, reqRunes, reqLevel, additionalAttributes, mobTypes);
    }

    @Override
    public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // The parent's result is what this method returns; the bonus hit below does not change it.
        boolean retval = super.hurtEnemy(itemstack, entity, sourceentity);
        EntityType<?> e = entity.getType();
        // The registry key of the target's type is what the oil damage and oil checks use to judge
        // the target.
        ResourceLocation ent = EntityType.getKey(e);
        // The custom tag is checked first; the mob-type check runs only when it fails, so a mob
        // matching both still takes one bonus hit.
        if (CustomMobTypesRegistry.isCustomTagMob(entity, "monster")) {

            // Extra damage is 230% of the sword's damage plus oil damage; with 10 damage and no
            // oil that is 23. A player attacker deals player damage, any other attacker mob damage.
            entity.hurt(sourceentity instanceof Player attacker ? sourceentity.damageSources().playerAttack(attacker) : sourceentity.damageSources().mobAttack(sourceentity), this.getAttackDamage(itemstack) + this.getAttackDamage(itemstack) * 130 / 100.0f + WitcherOils.getOilDamage(itemstack, ent, sourceentity, entity));

            if (sourceentity instanceof Player player) {
                PlayerClassAttachment playerClass = player.getData(AttachmentsRegistry.PLAYER_CLASS);
                // Poison needs the class attachment, the Poisoned Blades ability, and an oil that
                // is effective on this target.
                if (playerClass != null && !playerClass.getAbility(PoisonedBlades.INSTANCE).isEmpty() && WitcherOils.isOilEffective(itemstack, ent, entity)) {
                    // The chance comes from the ability's level through getChancePerLevel.
                    if (BjornLibUtil.probably(PoisonedBlades.getChancePerLevel(playerClass.getAbility(PoisonedBlades.INSTANCE).get().level))) {
                        // 140 ticks is seven seconds at the normal 20 ticks per second, and
                        // amplifier 1 is the second effect level; the effect is not ambient and
                        // shows particles and an icon.
                        entity.addEffect(new MobEffectInstance(EffectRegistry.POISON, 140, 1, false, true, true));
                    }
                }
            }

        } else if (MobTypesRegistry.isMobType(entity, "monster")) {

            entity.hurt(sourceentity instanceof Player attacker ? sourceentity.damageSources().playerAttack(attacker) : sourceentity.damageSources().mobAttack(sourceentity), this.getAttackDamage(itemstack) + this.getAttackDamage(itemstack) * 130 / 100.0f + WitcherOils.getOilDamage(itemstack, ent, sourceentity, entity));

            if (sourceentity instanceof Player player) {
                PlayerClassAttachment playerClass = player.getData(AttachmentsRegistry.PLAYER_CLASS);
                if (playerClass != null && !playerClass.getAbility(PoisonedBlades.INSTANCE).isEmpty() && WitcherOils.isOilEffective(itemstack, ent, entity)) {
                    if (BjornLibUtil.probably(PoisonedBlades.getChancePerLevel(playerClass.getAbility(PoisonedBlades.INSTANCE).get().level))) {
                        entity.addEffect(new MobEffectInstance(EffectRegistry.POISON, 140, 1, false, true, true));
                    }
                }
            }

        }

        // Called after every hit, whether or not a bonus hit landed.
        WitcherOils.removeUse(itemstack);
        return retval;
    }

    @Override
    public void appendHoverText(ItemStack itemStack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        if (itemStack.has(DataComponentRegistry.APPLIED_OIL)) {
            AppliedOil oil = itemStack.get(DataComponentRegistry.APPLIED_OIL);
            // A stack with an empty oil id adds no oil lines.
            if (!oil.oilId().matches("")) {
                // Adds the oil's translated name, a "uses : N" line and a blank spacer line.
                tooltipComponents.add(Component.translatable("oils.witcherworld." + oil.oilId()));
                tooltipComponents.add(Component.literal(Component.translatable("oils.witcherworld.uses").getString() + " : " + oil.oilUses()));
                tooltipComponents.add(Component.literal("    "));
            }
        }
        // The silver damage line is added before the parent's lines, so it shows above them.
        tooltipComponents.add(Component.translatable("witcherworld.silver_more_dmg").withStyle(ChatFormatting.DARK_PURPLE));
        super.appendHoverText(itemStack, context, tooltipComponents, tooltipFlag);
    }

    @Override
    public ResourceLocation getSwordModel() {
        // Keeps the parent's namespace and swaps in the silver model path.
        return ResourceLocation.fromNamespaceAndPath(super.getSwordModel().getNamespace(), "geo/item/swords/silver/silver_sword.geo.json");
    }
    @Override
    public ResourceLocation getSwordTexture(ItemStack itemStack) {
        // The prefix is the applied oil's oilEffective value plus an underscore, set only while
        // oilUses is above zero; with no oil or no uses left it stays empty.
        String oil = "";
        if (itemStack.has(DataComponentRegistry.APPLIED_OIL) && itemStack.get(DataComponentRegistry.APPLIED_OIL).oilUses() > 0) {
            oil = itemStack.get(DataComponentRegistry.APPLIED_OIL).oilEffective() + "_";
        }
        // With an oil prefix the wolf texture is always used, even when the parent's texture is
        // rusty.
        if(!oil.isBlank()) {
            return ResourceLocation.fromNamespaceAndPath(super.getSwordTexture(itemStack).getNamespace(), "textures/item/swords/silver/" + oil + "wolf_silver_sword.png");
        }
        // Here the prefix is empty, so the rusty texture is chosen only when the parent's texture
        // path contains "rusty".
        if (super.getSwordTexture(itemStack).getPath().contains("rusty")) {
            return ResourceLocation.fromNamespaceAndPath(super.getSwordTexture(itemStack).getNamespace(), "textures/item/swords/silver/" + oil + "rusty_silver_sword.png");
        }
        return ResourceLocation.fromNamespaceAndPath(super.getSwordTexture(itemStack).getNamespace(), "textures/item/swords/silver/" + oil + "wolf_silver_sword.png");
    }
}

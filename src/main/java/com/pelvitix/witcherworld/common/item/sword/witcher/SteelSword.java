/*
 * Steel witcher sword that hits humans harder: after the parent's hit handling, a target whose mob
 * type is human takes an extra hit of sword plus oil damage, while other targets get only the
 * parent's result. Its tooltip adds a steel damage line, and its model and texture paths are built
 * under the parent's namespace.
 */
package com.pelvitix.witcherworld.common.item.sword.witcher;

import com.pelvitix.witcherworld.common.item.WitcherOils;
import com.pelvitix.witcherworld.core.registry.MobTypesRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.TooltipFlag;

public class SteelSword extends WitcherSword {
    public SteelSword(Tier tier, Properties properties, int reqRunes, int reqLevel, Map<ResourceLocation, AttributeModifier> additionalAttributes, List<ResourceLocation> mobTypes) {
        super(tier, properties, reqRunes, reqLevel, additionalAttributes, mobTypes);
    }

    @Override
    public boolean hurtEnemy(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // The parent's result is returned unchanged; the bonus hit only adds damage.
        boolean retval = super.hurtEnemy(itemstack, entity, sourceentity);
        EntityType<?> e = entity.getType();
        ResourceLocation ent = EntityType.getKey(e);
        // Unlike the silver sword, this path neither rolls poison nor calls WitcherOils.removeUse.
        if (MobTypesRegistry.isMobType(entity, "human")) {
            // Extra damage is 230% of the sword's damage plus oil damage, for example 23 from a
            // 10-damage sword. A player attacker deals player damage, any other attacker mob damage.
            entity.hurt(sourceentity instanceof Player attacker ? sourceentity.damageSources().playerAttack(attacker) : sourceentity.damageSources().mobAttack(sourceentity), this.getAttackDamage(itemstack) + this.getAttackDamage(itemstack) * 130 / 100.0f + WitcherOils.getOilDamage(itemstack, ent, sourceentity, entity));
        }
        return retval;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltipComponents, TooltipFlag tooltipFlag) {
        // The steel damage line goes before the parent's lines.
        tooltipComponents.add(Component.translatable("witcherworld.steel_more_dmg").withStyle(ChatFormatting.DARK_PURPLE));
        super.appendHoverText(stack, context, tooltipComponents, tooltipFlag);
    }

    @Override
    public ResourceLocation getSwordModel() {
        return ResourceLocation.fromNamespaceAndPath(super.getSwordModel().getNamespace(), "geo/item/swords/steel/steel_sword.geo.json");
    }
    @Override
    public ResourceLocation getSwordTexture(ItemStack itemStack) {
        // Oil never affects this choice: a parent texture path containing "rusty" gives the rusty
        // steel texture, any other the wolf steel texture.
        if (super.getSwordTexture(itemStack).getPath().contains("rusty")) {
            return ResourceLocation.fromNamespaceAndPath(super.getSwordTexture(itemStack).getNamespace(), "textures/item/swords/steel/rusty_steel_sword.png");
        } else {
            return ResourceLocation.fromNamespaceAndPath(super.getSwordTexture(itemStack).getNamespace(), "textures/item/swords/steel/wolf_steel_sword.png");
        }
    }
}

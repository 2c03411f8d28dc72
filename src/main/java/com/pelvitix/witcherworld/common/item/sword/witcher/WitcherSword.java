/*
 * Lets a silver sword take an oil from an oil item that is right-clicked onto it, and hands every
 * other click to the rune handling it inherits. On such a click, applyOil reads the oil item's
 * data component and does nothing if no uses are left. Otherwise it works out bonus uses from the
 * player's Fixative ability, applies the oil to the sword, and writes one spent use back onto the
 * oil stack. The class also reads the sword's attack damage from its attribute modifiers and takes
 * its texture and model ids from the item registry.
 */
package com.pelvitix.witcherworld.common.item.sword.witcher;

import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.datacomponents.OilData;
import com.pelvitix.witcherworld.common.item.OilItem;
import com.pelvitix.witcherworld.common.item.WitcherOils;
import com.pelvitix.witcherworld.common.item.weapons.WitcherWeapon;
import com.pelvitix.witcherworld.common.skills.witcher.alchemy.oils.Fixative;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.Level;

public class WitcherSword extends WitcherWeapon {

    public WitcherSword(Tier tier, Item.Properties properties, int runes, int reqLevel, Map<ResourceLocation, AttributeModifier> atts, List<ResourceLocation> canUseItem) {
        super(tier, properties, runes, reqLevel, atts, canUseItem);
    }

    @Override
    public boolean overrideOtherStackedOnMe(ItemStack weapon, ItemStack other, Slot slot, ClickAction action, Player player, SlotAccess access) {
        if (action == ClickAction.SECONDARY && slot.allowModification(player)) {
            if (!other.isEmpty() && other.getItem() instanceof OilItem && other.has(DataComponentRegistry.OIL_DATA)) {
                // Only silver swords take oil; any other sword with an oil on the cursor goes on
                // to the inherited rune handling.
                if (weapon.getItem() instanceof SilverSword) {
                    applyOil(weapon, other, player.level(), player);
                    // The click counts as handled even when applyOil returned early because the
                    // oil had no uses left.
                    return true;
                }
            }
            return super.overrideOtherStackedOnMe(weapon, other, slot, action, player, access);
        } else {
            return super.overrideOtherStackedOnMe(weapon, other, slot, action, player, access);
        }
    }

    private void applyOil(ItemStack sword, ItemStack oilItem, Level level, Player player) {
        // The component is copied into a mutable form, changed, and stored again below; the stored
        // component itself is never edited in place.
        OilData.Mutable oilData = new OilData.Mutable(oilItem.get(DataComponentRegistry.OIL_DATA));
        if (oilData.getUses() <= 0) {
            return;
        }
        PlayerClassAttachment classAttachment = player.getData(AttachmentsRegistry.PLAYER_CLASS);
        WitcherOils.Oils oil = ((OilItem) oilItem.getItem()).getOil();
        int extraUses = 0;
        // Bonus uses are a percentage of the oil's own uses, and integer division drops the
        // fraction: 20 percent of 30 uses gives 600 / 100 = 6, and 20 percent of 25 gives 500 /
        // 100 = 5.
        if (classAttachment != null && !classAttachment.getAbility(Fixative.INSTANCE).isEmpty()) {
            int per = Fixative.getPercentPerLevel(classAttachment.getAbility(Fixative.INSTANCE).get().level);
            extraUses = per * oil.uses / 100;
        }
        WitcherOils.applyOil(sword, oil, extraUses);
        // Without writing the copy back, the oil stack would never lose a use.
        oilData.use();
        oilItem.set(DataComponentRegistry.OIL_DATA, oilData.toImmutable());
    }

    /**
     * The sword's attack damage: the amount of its base attack damage modifier (rolled random
     * stats included). Item.getDamage(stack) is the stack's wear, not its damage.
     */
    protected float getAttackDamage(ItemStack stack) {
        // Adds up every modifier entry that carries the base damage id, whatever its attribute or
        // slot, and gives 0 when none does.
        return (float) stack.getAttributeModifiers().modifiers().stream().filter(entry -> entry.modifier().id().equals(BASE_ATTACK_DAMAGE_ID)).mapToDouble(entry -> entry.modifier().amount()).sum();
    }

    public ResourceLocation getSwordTexture(ItemStack itemStack) {
        // The stack is not read, so every stack of this item gets the same id, and it is also the
        // model id.
        return BuiltInRegistries.ITEM.getKey(this);
    }

    public ResourceLocation getSwordModel() {
        return BuiltInRegistries.ITEM.getKey(this);
    }
}

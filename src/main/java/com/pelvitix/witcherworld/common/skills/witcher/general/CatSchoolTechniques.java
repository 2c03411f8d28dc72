/*
 * On every player tick, gives players with this skill 5 dodge chance for each worn armour piece
 * whose armour weight component is "light", through a modifier on the DODGE_CHANCE attribute. The
 * single instance registers itself on the NeoForge bus when it is built. The amount is recomputed
 * each tick, stored in attributeModifiers and re-applied with addAttributeModifiers. Players
 * without the skill who have the attribute get the stored modifiers removed instead.
 */
package com.pelvitix.witcherworld.common.skills.witcher.general;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class CatSchoolTechniques extends WitcherAbilityType {

    public static int maxLevel = 1;
    /**
     * One modifier per attribute, replaced on every tick; only DODGE_CHANCE is put here. It is
     * shared by all players, but the put right before each apply keeps each player's amount their
     * own.
     */
    private final Map<Holder<Attribute>, AttributeModifier> attributeModifiers = Maps.newHashMap();
    private static final UUID dodge = UUID.fromString("8beb6090-3674-4f05-83b7-024a7d47e501");
    public static final CatSchoolTechniques INSTANCE = new CatSchoolTechniques();

    public CatSchoolTechniques() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "cat_school_techniques"), SteadyShot.INSTANCE, maxLevel, 0);
        NeoForge.EVENT_BUS.register(this);
    }

    @SuppressWarnings("resource")
    @SubscribeEvent
    public void onAttribute(EntityTickEvent.Pre event) {
        if (event.getEntity() instanceof Player) {
            IPlayerAbilities ab = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            if (ab != null) {
                if (!ab.getAbility(this).isEmpty()) {
                    // Example: two light pieces give 10.
                    addAttributeModifier(AttributeRegistry.DODGE_CHANCE, dodge.toString(), getDodgePerPart(((Player) event.getEntity()).getArmorSlots()), AttributeModifier.Operation.ADD_VALUE);
                    addAttributeModifiers((LivingEntity) event.getEntity(), ((Player) event.getEntity()).getAttributes());
                } else if (((Player) event.getEntity()).getAttribute(AttributeRegistry.DODGE_CHANCE) != null) {
                    removeAttributeModifiers((LivingEntity) event.getEntity(), ((Player) event.getEntity()).getAttributes());
                }
            }
        }
    }

    // Extra dodge chance for each worn light armor piece
    public float getDodgePerPart(Iterable<ItemStack> iterable) {
        int i = 0;
        Iterator<ItemStack> iterator = iterable.iterator();

        while (iterator.hasNext()) {
            ItemStack stack = iterator.next();
            // Stacks without the armour weight component are skipped; across the four armour
            // slots, the result ranges from 0 to 20.
            if (stack.has(DataComponentRegistry.ARMOR_WEIGHT.get()) && stack.get(DataComponentRegistry.ARMOR_WEIGHT.get()).equals("light")) {
                i++;
            }
        }
        if (i == 0) {
            return 0;
        }
        return 5 * i;
    }

    public void addAttributeModifier(Holder<Attribute> attribute, String name, double amount, AttributeModifier.Operation operation) {
        // The modifier always takes this skill's id, so the attribute carries at most one of these
        // modifiers.
        AttributeModifier attributeModifier = new AttributeModifier(this.id, amount, operation);
        this.attributeModifiers.put(attribute, attributeModifier);
    }

    public void removeAttributeModifiers(LivingEntity entity, AttributeMap attributeMap) {
        for (Map.Entry<Holder<Attribute>, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance attributeInstance = attributeMap.getInstance(entry.getKey());
            if (attributeInstance != null) {
                // Removal goes by id, so the stored amount does not need to match the one that was
                // applied.
                attributeInstance.removeModifier(entry.getValue());
            }
        }
    }

    // Re-applies each modifier so its amount stays current
    public void addAttributeModifiers(LivingEntity entity, AttributeMap attributeMap) {
        for (Map.Entry<Holder<Attribute>, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance attributeInstance = attributeMap.getInstance(entry.getKey());
            if (attributeInstance != null) {
                AttributeModifier attributeModifier = entry.getValue();
                // Must remove before adding, since an id already on the attribute cannot be added
                // again. The permanent modifier is kept with the player's saved attributes.
                attributeInstance.removeModifier(attributeModifier);
                attributeInstance.addPermanentModifier(new AttributeModifier(attributeModifier.id(), attributeModifier.amount(), attributeModifier.operation()));
            }
        }
    }
}

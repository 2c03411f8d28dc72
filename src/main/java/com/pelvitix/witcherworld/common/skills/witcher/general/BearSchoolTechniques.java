/*
 * On every player tick, clamps health to the current maximum. For players with this skill it also
 * adds 5 maximum health for each worn armour piece whose armour weight component is "heavy". The
 * single instance registers itself on the NeoForge bus when it is built. Each tick the amount is
 * recomputed, stored as a modifier in attributeModifiers and re-applied through
 * addAttributeModifiers. Players without the skill instead have the stored modifiers removed and
 * their health clamped again.
 */
package com.pelvitix.witcherworld.common.skills.witcher.general;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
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
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class BearSchoolTechniques extends WitcherAbilityType {

    public static int maxLevel = 1;
    /**
     * Holds one modifier per attribute, replaced on each tick; only MAX_HEALTH is ever put here.
     * The map is shared by all players, but each player's amount is put in right before it is
     * applied, so each player gets their own count.
     */
    private final Map<Holder<Attribute>, AttributeModifier> attributeModifiers = Maps.newHashMap();
    private final UUID heal = UUID.fromString("45e1b376-cba6-470d-b37b-5cec038a891d");
    public static final BearSchoolTechniques INSTANCE = new BearSchoolTechniques();

    public BearSchoolTechniques() {
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "bear_school_techniques"), new CatSchoolTechniques(), maxLevel, 0);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onAttribute(EntityTickEvent.Pre event) {
        if (event.getEntity() instanceof Player) {
            // Keep health within the current maximum
            if (((Player) event.getEntity()).getHealth() > ((Player) event.getEntity()).getAttribute(Attributes.MAX_HEALTH).getValue()) {
                ((Player) event.getEntity()).setHealth((float) ((Player) event.getEntity()).getAttribute(Attributes.MAX_HEALTH).getValue());
            }
            IPlayerAbilities ab = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            if (ab != null) {
                if (!ab.getAbility(this).isEmpty()) {
                    // Example: three heavy pieces give 15, stored under this skill's id.
                    addAttributeModifier(Attributes.MAX_HEALTH, heal.toString(), gethealthPerPart(((Player) event.getEntity()).getArmorSlots()), AttributeModifier.Operation.ADD_VALUE);
                    addAttributeModifiers((LivingEntity) event.getEntity(), ((Player) event.getEntity()).getAttributes());
                } else if (((Player) event.getEntity()).getAttribute(Attributes.MAX_HEALTH) != null) {
                    removeAttributeModifiers((LivingEntity) event.getEntity(), ((Player) event.getEntity()).getAttributes());
                }
            }
        }
    }

    // Extra health for each worn heavy armor piece
    public float gethealthPerPart(Iterable<ItemStack> iterable) {
        int i = 0;
        Iterator<ItemStack> iterator = iterable.iterator();

        while (iterator.hasNext()) {
            ItemStack stack = iterator.next();
            // Stacks without the armour weight component, empty slots included, are skipped. The
            // count runs over the four armour slots, so the result ranges from 0 to 20.
            if (stack.has(DataComponentRegistry.ARMOR_WEIGHT.get()) && stack.get(DataComponentRegistry.ARMOR_WEIGHT.get()).equals("heavy")) {
                i++;
            }
        }
        if (i == 0) {
            return 0;
        }
        return 5.0f * i;
    }

    public void addAttributeModifier(Holder<Attribute> attribute, String name, double amount, AttributeModifier.Operation operation) {
        // Only the attribute, amount and operation are used. The id is always this skill's id, so
        // each attribute carries at most one of these modifiers.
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
                // Clamps after each removal so that health never stays above the lowered maximum.
                if (entity.getHealth() > entity.getAttribute(Attributes.MAX_HEALTH).getValue()) {
                    entity.setHealth((float) entity.getAttribute(Attributes.MAX_HEALTH).getValue());
                }
            }
        }

    }

    // Re-applies each modifier so its amount stays current
    public void addAttributeModifiers(LivingEntity entity, AttributeMap attributeMap) {
        for (Map.Entry<Holder<Attribute>, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance attributeInstance = attributeMap.getInstance(entry.getKey());
            if (attributeInstance != null) {
                AttributeModifier attributeModifier = entry.getValue();
                // Removing first is needed, because adding a modifier whose id is already on the
                // attribute is rejected. As a permanent modifier, it is saved with the player's
                // attributes.
                attributeInstance.removeModifier(attributeModifier);
                attributeInstance.addPermanentModifier(new AttributeModifier(attributeModifier.id(), attributeModifier.amount(), attributeModifier.operation()));
            }
        }
    }
}

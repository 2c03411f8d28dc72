/*
 * Gives players who hold this ability flat sign-intensity and stamina-regen bonuses that scale
 * with how many worn armor pieces have an armor-weight component equal to "medium". The handler
 * runs on the pre-tick of every entity. For a holder, it recomputes both amounts, stores them in
 * the shared modifier map, then writes every stored modifier onto the player's attributes. For a
 * non-holder, it strips the stored modifiers for those two attributes. The map is instance state
 * filled only by addAttributeModifier, so removal finds something only once an add has run on this
 * instance.
 */
package com.pelvitix.witcherworld.common.skills.witcher.general;

import com.pelvitix.bjornlib.capability.IPlayerAbilities;
import com.pelvitix.witcherworld.common.skills.WitcherAbilityType;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.AttributeRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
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

public class GriffinSchoolTechniques extends WitcherAbilityType {
    public static int maxLevel = 1;
    /**
     * Holds at most one modifier per attribute; it is rewritten every tick for whichever player is
     * being handled.
     */
    private final Map<Holder<Attribute>, AttributeModifier> attributeModifiers = Maps.newHashMap();
    private final UUID signsUUID = UUID.fromString("88217387-2d0f-49df-a7fa-1e2b1669a110");
    private final UUID stamina = UUID.fromString("cb936c67-8ce4-42f3-b7a7-55f5cd50060b");
    /**
     * Built at class load; its constructor registers it on the NeoForge event bus, as does every
     * other construction of this class.
     */
    public static final GriffinSchoolTechniques INSTANCE = new GriffinSchoolTechniques();

    public GriffinSchoolTechniques() {
        // Passes a new BearSchoolTechniques, the level cap and 0 to the base ability constructor.
        super(ResourceLocation.fromNamespaceAndPath("witcherworld", "griffin_school_techniques"), new BearSchoolTechniques(), maxLevel, 0);
        NeoForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onAttribute(EntityTickEvent.Pre event) {
        // Tick events arrive for every entity, so non-players are skipped here.
        if (event.getEntity() instanceof Player) {
            IPlayerAbilities ab = event.getEntity().getData(AttachmentsRegistry.PLAYER_CLASS);
            if (ab != null) {
                // A non-empty result from getAbility means the player has learned this skill.
                if (!ab.getAbility(this).isEmpty()) {

                    // Amounts come from the armor worn this tick, so swapping armor changes the
                    // bonus on the next tick.
                    addAttributeModifier(AttributeRegistry.SIGN_INTENSITY, signsUUID.toString(), getPercentPerPart(((Player) event.getEntity()).getArmorSlots()), AttributeModifier.Operation.ADD_VALUE);
                    addAttributeModifier(AttributeRegistry.STAMINA_REGEN, stamina.toString(), getStaminaPerPart(((Player) event.getEntity()).getArmorSlots()), AttributeModifier.Operation.ADD_VALUE);
                    addAttributeModifiers((LivingEntity) event.getEntity(), ((Player) event.getEntity()).getAttributes());

                } else {
                    // getAttribute returns null when the player lacks the attribute, and that case
                    // is skipped.
                    if (((Player) event.getEntity()).getAttribute(AttributeRegistry.SIGN_INTENSITY) != null) {
                        removeAttributeModifiers((LivingEntity) event.getEntity(), ((Player) event.getEntity()).getAttributes(), AttributeRegistry.SIGN_INTENSITY);
                    }
                    if (((Player) event.getEntity()).getAttribute(AttributeRegistry.STAMINA_REGEN) != null) {
                        removeAttributeModifiers((LivingEntity) event.getEntity(), ((Player) event.getEntity()).getAttributes(), AttributeRegistry.STAMINA_REGEN);
                    }
                }
            }
        }
    }
    // 5 sign intensity per worn medium armor piece
    public float getPercentPerPart(Iterable<ItemStack> armorSlots) {
        // Counts matching pieces across all armor slots; empty slots have no component and are not
        // counted.
        int i = 0;

        for (ItemStack itemstack : armorSlots) {
            // has() is checked first so get() is only read on stacks that carry the component.
            if (itemstack.has(DataComponentRegistry.ARMOR_WEIGHT.get())) {
                if (itemstack.get(DataComponentRegistry.ARMOR_WEIGHT.get()).equals("medium"))
                    i++;
            }
        }
        // With no medium pieces the bonus is 0. For example, three medium pieces give 5 * 3 = 15.
        if (i == 0) return 0.0f;
        return 5 * i;
    }
    // 0.25 stamina regen per worn medium armor piece
    public float getStaminaPerPart(Iterable<ItemStack> armorSlots) {
        // Uses the same count as the sign bonus.
        int i = 0;

        for (ItemStack itemstack : armorSlots) {
            if (itemstack.has(DataComponentRegistry.ARMOR_WEIGHT.get())) {
                if (itemstack.get(DataComponentRegistry.ARMOR_WEIGHT.get()).equals("medium"))
                    i++;
            }
        }
        if (i == 0) return 0.0f;
        // For example, four medium pieces give 0.25 * 4 = 1.0 stamina regen.
        return 0.25f * i;
    }
    public void addAttributeModifier(Holder<Attribute> attribute, String name, double amount, AttributeModifier.Operation operation) {
        // The modifier is identified by the ability's id field. put replaces any earlier entry for
        // the same attribute.
        AttributeModifier attributemodifier = new AttributeModifier(this.id, amount, operation);
        this.attributeModifiers.put(attribute, attributemodifier);
    }

    public void removeAttributeModifiers(LivingEntity entity, AttributeMap attributeMap, Holder<Attribute> attribute) {

        for (Map.Entry<Holder<Attribute>, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            // Holders are compared by reference, so only the entry for the exact holder passed in
            // is removed.
            if (entry.getKey() != attribute) continue;
            AttributeInstance attributeinstance = attributeMap.getInstance(entry.getKey());
            if (attributeinstance != null) {
                attributeinstance.removeModifier(entry.getValue());
            }
        }
    }

    public void addAttributeModifiers(LivingEntity entity, AttributeMap attributeMap) {
        for (Map.Entry<Holder<Attribute>, AttributeModifier> entry : this.attributeModifiers.entrySet()) {
            AttributeInstance attributeinstance = attributeMap.getInstance(entry.getKey());
            if (attributeinstance != null) {
                AttributeModifier attributemodifier = entry.getValue();
                // The previous tick's copy is removed first because an attribute instance rejects
                // a second modifier with the same id.
                attributeinstance.removeModifier(attributemodifier);
                // A permanent modifier is saved with the entity, unlike a transient one.
                attributeinstance.addPermanentModifier(new AttributeModifier(attributemodifier.id(), attributemodifier.amount(), attributemodifier.operation()));
            }
        }
    }
}

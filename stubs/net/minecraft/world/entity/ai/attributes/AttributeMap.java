// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.ai.attributes.AttributeMap: only what WitcherWorld uses.
package net.minecraft.world.entity.ai.attributes;

import com.google.common.collect.Multimap;
import net.minecraft.core.Holder;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final AttributeSupplier supplier;
    /**
     * The game's map also records changed instances for syncing to clients; this stub keeps no
     * such record.
     */
    private final Map<Attribute, AttributeInstance> instances = new HashMap<>();

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        return instances.computeIfAbsent(attribute.value(), a -> supplier.createInstance(attribute));
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return instances.get(attribute.value()) != null || supplier.hasAttribute(attribute);
    }

    public boolean hasModifier(Holder<Attribute> attribute, net.minecraft.resources.ResourceLocation id) {
        AttributeInstance instance = getInstance(attribute);
        return instance != null && instance.hasModifier(id);
    }

    public double getValue(Holder<Attribute> attribute) {
        AttributeInstance instance = getInstance(attribute);
        return instance != null ? instance.getValue() : supplier.getValue(attribute);
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        AttributeInstance instance = getInstance(attribute);
        return instance != null ? instance.getBaseValue() : supplier.getBaseValue(attribute);
    }

    public void removeAttributeModifiers(Multimap<Holder<Attribute>, AttributeModifier> modifiers) {
        modifiers.asMap().forEach((attribute, list) -> {
            AttributeInstance instance = getInstance(attribute);
            if (instance != null) {
                list.forEach(modifier -> instance.removeModifier(modifier.id()));
            }
        });
    }

}

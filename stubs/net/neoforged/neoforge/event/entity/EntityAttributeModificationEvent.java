// Stand-in for NeoForge 21.1 net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent: only what WitcherWorld uses.
package net.neoforged.neoforge.event.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/** Mod bus: collects attributes added to existing entity types (with their base value, or null for the default). */
public class EntityAttributeModificationEvent extends Event implements IModBusEvent {
    private final List<Addition> additions = new ArrayList<>();

    public EntityAttributeModificationEvent() {
    }

    public void add(EntityType<? extends LivingEntity> entityType, Holder<Attribute> attribute, double value) {
        additions.add(new Addition(entityType, attribute, value));
    }

    public void add(EntityType<? extends LivingEntity> entityType, Holder<Attribute> attribute) {
        additions.add(new Addition(entityType, attribute, null));
    }

    public List<Addition> getAdditions() {
        return Collections.unmodifiableList(additions);
    }

    public record Addition(EntityType<? extends LivingEntity> entityType, Holder<Attribute> attribute, Double value) {
    }
}

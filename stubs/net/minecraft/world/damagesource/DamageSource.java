// Stand-in for Minecraft 1.21.1 net.minecraft.world.damagesource.DamageSource: only what WitcherWorld uses.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity causingEntity;
    private final Entity directEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity, Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null, null);
    }

    public Entity getEntity() {
        return causingEntity;
    }

    public Entity getDirectEntity() {
        return directEntity;
    }

    public String getMsgId() {
        return type.value().msgId();
    }

    public DamageType type() {
        return type.value();
    }

    public boolean is(TagKey<DamageType> tag) {
        return type.is(tag);
    }

    public boolean is(ResourceKey<DamageType> key) {
        return type.is(key);
    }

    /**
     * With an attacker, this uses the .player key, where vanilla uses the plain key, or .item when
     * the attacker holds a named item. With no entity at all, vanilla's kill-credit check is not
     * made here.
     */
    public Component getLocalizedDeathMessage(LivingEntity attacked) {
        String key = "death.attack." + getMsgId();
        if (causingEntity == null && directEntity == null) {
            return Component.translatable(key, attacked.getDisplayName());
        }
        Entity killer = causingEntity == null ? directEntity : causingEntity;
        return Component.translatable(key + ".player", attacked.getDisplayName(), killer.getDisplayName());
    }

    @Override
    public String toString() {
        return "DamageSource (" + getMsgId() + ")";
    }
}

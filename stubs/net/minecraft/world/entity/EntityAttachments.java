// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.EntityAttachments: only what WitcherWorld uses.
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class EntityAttachments {
    private final Map<EntityAttachment, List<Vec3>> points;

    EntityAttachments(Map<EntityAttachment, List<Vec3>> points) {
        this.points = points;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Vec3 getNullable(EntityAttachment attachment, int index, float yRot) {
        List<Vec3> list = points.get(attachment);
        // An attachment never added gives null here; the game fills missing ones with fallback
        // points from the entity's size.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index).yRot(-yRot * (float) (Math.PI / 180.0));
    }

    public static class Builder {
        private final Map<EntityAttachment, List<Vec3>> points = new EnumMap<>(EntityAttachment.class);

        public Builder attach(EntityAttachment attachment, Vec3 point) {
            points.computeIfAbsent(attachment, a -> new java.util.ArrayList<>()).add(point);
            return this;
        }

        public EntityAttachments build() {
            return new EntityAttachments(new EnumMap<>(points));
        }
    }
}

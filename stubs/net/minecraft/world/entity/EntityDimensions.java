// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.EntityDimensions: only what WitcherWorld uses.
package net.minecraft.world.entity;

public record EntityDimensions(float width, float height, float eyeHeight, EntityAttachments attachments, boolean fixed) {
    public static EntityDimensions scalable(float width, float height) {
        return new EntityDimensions(width, height, height * 0.85F, EntityAttachments.builder().build(), false);
    }

    public static EntityDimensions fixed(float width, float height) {
        return new EntityDimensions(width, height, height * 0.85F, EntityAttachments.builder().build(), true);
    }

    public EntityDimensions scale(float factor) {
        // Attachment points are not scaled here, whereas the game scales them along with the size.
        return fixed ? this : new EntityDimensions(width * factor, height * factor, eyeHeight * factor, attachments, false);
    }

    public EntityDimensions withEyeHeight(float eyeHeight) {
        return new EntityDimensions(width, height, eyeHeight, attachments, fixed);
    }

    public EntityDimensions withAttachments(EntityAttachments.Builder builder) {
        return new EntityDimensions(width, height, eyeHeight, builder.build(), fixed);
    }
}

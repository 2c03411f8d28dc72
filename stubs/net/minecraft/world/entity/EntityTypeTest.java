// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.EntityTypeTest: only what WitcherWorld uses.
package net.minecraft.world.entity;

public interface EntityTypeTest<B, T extends B> {
    static <B, T extends B> EntityTypeTest<B, T> forClass(Class<T> type) {
        return base -> type.isInstance(base) ? type.cast(base) : null;
    }

    T tryCast(B base);
}

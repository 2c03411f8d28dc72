// Stand-in for Minecraft 1.21.1 net.minecraft.world.phys.shapes.CollisionContext: only what WitcherWorld uses.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() {
        return new CollisionContext() {};
    }
}

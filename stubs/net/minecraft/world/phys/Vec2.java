// Stand-in for Minecraft 1.21.1 net.minecraft.world.phys.Vec2: only what WitcherWorld uses.
package net.minecraft.world.phys;

public class Vec2 {
    public final float x;
    public final float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec2 v && Float.compare(v.x, x) == 0 && Float.compare(v.y, y) == 0;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(x, y); }
}

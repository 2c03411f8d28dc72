// Stand-in for Minecraft 1.21.1 net.minecraft.world.level.block.Rotation: only what WitcherWorld uses.
package net.minecraft.world.level.block;

import com.mojang.serialization.Codec;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;

public enum Rotation implements StringRepresentable {
    NONE("none"),
    CLOCKWISE_90("clockwise_90"),
    CLOCKWISE_180("180"),
    COUNTERCLOCKWISE_90("counterclockwise_90");

    public static final Codec<Rotation> CODEC = StringRepresentable.fromEnum(Rotation::values);
    private final String id;

    Rotation(String id) {
        this.id = id;
    }

    public Direction rotate(Direction direction) {
        if (direction.getAxis() == Direction.Axis.Y) return direction;
        return switch (this) {
            case CLOCKWISE_90 -> direction.getClockWise();
            case CLOCKWISE_180 -> direction.getOpposite();
            case COUNTERCLOCKWISE_90 -> direction.getCounterClockWise();
            default -> direction;
        };
    }

    public static Rotation getRandom(RandomSource random) {
        Rotation[] values = values();
        return values[random.nextInt(values.length)];
    }

    @Override
    public String getSerializedName() {
        return id;
    }
}

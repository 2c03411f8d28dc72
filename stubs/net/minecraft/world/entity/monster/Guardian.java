// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.monster.Guardian: only what WitcherWorld uses.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Guardian extends Monster {
    public Guardian(EntityType<? extends Guardian> type, Level level) {
        super(type, level);
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.monster.Spider: only what WitcherWorld uses.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Spider extends Monster {
    public Spider(EntityType<? extends Spider> type, Level level) {
        super(type, level);
    }
}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.alchemy.PotionContents: only what WitcherWorld uses.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * This stub holds only custom effects, while Minecraft also keeps an optional potion and custom
 * color.
 */
public record PotionContents(List<MobEffectInstance> customEffects) {
    public static final PotionContents EMPTY = new PotionContents(List.of());

    public PotionContents withEffectAdded(MobEffectInstance effect) {
        List<MobEffectInstance> list = new ArrayList<>(customEffects);
        list.add(effect);
        return new PotionContents(List.copyOf(list));
    }

}

// Stand-in for Minecraft 1.21.1 net.minecraft.world.item.ArmorMaterials: only what WitcherWorld uses.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.crafting.Ingredient;

public final class ArmorMaterials {
    /**
     * Unlike the game's entries, both materials use the generic equip sound, have no repair
     * ingredient and are direct holders rather than registered ones.
     */
    public static final Holder<ArmorMaterial> LEATHER = Holder.direct(new ArmorMaterial(defense(1, 2, 3, 1, 3), 15,
            SoundEvents.ARMOR_EQUIP_GENERIC, () -> Ingredient.EMPTY,
            List.of(new ArmorMaterial.Layer(ResourceLocation.withDefaultNamespace("leather"), "", true),
                    new ArmorMaterial.Layer(ResourceLocation.withDefaultNamespace("leather"), "_overlay", false)), 0.0F, 0.0F));
    public static final Holder<ArmorMaterial> IRON = Holder.direct(new ArmorMaterial(defense(2, 5, 6, 2, 5), 9,
            SoundEvents.ARMOR_EQUIP_GENERIC, () -> Ingredient.EMPTY,
            List.of(new ArmorMaterial.Layer(ResourceLocation.withDefaultNamespace("iron"))), 0.0F, 0.0F));

    private ArmorMaterials() {}

    private static EnumMap<ArmorItem.Type, Integer> defense(int boots, int leggings, int chestplate, int helmet, int body) {
        EnumMap<ArmorItem.Type, Integer> map = new EnumMap<>(ArmorItem.Type.class);
        map.put(ArmorItem.Type.BOOTS, boots);
        map.put(ArmorItem.Type.LEGGINGS, leggings);
        map.put(ArmorItem.Type.CHESTPLATE, chestplate);
        map.put(ArmorItem.Type.HELMET, helmet);
        map.put(ArmorItem.Type.BODY, body);
        return map;
    }
}

/*
 * A player race whose only state is the chosen ear style, stored in the tag under "ears" and shown
 * to the client through the ear selector screen. When no style has been chosen, readData, saveData
 * and clone all fall back to WHITE_TYPE_1, so a saved or copied race always has ears. The nested
 * enum maps each style to a lowercase serialized name and an ear texture, and its byName lookup
 * falls back to a default for unknown names.
 */
package com.pelvitix.witcherworld.common.races;

import com.pelvitix.witcherworld.client.gui.ability.CustomizationScreen;
import com.pelvitix.witcherworld.client.gui.ability.ears.EarSelectorScreen;
import com.pelvitix.witcherworld.client.gui.ability.races.ClassRaceSelectorScreen;
import com.pelvitix.witcherworld.core.races.AbstractPlayerRace;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Contract;

public class ElveRace extends AbstractPlayerRace {
    /**
     * Null until readData or setEars runs, or until saveData or clone fills in the default.
     */
    private ElveEars ears;

    @Override
    public ResourceLocation getId() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld", "elve");
    }

    public void setEars(ElveEars ears){this.ears = ears;}
    public ElveEars getEars(){
        return this.ears;
    }

    @Override
    public void readData(CompoundTag compoundTag) {
        // A tag without the key, such as one saved before the race had ears, gets the default
        // style.
        if (!compoundTag.contains("ears")){
            this.ears = ElveEars.WHITE_TYPE_1;
        } else {
            // valueOf expects the enum constant name as written by saveData (e.g. "WHITE_TYPE_1"),
            // not the lowercase serialized name; an unknown string throws
            // IllegalArgumentException.
            this.ears = ElveEars.valueOf(compoundTag.getString("ears"));
        }
    }

    @Override
    public void tick(Player player) {

    }

    @Override
    public void applyRacePerks(Player player) {

    }

    @Override
    public void removeRacePerks(Player player) {

    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public CustomizationScreen openCustomizeScreen(ClassRaceSelectorScreen screen) {
        return new EarSelectorScreen(screen);
    }

    @Override
    public CompoundTag saveData(CompoundTag compoundTag) {
        // Filling in the default before writing means the saved tag always has an "ears" entry for
        // readData to find.
        if (this.getEars() == null){
            this.ears = ElveEars.WHITE_TYPE_1;
        }
        compoundTag.putString("ears", this.getEars().name());
        return compoundTag;
    }

    @Override
    public ElveRace clone() throws CloneNotSupportedException {
        ElveRace clone = (ElveRace) super.clone();
        // Enum constants are shared singletons, so the clone can point to the same one; a null
        // style becomes WHITE_TYPE_1 in the copy.
        clone.ears = ears != null ? ears : ElveEars.WHITE_TYPE_1;

        return clone;
    }

    /**
     * Each constant pairs a lowercase serialized name with its ear texture under
     * witcherworld:textures/entity/ears/.
     */
    public enum ElveEars implements StringRepresentable {
        WHITE_TYPE_1("white_type_1", ResourceLocation.fromNamespaceAndPath("witcherworld","textures/entity/ears/white_type_1.png")),
        BROWN_TYPE_1("brown_type_1", ResourceLocation.fromNamespaceAndPath("witcherworld","textures/entity/ears/brown_type_1.png")),
        BLACK_TYPE_1("black_type_1", ResourceLocation.fromNamespaceAndPath("witcherworld","textures/entity/ears/black_type_1.png")),
        WHITE_TYPE_2("white_type_2", ResourceLocation.fromNamespaceAndPath("witcherworld","textures/entity/ears/white_type_2.png")),
        BROWN_TYPE_2("brown_type_2", ResourceLocation.fromNamespaceAndPath("witcherworld","textures/entity/ears/brown_type_2.png")),
        BLACK_TYPE_2("black_type_2", ResourceLocation.fromNamespaceAndPath("witcherworld","textures/entity/ears/black_type_2.png"));

        /**
         * Holds the lowercase name, e.g. "brown_type_2"; the enum's own name() still returns the
         * constant name "BROWN_TYPE_2".
         */
        private String name;
        private ResourceLocation texture;

        /**
         * Built from getSerializedName, so its byName lookup matches lowercase names such as
         * "black_type_1".
         */
        public static final EnumCodec<ElveEars> CODEC = StringRepresentable.fromEnum(ElveEars::values);

        ElveEars(String name, ResourceLocation resourceLocation){
            this.name = name;
            this.texture = resourceLocation;
        }

        public String getName(){
            return this.name;
        }

        public ResourceLocation texture(){
            return this.texture;
        }

        public static ElveEars byName(String name) {
            // Unknown names resolve to WHITE_TYPE_1, so this overload always returns a style.
            return byName(name, WHITE_TYPE_1);
        }

        @Nullable
        @Contract("_,!null->!null;_,null->_")
        public static ElveEars byName(String name, @Nullable ElveEars fallback) {
            // The codec returns null for an unknown name, and the fallback is used in that case;
            // passing a null fallback can therefore yield null.
            ElveEars color = CODEC.byName(name);
            return color != null ? color : fallback;
        }

        @Override
        public String getSerializedName() {
            return this.name;
        }
    }
}

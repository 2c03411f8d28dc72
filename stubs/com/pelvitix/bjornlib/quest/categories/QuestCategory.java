// Replacement for the author's library com.pelvitix.bjornlib (not available): written from WitcherWorld's use of it.
package com.pelvitix.bjornlib.quest.categories;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** A quest's category: id and colour (0xRRGGBB). Serialised by value. */
public class QuestCategory {
    public static final QuestCategory MAIN_QUEST = new QuestCategory().setId(ResourceLocation.fromNamespaceAndPath("bjornlib", "main_quest")).setColor(0xE0A82E);
    public static final QuestCategory SECONDARY_QUEST = new QuestCategory().setId(ResourceLocation.fromNamespaceAndPath("bjornlib", "secondary_quest")).setColor(0x5B8FD6);

    public static final Codec<QuestCategory> CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceLocation.CODEC.fieldOf("id").forGetter(QuestCategory::getId),
            Codec.INT.fieldOf("color").forGetter(QuestCategory::getColor)
    ).apply(i, QuestCategory::of));

    private ResourceLocation id = ResourceLocation.fromNamespaceAndPath("bjornlib", "main_quest");
    private int color;

    public QuestCategory setId(ResourceLocation id) {
        this.id = id;
        return this;
    }

    public QuestCategory setColor(int color) {
        this.color = color;
        return this;
    }

    public ResourceLocation getId() {
        return id;
    }

    public int getColor() {
        return color;
    }

    /** textures/quest/category/<path>.png in the category's namespace. */
    public ResourceLocation getIconTexture() {
        return ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "textures/quest/category/" + id.getPath() + ".png");
    }

    public Component getName() {
        return Component.translatable("quest.category." + id.getNamespace() + "." + id.getPath());
    }

    /** The library's own categories decode to their constants; others to a new category with the stored colour. */
    private static QuestCategory of(ResourceLocation id, int color) {
        if (MAIN_QUEST.id.equals(id) && MAIN_QUEST.color == color) return MAIN_QUEST;
        if (SECONDARY_QUEST.id.equals(id) && SECONDARY_QUEST.color == color) return SECONDARY_QUEST;
        return new QuestCategory().setId(id).setColor(color);
    }
}

/*
 * A quest step that stays open until findTreasure marks the treasure as found, and is then
 * completed on the next tick. It holds the loot tables with their chances, the reward item stacks
 * and a translation key for the structure's location. CODEC (map form) and STREAM_CODEC (network)
 * carry the same seven values and rebuild the step through the full constructor, so the found and
 * completed flags survive both saving and syncing. The HUD text is short normally and lists reward
 * names while the local player crouches, and renderStepWithMargin word-wraps that long text into
 * scaled lines. reset clears found along with the base step state.
 */
package com.pelvitix.witcherworld.common.quest.treasureshunt;

import com.pelvitix.bjornlib.BjornLibStreamCodec;
import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.NonNullList;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class TreasureHuntStep extends QuestStep<TreasureHuntStep> {
    /**
     * Each TreasureTable pairs a loot table id with a chance; this list is stored under the key
     * "treasureTable", not "lootTables".
     */
    private List<TreasureTable> lootTables;
    private List<ItemStack> treasureRewards;
    /**
     * A translation key, not literal text; both render methods translate it and pass it as an
     * argument into the step's own translated sentence.
     */
    private String translatableStructureLocation;
    /**
     * Set by findTreasure and read by tick; it is serialized, so a found-but-not-yet-ticked step
     * keeps that state across a save or sync.
     */
    private boolean found;
    /**
     * "found" and "completed" fall back to false when absent, but "description", "treasureTable",
     * "translatableStructureLocation", "treasureRewards" and "unlockNext" have no default, so
     * decoding fails if any of them is missing.
     */
    public static final MapCodec<TreasureHuntStep> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Codec.STRING.fieldOf("description").forGetter(QuestStep::getDescriptionKey),
                    TreasureTable.CODEC.listOf().fieldOf("treasureTable").forGetter(TreasureHuntStep::getLootTables),
                    Codec.STRING.fieldOf("translatableStructureLocation").forGetter(TreasureHuntStep::getTranslatableStructureLocation),
                    ItemStack.CODEC.listOf().fieldOf("treasureRewards").forGetter(TreasureHuntStep::getTreasureRewards),
                    Codec.BOOL.optionalFieldOf("found", false).forGetter(TreasureHuntStep::isFound),
                    Codec.BOOL.optionalFieldOf("completed", false).forGetter(QuestStep::isCompleted),
                    Codec.BOOL.fieldOf("unlockNext").forGetter(QuestStep::doesUnlockNextStep)
            ).apply(instance, (descriptionKey, lootTables, translatableStructureLocation, treasureRewards, found, completed, unlocksNextStep) -> new TreasureHuntStep(descriptionKey, lootTables, translatableStructureLocation, treasureRewards, found, completed, unlocksNextStep))
    );

    /**
     * Values are written and read in this fixed order, so a new field has to be added here, to
     * CODEC and to the seven-argument constructor together.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, TreasureHuntStep> STREAM_CODEC = BjornLibStreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, QuestStep::getDescriptionKey,
            TreasureTable.STREAM_CODEC.apply(ByteBufCodecs.list()),TreasureHuntStep::getLootTables,
            ByteBufCodecs.STRING_UTF8,TreasureHuntStep::getTranslatableStructureLocation,
            ItemStack.LIST_STREAM_CODEC,TreasureHuntStep::getTreasureRewards,
            ByteBufCodecs.BOOL,TreasureHuntStep::isFound,
            ByteBufCodecs.BOOL,QuestStep::isCompleted,
            ByteBufCodecs.BOOL,QuestStep::doesUnlockNextStep,
            (descriptionKey, lootTables, translatableStructureLocation, treasureRewards, found, completed, unlocksNextStep) -> new TreasureHuntStep(descriptionKey, lootTables, translatableStructureLocation, treasureRewards, found, completed, unlocksNextStep)
    );
    /**
     * Decodes a list of steps into a NonNullList whose capacity is set from the element count read
     * first.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, List<TreasureHuntStep>> LIST_STREAM_CODEC = STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity));

    /**
     * Leaves every field at its Java default (null lists and key, found false) until something
     * sets them.
     */
    public TreasureHuntStep() {
    }

    /**
     * Builds a fresh step that has not been found yet; completion and unlock state come from the
     * single-argument base constructor.
     */
    public TreasureHuntStep(String descriptionKey, List<TreasureTable> lootTables, String translatableStructureLocation, List<ItemStack> treasureRewards) {
        super(descriptionKey);
        this.lootTables = lootTables;
        this.treasureRewards = treasureRewards;
        this.translatableStructureLocation = translatableStructureLocation;
        this.found = false;
    }

    /**
     * The constructor both codecs call, so every saved or synced flag is restored as it was
     * written.
     */
    public TreasureHuntStep(String descriptionKey, List<TreasureTable> lootTables, String translatableStructureLocation, List<ItemStack> treasureRewards, boolean found, boolean completed, boolean unlocksNextStep) {
        super(descriptionKey, completed, unlocksNextStep);
        this.lootTables = lootTables;
        this.treasureRewards = treasureRewards;
        this.translatableStructureLocation = translatableStructureLocation;
        this.found = found;
    }

    @Override
    public boolean tick(Player player) {
        // Completion is deferred to tick: findTreasure only raises the flag, and the next tick
        // calls complete() and reports true for as long as found stays set.
        if (this.found) {
            this.complete();
            return true;
        }
        return false;
    }

    public void findTreasure(){
        this.found = true;
    }

    public List<TreasureTable> getLootTables() {
        return lootTables;
    }

    public List<ItemStack> getTreasureRewards() {
        return treasureRewards;
    }

    public boolean isFound() {
        return found;
    }

    public String getTranslatableStructureLocation() {
        return translatableStructureLocation;
    }

    /**
     * Returns this so the call can be chained onto construction.
     */
    public TreasureHuntStep setLootTables(List<TreasureTable> lootTables) {
        this.lootTables = lootTables;
        return this;
    }

    @Override
    public ResourceLocation getStepType() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld","treasure_hunt_step");
    }

    @Override
    public MapCodec<TreasureHuntStep> codec() {
        return CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, TreasureHuntStep> streamCodec() {
        return STREAM_CODEC;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, List<TreasureHuntStep>> streamListCodec() {
        return LIST_STREAM_CODEC;
    }

    @Override
    public void reset() {
        // Base state is reset first and found is cleared after it; leaving found set would make
        // the very next tick complete the step again.
        super.reset();
        this.found = false;
    }

    @Override
    public int renderStep(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow) {
        // Both branches return the pixel width of the exact text they draw, which is why each
        // builds the same component twice.
        if (!Minecraft.getInstance().player.isCrouching()) {
            guiGraphics.drawString(Minecraft.getInstance().font,Component.translatable("step.witcherworld.treasure_hunt_step_short", Component.translatable(translatableStructureLocation)), (int) x, (int) y, color, shadow);
            return Minecraft.getInstance().font.width(Component.translatable("step.witcherworld.treasure_hunt_step_short", Component.translatable(translatableStructureLocation)));
        } else {
            // The names are joined by List.toString, so rewards named Sword and Apple appear as
            // "[Sword, Apple]" inside the long text.
            List<String> itemsNames = treasureRewards.stream().map(itemStack -> itemStack.getHoverName().getString()).toList();
            guiGraphics.drawString(Minecraft.getInstance().font, Component.translatable("step.witcherworld.treasure_hunt_step_long",Component.translatable(translatableStructureLocation),itemsNames.toString()), (int) x, (int) y, color, shadow);
            return Minecraft.getInstance().font.width(Component.translatable("step.witcherworld.treasure_hunt_step_long",Component.translatable(translatableStructureLocation),itemsNames.toString()));
        }
    }

    @Override
    public float renderStepWithMargin(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow, int border, float scale) {
        guiGraphics.pose().pushPose();
        // The wrap width is given in unscaled units because the pose is scaled afterwards; with
        // border 180 and scale 0.5 lines wrap at 360, which draws as 180 on screen.
        int wrapWidth = (int) (border / scale);
        List<String> itemsNames = treasureRewards.stream().map(itemStack -> itemStack.getHoverName().getString()).toList();
        List<FormattedCharSequence> cachedPageComponents = Minecraft.getInstance().font.split(Component.translatable("step.witcherworld.treasure_hunt_step_long",Component.translatable(translatableStructureLocation),itemsNames.toString()), wrapWidth);
        // Caps the line count at border / 9, e.g. border 180 allows at most 20 lines, and never
        // more than the wrapped text produced.
        int maxLines = Math.min((border / 9), cachedPageComponents.size());
        guiGraphics.pose().scale(scale, scale, scale);
        // y is moved into the scaled coordinate space so that drawing after the scale lands at the
        // caller's position.
        y = y/scale;

        for(int i = 0; i < maxLines; ++i) {
            FormattedCharSequence formattedcharsequence = cachedPageComponents.get(i);
            // Each line is translated into place and then translated back, so the offsets do not
            // build up across loop passes.
            guiGraphics.pose().translate(x/scale, y, 0);
            // Lines are always drawn in colour 0 with no shadow; the color and shadow parameters
            // are not used here.
            guiGraphics.drawString(Minecraft.getInstance().font, formattedcharsequence, 0, 0, 0, false);
            guiGraphics.pose().translate(-x/scale, -y, 0);
            // Worked example: y = 100 and scale 0.5 give y = 200 after division, then 207 and 214
            // after two lines; the returned value stays in this divided space.
            y += 14*scale;
        }
        // Pops the pose pushed at the start, undoing the scale for whatever is drawn next.
        guiGraphics.pose().popPose();
        return y;
    }
}

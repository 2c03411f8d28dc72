/*
 * Implements a quest step that asks the player to reach a named structure. While no position is
 * known, tick on the server asks the world generator for the nearest instance of that structure,
 * stores its position and sends the player's active quest to that player. Once a position is
 * known, each tick checks whether the player stands within 5 blocks horizontally, and completes
 * the step if so. The stored location doubles as the not-yet-found marker: BlockPos.ZERO means
 * unknown, and reset returns to it. Client-only code draws the step as text with coordinates and
 * distance, and as a camera-facing marker quad in the world.
 */
package com.pelvitix.witcherworld.common.quest;

import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.core.networking.SyncActivePlayerQuestPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.RenderTypesRegistry;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class StructureStep extends QuestStep<StructureStep> {

    /**
     * Registry id used to look up the structure in the level's structure registry when searching.
     */
    private ResourceLocation structure;
    /**
     * Found structure position. ZERO means not located yet, so tick keeps searching and renderStep
     * shows the unknown text.
     */
    private BlockPos location = BlockPos.ZERO;

    /**
     * No-argument constructor leaves the structure id null until setStructure is called.
     */
    public StructureStep() {
    }

    public StructureStep(String description, ResourceLocation structure) {
        super(description);
        this.structure = structure;
    }

    /**
     * Full constructor used by both codecs; its parameter order must match the field order
     * declared in CODEC and STREAM_CODEC.
     */
    public StructureStep(String description, ResourceLocation structure, BlockPos location, boolean completed, boolean unlocksNextStep){
        super(description, completed, unlocksNextStep);
        this.structure = structure;
        this.location = location;
    }

    /**
     * Saved form: location defaults to ZERO and completed to false when absent, so a step written
     * with only description, structure and unlockNext loads as unsearched. unlockNext has no
     * default and must be present.
     */
    public static final MapCodec<StructureStep> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                    Codec.STRING.fieldOf("description").forGetter(QuestStep::getDescriptionKey),
                    ResourceLocation.CODEC.fieldOf("structure").forGetter(StructureStep::getStructure),
                    BlockPos.CODEC.optionalFieldOf("location", BlockPos.ZERO).forGetter(StructureStep::getLocation),
                    Codec.BOOL.optionalFieldOf("completed", false).forGetter(QuestStep::isCompleted),
                    Codec.BOOL.fieldOf("unlockNext").forGetter(QuestStep::doesUnlockNextStep)
            ).apply(instance, StructureStep::new)
    );
    /**
     * Network form writes all five fields in constructor order, so a found location survives the
     * round trip and the client can draw it.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StructureStep> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.STRING_UTF8, QuestStep::getDescriptionKey,
                    ResourceLocation.STREAM_CODEC, StructureStep::getStructure,
                    BlockPos.STREAM_CODEC, StructureStep::getLocation,
                    ByteBufCodecs.BOOL, QuestStep::isCompleted,
                    ByteBufCodecs.BOOL, QuestStep::doesUnlockNextStep,
                    StructureStep::new
            );
    public static final StreamCodec<RegistryFriendlyByteBuf, List<StructureStep>> LIST_STREAM_CODEC =
            StructureStep.STREAM_CODEC.apply(ByteBufCodecs.collection(NonNullList::createWithCapacity));

    @Override
    public boolean tick(Player player) {
        // Compares the "x, y, z" short strings, so any position other than 0, 0, 0 counts as
        // found.
        if(!location.toShortString().equals(BlockPos.ZERO.toShortString())){
            // Only horizontal distance counts. A player at X 103, Z 104 against a target at 100,
            // 100 is exactly 5 away and completes, since only values above 5 return false.
            if(distanceXZ(player, location.getX(), location.getZ()) > 5) return false;
            complete();
            return true;
        }else{
            // The search runs only on the server side; on the client this branch does nothing and
            // returns false.
            if(player.level() instanceof ServerLevel serverLevel){
                StructureType<?> structureType = BuiltInRegistries.STRUCTURE_TYPE.get(structure);
                Registry<Structure> registry = serverLevel.registryAccess().registryOrThrow(Registries.STRUCTURE);
                // orElseThrow throws when the id names no entry in the structure registry, so an
                // unknown id fails on the first server tick.
                HolderSet<Structure> holderset = HolderSet.direct(registry.getHolder(structure).orElseThrow());
                // Searches around the block under the player for the nearest instance of this one
                // structure, with radius argument 100 and the skip-known-structures flag set to
                // true; the result is null when nothing is found.
                Pair<BlockPos, Holder<Structure>> pair = serverLevel.getChunkSource().getGenerator().findNearestMapStructure(serverLevel, holderset, player.getOnPos(), 100,true);
                if(pair != null){
                    // On null, location stays ZERO and the next tick searches again.
                    this.location = pair.getFirst();
                }
                if(!location.toShortString().equals(BlockPos.ZERO.toShortString())){
                    // Syncs the whole active quest only when a position was found, so the client
                    // learns the coordinates. The ServerLevel check above means the player here is
                    // a ServerPlayer.
                    PacketDistributor.sendToPlayer((ServerPlayer) player, new SyncActivePlayerQuestPacket(player.getData(AttachmentsRegistry.ACTIVE_QUEST)));
                }
            }
            // The step never completes in the tick that finds the position; completion waits for a
            // later tick near the target.
            return false;
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the location forces a fresh search on the next tick.
        this.location = BlockPos.ZERO;
    }

    public ResourceLocation getStepType() {
        return ResourceLocation.fromNamespaceAndPath("witcherworld","structure_step");
    }

    public BlockPos getLocation() {
        return location;
    }

    public ResourceLocation getStructure() {
        return structure;
    }

    public void setLocation(BlockPos location) {
        this.location = location;
    }

    public void setStructure(ResourceLocation structure) {
        this.structure = structure;
    }

    public MapCodec<StructureStep> codec() {
        return CODEC;
    }

    public StreamCodec<RegistryFriendlyByteBuf, StructureStep> streamCodec() {
        return STREAM_CODEC;
    }

    public StreamCodec<RegistryFriendlyByteBuf, List<StructureStep>> streamListCodec() {
        return LIST_STREAM_CODEC;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public int renderStep(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow) {
        // Returns the pixel width of whichever text it draws, so callers can lay out what follows.
        if(location.equals(BlockPos.ZERO)){
            guiGraphics.drawString(Minecraft.getInstance().font, Component.translatable("step.witcherworld.structure_unknown_step"), (int)x, (int)y, color, shadow);
            return Minecraft.getInstance().font.width(Component.translatable("step.witcherworld.structure_unknown_step"));
        }
        // The text gets the coordinates and the horizontal distance with two decimals; for
        // example, a player 3 and 4 blocks off on X and Z reads 5.00.
        guiGraphics.drawString(Minecraft.getInstance().font, Component.translatable("step.witcherworld.structure_step", location.toShortString(), String.format("%.2f", distanceXZ(Minecraft.getInstance().player, location.getX(), location.getZ()))), (int)x, (int)y, color, shadow);
        return Minecraft.getInstance().font.width(Component.translatable("step.witcherworld.structure_step", location.toShortString(), String.format("%.2f",distanceXZ(Minecraft.getInstance().player, location.getX(), location.getZ()))));
    }

    /**
     * Draws a marker at the stored X and Z using the quest category's icon texture and color,
     * rotated with the camera, at size 1; the height is chosen in renderRotatedQuad.
     */
    @OnlyIn(Dist.CLIENT)
    public static void renderIcon(Quest quest, StructureStep structureStep, MultiBufferSource buffers) {
        RenderType renderType = RenderTypesRegistry.getMarkerTexture(quest.getQuestCategory().getIconTexture());
        VertexConsumer vertexBuilder = buffers.getBuffer(renderType);
        renderRotatedQuad(vertexBuilder, Minecraft.getInstance().gameRenderer.getMainCamera().rotation(), structureStep.location.getX(), structureStep.location.getZ(), quest.getQuestCategory().getColor(), 1);
    }

    @OnlyIn(Dist.CLIENT)
    private static void renderRotatedQuad(VertexConsumer buffer, Quaternionf quaternion, float x, float z, int color, float size) {
        Vec3 vec3 = Minecraft.getInstance().gameRenderer.getMainCamera().getPosition();
        // The marker height is the generation-time surface height of the target column, read from
        // the client level.
        float y = Minecraft.getInstance().level.getHeightmapPos(Heightmap.Types.WORLD_SURFACE_WG, BlockPos.containing(x, 0, z)).getY();
        Vec3 renderPos = new Vec3(x, y, z);
        // Far targets are pulled in and the marker doubles in size. The horizontal part of a 3D
        // unit direction is scaled by 100, so the marker lands at most 100 blocks away. For
        // example, with the player at 0, 0, a target at 300, 400 and equal heights, the direction
        // is 0.6, 0.8 and the render position is 60, 80.
        if(distanceXZ(Minecraft.getInstance().player, x, z) > 100){
            Vec3 direction = new Vec3(x, y, z).subtract(Minecraft.getInstance().player.position()).normalize();
            size = size * 2;
            renderPos = new Vec3(Minecraft.getInstance().player.position().x + direction.x * 100, y, Minecraft.getInstance().player.position().z + direction.z * 100);
        }
        // Heights below -10 become 60. This changes only the drawn height, not the direction
        // computed above.
        if(y < -10){
            y = 60;
        }
        // Vertices are expressed relative to the camera position.
        x = (float) (renderPos.x - vec3.x);
        y = (float) (y - vec3.y);
        z = (float) (renderPos.z - vec3.z);
        // The four corners are emitted in order, each with the UV of the matching texture corner.
        renderVertex(buffer, quaternion, x, y, z, 1, -1, size, 1, 1, color);
        renderVertex(buffer, quaternion, x, y, z, 1, 1, size, 1, 0, color);
        renderVertex(buffer, quaternion, x, y, z, -1, 1, size, 0, 0, color);
        renderVertex(buffer, quaternion, x, y, z, -1, -1, size, 0, 1, color);
    }

    @OnlyIn(Dist.CLIENT)
    private static void renderVertex(VertexConsumer buffer, Quaternionf quaternion, float x, float y, float z, float xOffset, float yOffset, float quadSize, float u, float v, int color) {
        // The corner offset of ±1 is rotated by the camera rotation so the quad faces the viewer,
        // then scaled by size and moved to the marker position.
        Vector3f vector3f = new Vector3f(xOffset, yOffset, 0).rotate(quaternion).mul(quadSize).add(x, y, z);
        // Full-bright light and no overlay keep the marker equally lit whatever the world
        // lighting.
        buffer.addVertex(vector3f.x(), vector3f.y(), vector3f.z()).setColor(color).setUv(u, v).setOverlay(OverlayTexture.NO_OVERLAY).setLight(LightTexture.FULL_BRIGHT).setNormal(1,1,1);
    }

    /**
     * Horizontal Euclidean distance that ignores height; a player at X 3, Z 4 against 0, 0 gives
     * 5.
     */
    public static double distanceXZ(Player player, double otherX, double otherZ) {
        double dx = player.getX() - otherX;
        double dz = player.getZ() - otherZ;
        return Math.sqrt(dx * dx + dz * dz);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public float renderStepWithMargin(GuiGraphics guiGraphics, float x, float y, int color, boolean shadow, int border, float scale) {
        guiGraphics.pose().pushPose();
        // The wrap width is measured in scaled units so lines fit the border once drawn; border 90
        // at scale 0.5 wraps at 180.
        int wrapWidth = (int) (border / scale);
        List<FormattedCharSequence> cachedPageComponents = Minecraft.getInstance().font.split(Component.translatable("step.witcherworld.structure_step", location.toShortString(), String.format("%.2f",distanceXZ(Minecraft.getInstance().player, location.getX(), location.getZ()))), wrapWidth);
        // At most border / 9 lines are drawn; border 90 allows 10.
        int maxLines = Math.min(border / 9, cachedPageComponents.size());
        guiGraphics.pose().scale(scale, scale, scale);
        // The pose is scaled, so y is converted into scaled units before drawing.
        y = y / scale;
        for (int i = 0; i < maxLines; i++) {
            FormattedCharSequence line = cachedPageComponents.get(i);
            // Moves to the line, draws at the origin, then undoes the move so each line starts
            // from the same base.
            guiGraphics.pose().translate((x / scale), y, 0);
            guiGraphics.drawString(Minecraft.getInstance().font, line, 0, 0, 0, false);
            guiGraphics.pose().translate(-(x / scale), -y, 0);
            // Each line advances y by 14 * scale in the scaled frame, and the returned y stays in
            // that frame.
            y += 14 * scale;
        }
        guiGraphics.pose().popPose();
        return y;
    }
}

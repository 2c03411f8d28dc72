/*
 * Runs client-side effects for the local player from game events. The render-stage handler draws a
 * marker for each pending structure step of the player's active quest. The player-tick handler
 * switches post-processing shaders on and off and spawns particles while senses are active.
 * renderOverlay and renderSenses draw full-screen textured quads for HUD layers. The three
 * last-tick flags and refreshShaders are static state shared across ticks, which turns per-tick
 * checks into one-time on and off transitions.
 */
package com.pelvitix.witcherworld.client;

import com.pelvitix.bjornlib.misc.client.particle.ParticleBuilder;
import com.pelvitix.bjornlib.quest.steps.QuestStep;
import com.pelvitix.bjornlib.quest.types.Quest;
import com.pelvitix.witcherworld.common.quest.StructureStep;
import com.pelvitix.witcherworld.core.WitcherTags;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.EffectRegistry;
import com.pelvitix.witcherworld.core.registry.ParticleRegistry;
import com.pelvitix.witcherworld.core.registry.QuestRegistry;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "witcherworld", value = Dist.CLIENT)
public class LevelEvent
{
    /**
     * Loaded as the game renderer's post effect when senses switch on, unless the CAT effect is
     * present.
     */
    public static final ResourceLocation SENSES_SHADER = ResourceLocation.fromNamespaceAndPath("witcherworld", "shaders/post/senses.json");
    public static final ResourceLocation SENSES_TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/overlay/senses.png");
    /**
     * Set when either effect switches off. At the end of that tick it shuts down the loaded post
     * effect and clears both last-tick flags, so any effect still active loads its shader again on
     * the next tick.
     */
    private static boolean refreshShaders = false;
    private static boolean senseActiveLastTick = false;
    private static boolean nightVisionActiveLastTick = false;
    /**
     * Read by renderBlocks and renderSenses; nothing in this class assigns it.
     */
    public static boolean sensesActive = false;

    @SubscribeEvent
    public static void onRenderWorldLastEvent(RenderLevelStageEvent event)
    {
        // The handler fires for every render stage, so it only draws once per frame, after
        // particles.
        if(RenderLevelStageEvent.Stage.AFTER_PARTICLES.equals(event.getStage()))
        {
            PoseStack poseStack = event.getPoseStack();
            // An attachment whose id is QuestRegistry.EMPTY counts as having no quest, the same as
            // null.
            Quest quest = Minecraft.getInstance().player.getData(AttachmentsRegistry.ACTIVE_QUEST);
            if(quest != null && !quest.id.equals(QuestRegistry.EMPTY))
            {
                List<QuestStep> steps = quest.getNextPendingSteps(Minecraft.getInstance().player);
                if(!steps.isEmpty())
                {
                    for(QuestStep step : steps)
                    {
                        // Steps whose location has the same short-string form as BlockPos.ZERO are
                        // skipped, so a step at the world origin gets no marker.
                        if (step instanceof StructureStep structureStep && !structureStep.getLocation().toShortString().equals(BlockPos.ZERO.toShortString()))
                        {
                            // Depth testing is turned off so the marker draws over terrain between
                            // the camera and the structure.
                            poseStack.pushPose();
                            RenderSystem.disableDepthTest();
                            // Switch to texture unit 2, then back to texture unit 0
                            RenderSystem.activeTexture(33986);
                            RenderSystem.activeTexture(33984);
                            StructureStep.renderIcon(quest, structureStep, Minecraft.getInstance().renderBuffers().bufferSource());
                            // Restores the depth mask and blending for the draws that follow.
                            RenderSystem.depthMask(true);
                            RenderSystem.disableBlend();
                            poseStack.popPose();
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void renderBlocks(PlayerTickEvent.Pre event)
    {
        // Server-side ticks of the same player are ignored; only the client holds this shader and
        // particle state.
        if(!event.getEntity().level().isClientSide)return;
        // Remote players tick on the client too; only the local player drives this state.
        if(event.getEntity() != Minecraft.getInstance().player)return;
        if(sensesActive)
        {
            // Rising edge: runs only on the first tick senses are seen on. If CAT is active the
            // flag is still set but no shader loads, and desaturate stays on screen.
            if(!senseActiveLastTick)
            {
                senseActiveLastTick = true;
                if(!event.getEntity().hasEffect(EffectRegistry.CAT))
                {
                    // tell queues the load on the client's main thread instead of running it
                    // inside the tick handler.
                    Minecraft.getInstance().tell(() -> Minecraft.getInstance().gameRenderer.loadEffect(SENSES_SHADER));
                }
            }
            // Particles pulse every 21 ticks. Each burst lasts 44 ticks, so about two bursts
            // overlap at any moment.
            if (Minecraft.getInstance().level.isClientSide && Minecraft.getInstance().player.tickCount % 21 == 0)
            {
                // Visits every position within 10 blocks on each axis, a 21×21×21 box of 9261
                // blocks, on each pulse.
                for(BlockPos blockpos : BlockPos.withinManhattan(Minecraft.getInstance().player.blockPosition(), 10, 10, 10))
                {
                    if(Minecraft.getInstance().level.getBlockState(blockpos).is(WitcherTags.SENSES))
                    {
                        int color = 7667714;
                        // Each matching block emits 10 particles from its centre, spread by a
                        // small random velocity.
                        ParticleBuilder.create((ParticleType) ParticleRegistry.SENSES_PARTICLE.get())
                                .randomVelocity(0.01D)
                                .setAlpha(100F).setScale(0.5F).setLifetime(44).setColor(color)
                                .repeat(event.getEntity().level(),
                                        blockpos.getX() + 0.5D,
                                        blockpos.getY() + 0.5D,
                                        blockpos.getZ() + 0.5D,  10);
                    }
                }

                // inflate(10) grows the player's box by 10 blocks on every side.
                for(LivingEntity entity : Minecraft.getInstance().level.getEntitiesOfClass(LivingEntity.class, Minecraft.getInstance().player.getBoundingBox().inflate(10)))
                {
                    if(entity == Minecraft.getInstance().player)continue;
                    // Entities hidden by the invisible flag or by the INVISIBILITY effect get no
                    // particles.
                    if(!entity.isInvisible() && !entity.getActiveEffectsMap().containsKey(MobEffects.INVISIBILITY))
                    {
                        int color = 7667714;
                        ParticleBuilder.create((ParticleType) ParticleRegistry.SENSES_PARTICLE.get())
                                .randomVelocity(0.01D)
                                .setAlpha(100F).setScale(0.5F).setLifetime(44).setColor(color)
                                .repeat(event.getEntity().level(),
                                        entity.blockPosition().getX() + 0.5D,
                                        entity.blockPosition().getY() + 0.5D,
                                        entity.blockPosition().getZ() + 0.5D, 10);
                    }
                }
            }
        }
        else if(senseActiveLastTick)
        {
            // Falling edge of senses. Shutdown goes through the shared refresh below rather than
            // happening here.
            senseActiveLastTick = false;
            refreshShaders = true;
        }
        if (event.getEntity().hasEffect(EffectRegistry.CAT))
        {
            // Rising edge of the CAT effect loads the desaturate post shader from the default
            // namespace.
            if(!nightVisionActiveLastTick)
            {
                nightVisionActiveLastTick = true;
                Minecraft.getInstance().tell(() -> Minecraft.getInstance().gameRenderer.loadEffect(ResourceLocation.withDefaultNamespace("shaders/post/desaturate.json")));
            }
        }
        else if(nightVisionActiveLastTick)
        {
            // CAT ended: the refresh below drops desaturate. If senses are still on, their shader
            // loads on the next tick.
            nightVisionActiveLastTick = false;
            refreshShaders = true;
        }
        if(refreshShaders)
        {
            // The effect is shut down through tell, after whatever loads are already queued, so a
            // load queued earlier in the same tick is removed too.
            Minecraft.getInstance().tell(() -> Minecraft.getInstance().gameRenderer.shutdownEffect());
            senseActiveLastTick = false;
            nightVisionActiveLastTick = false;
            refreshShaders = false;
        }
    }


    /**
     * Draws texture over the whole GUI-scaled screen. With fade-out, alpha is ticks/30, clamped
     * only at zero: 15 ticks gives 0.5, and 0 or less hides it.
     */
    public static void renderOverlay(GuiGraphics guiGraphics, ResourceLocation texture, int ticks, boolean withFadeOut)
    {
        PoseStack pose = guiGraphics.pose();
        float alpha = Math.max(0, (float)ticks/30f);
        pose.pushPose();
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderTexture(0, texture);
        RenderSystem.enableBlend();
        // Shader colour alpha multiplies the texture's own alpha for the quad.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, withFadeOut ? alpha : 1);
        Window window = Minecraft.getInstance().getWindow();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        Tesselator tessellator = Tesselator.getInstance();
        BufferBuilder buffer = tessellator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);

        // Corners go bottom-left, bottom-right, top-right, top-left, mapping the full texture once
        // across the screen at z -90.
        buffer.addVertex(0, window.getGuiScaledHeight(), -90f).setUv(0f, 1f);
        buffer.addVertex(window.getGuiScaledWidth(), window.getGuiScaledHeight(), -90f).setUv(1f, 1f);
        buffer.addVertex(window.getGuiScaledWidth(), 0, -90f).setUv(1f, 0f);
        buffer.addVertex(0, 0, -90f).setUv(0f, 0f);
        BufferUploader.drawWithShader(Objects.requireNonNull(buffer.build()));

        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();

        pose.popPose();
        // Resets the shader colour so the fade does not tint later GUI draws.
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    /**
     * Draws the senses texture over the full screen, only while sensesActive is set. Unlike
     * renderOverlay, it does not pick a shader.
     */
    public static void renderSenses(GuiGraphics guiGraphics)
    {
        if(!sensesActive) return;

        PoseStack pose = guiGraphics.pose();

        RenderSystem.setShaderTexture(0, SENSES_TEXTURE);
        RenderSystem.enableBlend();
        // Colour blends by source alpha. The written alpha takes the source alpha unchanged,
        // because its factors are ONE and ZERO.
        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        RenderSystem.clearColor(1f, 1f, 1f, 1f);

        Window window = Minecraft.getInstance().getWindow();

        pose.pushPose();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);
        Tesselator tessellator = Tesselator.getInstance();
        BufferBuilder buffer = tessellator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);

        buffer.addVertex(0, window.getGuiScaledHeight(), -90f).setUv(0f, 1f);
        buffer.addVertex(window.getGuiScaledWidth(), window.getGuiScaledHeight(), -90f).setUv(1f, 1f);
        buffer.addVertex(window.getGuiScaledWidth(), 0, -90f).setUv(1f, 0f);
        buffer.addVertex(0, 0, -90f).setUv(0f, 0f);
        BufferUploader.drawWithShader(Objects.requireNonNull(buffer.build()));

        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        pose.popPose();
        RenderSystem.clearColor(1f, 1f, 1f, 1f);
        RenderSystem.disableBlend();
    }
}

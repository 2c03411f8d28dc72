/*
 * Client-side NeoForge event handlers and render registration for the witcherworld mod. Static
 * state links tick handlers to render handlers: player ticks count down castSignTimer and move
 * currentFogProgress, and the hand, fog and camera handlers read those values on later frames.
 * computeCameraAngles counts stunTicks down once per frame. Name-tag and level-stage hooks draw
 * extra icons and bard ability areas. The registration methods for block entity renderers, item
 * renderers and item properties carry no @SubscribeEvent, so they only act when called.
 */
package com.pelvitix.witcherworld.core;

import com.pelvitix.bjornlib.ability.AbilityType;
import com.pelvitix.witcherworld.client.AardManager;
import com.pelvitix.witcherworld.client.LevelIconRenderer;
import com.pelvitix.witcherworld.client.WitcherMainMenu;
import com.pelvitix.witcherworld.client.layer.BardEffectAreaLayer;
import com.pelvitix.witcherworld.client.renderer.ConnectorRender;
import com.pelvitix.witcherworld.client.renderer.RenderPedestal;
import com.pelvitix.witcherworld.client.renderer.WitcherSpawnerRender;
import com.pelvitix.witcherworld.client.renderer.block.DeerPostBERenderer;
import com.pelvitix.witcherworld.client.renderer.block.HangedBodyBERenderer;
import com.pelvitix.witcherworld.client.renderer.block.PostBERenderer;
import com.pelvitix.witcherworld.client.renderer.block.StoneChestBERenderer;
import com.pelvitix.witcherworld.client.renderer.item.DeerPostlItemRenderer;
import com.pelvitix.witcherworld.client.renderer.item.HangedBodyItemRenderer;
import com.pelvitix.witcherworld.client.renderer.item.StoneChestItemRenderer;
import com.pelvitix.witcherworld.client.renderer.item.WitcherSwordItemRenderer;
import com.pelvitix.witcherworld.common.attachments.PlayerClassAttachment;
import com.pelvitix.witcherworld.common.classes.BardClass;
import com.pelvitix.witcherworld.common.entity.mobs.foglet.FogletEntity;
import com.pelvitix.witcherworld.common.item.ShackleItem;
import com.pelvitix.witcherworld.common.item.WitcherOils;
import com.pelvitix.witcherworld.common.item.sword.witcher.WitcherSword;
import com.pelvitix.witcherworld.common.skills.AreaVisibleAbility;
import com.pelvitix.witcherworld.core.classes.AbstractPlayerClass;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;
import com.pelvitix.witcherworld.core.registry.BlockEntityRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.pelvitix.witcherworld.core.registry.WeaponRegistry;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.util.Set;
import java.util.stream.Collectors;

import mod.azure.azurelib.common.render.item.AzItemRendererRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderHandEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.client.event.RenderNameTagEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.joml.Matrix4f;

/**
 * Registered on the mod's event bus for the client dist only, so every handler below runs with a
 * client Minecraft instance available.
 */
@EventBusSubscriber(modid = "witcherworld", value = Dist.CLIENT)
public class ClientEvents {
    /**
     * Frames of camera roll still to apply. -1 means none, and any value N >= 0 gives N + 1 rolled
     * frames.
     */
    public static int stunTicks = -1;

    /**
     * Returns the client's current level, which is null while no world is loaded.
     */
    public static Level getLevel() {
        return Minecraft.getInstance().level;
    }

    /**
     * Applies the stun wobble. stunTicks drops once per camera-angle computation, which happens
     * per rendered frame, not per game tick, so the effect's length depends on frame rate.
     */
    @SubscribeEvent
    public static void computeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
        Entity player = Minecraft.getInstance().getCameraEntity();

        double partialTick = event.getPartialTick();

        if (stunTicks > -1) {
            // Roll in degrees swings between -2 and 2 on a sine of the camera entity's tick count
            // plus the partial tick. For example, (tickCount + partialTick) = 5 gives sin(1.5) *
            // 2, about 1.99.
            event.setRoll((float) (Math.sin((player.tickCount + partialTick) * 0.3f) * 2));
            // Starting from 2, the frames see 2, 1 and 0, and the wobble stops once the value
            // reaches -1.
            stunTicks--;
        }
    }

    /**
     * Swaps the vanilla title screen for the mod's own main menu whenever one is about to open.
     */
    @SubscribeEvent
    @OnlyIn(Dist.CLIENT)
    public static void onScreenOpened(ScreenEvent.Opening event) {
        // The second test keeps a WitcherMainMenu that is itself a TitleScreen from being replaced
        // again when it opens.
        if (event.getScreen() instanceof TitleScreen && !(event.getScreen() instanceof WitcherMainMenu)) {
            event.setNewScreen(new WitcherMainMenu());
        }

    }


    /**
     * Binds each mod block entity type to its renderer factory. The deer post, hanged body and
     * stone chest renderers ignore the provider context and use no-argument constructors.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerRender() {
        BlockEntityRenderers.register(BlockEntityRegistry.WITCHER_SPAWNER.get(), WitcherSpawnerRender::new);
        BlockEntityRenderers.register(BlockEntityRegistry.POST.get(), PostBERenderer::new);
        BlockEntityRenderers.register(BlockEntityRegistry.PEDESTAL.get(), RenderPedestal::new);
        BlockEntityRenderers.register(BlockEntityRegistry.DEER_POST.get(), (context) -> new DeerPostBERenderer());
        BlockEntityRenderers.register(BlockEntityRegistry.HANGED_BODY.get(), (context) -> new HangedBodyBERenderer());
        BlockEntityRenderers.register(BlockEntityRegistry.STONE_CHEST.get(), (context) -> new StoneChestBERenderer());
        BlockEntityRenderers.register(BlockEntityRegistry.CONNECTOR.get(), ConnectorRender::new);
    }

    /**
     * Runs for each name tag about to be drawn. It hides tags of invisible living entities and
     * draws the Aard/stun icon and the level icon above the entity.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onRenderAardEffect(RenderNameTagEvent event) {
        if (event.getEntity() instanceof LivingEntity livingEntity) {

            // Setting FALSE here also stops the level icon below, because that check needs
            // canRender to be TRUE or DEFAULT.
            if (event.getEntity().isInvisible()) {
                event.setCanRender(TriState.FALSE);
            }
            // Because && binds tighter than ||, this reads as (on Aard or stunned) and alive. The
            // icon is drawn even for invisible entities, since invisibility is not checked here.
            if (livingEntity.getPersistentData().getBoolean("witcher_onAard") && !livingEntity.isDeadOrDying() || livingEntity.getPersistentData().getBoolean("witcher_stunned") && !livingEntity.isDeadOrDying()) {
                AardManager.renderIconAboveEntity(event.getEntity(), event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
            }
            // The level icon appears when rendering is forced on, or left at default and the
            // entity either always shows its name or has a custom name and is under the crosshair.
            if (event.canRender().isTrue() || event.canRender().isDefault() && (event.getEntity().shouldShowName() || event.getEntity().hasCustomName() && event.getEntity() == Minecraft.getInstance().getEntityRenderDispatcher().crosshairPickEntity)) {
                LevelIconRenderer.renderIconAboveEntity(livingEntity, event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());

            }
        }
    }

    /**
     * Ticks left in the sign-cast animation. PlayerTick lowers it by one per client tick and
     * freezes movement above 30, and CastSignRender draws the sign while it lies strictly between
     * 10 and 44.
     */
    public static int castSignTimer = 0;
    /**
     * Base id of the sign being cast. It must be non-null whenever castSignTimer is in the drawing
     * window, because its namespace and path build the texture id.
     */
    public static ResourceLocation castSignIcon;

    /**
     * Fires once per hand. Wearing a ShackleItem in the chest slot cancels rendering of both
     * hands, and otherwise the sign icon is drawn only on the off-hand pass.
     */
    @SubscribeEvent
    public static void CastSignRender(RenderHandEvent event) {
        if (Minecraft.getInstance().player.getItemBySlot(EquipmentSlot.CHEST).getItem() instanceof ShackleItem) {
            event.setCanceled(true);
        } else {
            // Example: with castSignTimer set to 50, it falls to 49 on the next tick, and the sign
            // shows from 43 down to 11, which is 33 ticks.
            if (castSignTimer > 10 && castSignTimer < 44 && event.getHand() == InteractionHand.OFF_HAND) {
                event.getPoseStack().pushPose();
                // The 180 degree Y turn together with the negative X and Y scale flips the axes so
                // that one unit is 1/40 of a block. The 16 by 16 quad then spans 0.4 blocks.
                event.getPoseStack().mulPose(Axis.YP.rotationDegrees(180.0F));

                event.getPoseStack().scale(-0.025f, -0.025f, 0.025f);

                final float offsetX = -0.4F * Mth.sin(Mth.sqrt(0) * (float) Math.PI);
                final float offsetY = 0.2F * Mth.sin(Mth.sqrt(0) * ((float) Math.PI * 2F));
                final float offsetZ = -0.2F * Mth.sin(0);
                final int side = 1;

                event.getPoseStack().translate(side * offsetX, offsetY, offsetZ);
                PlayerClassAttachment data = Minecraft.getInstance().player.getData(AttachmentsRegistry.PLAYER_CLASS);
                // Texture id is the icon's namespace with "textures/icon/" + path + "_cast.png".
                // For example, witcherworld:aard becomes witcherworld:textures/icon/aard_cast.png.
                // The quad's X is -50 for a right main arm and 34 for a left one, so it sits on
                // the off-hand side.
                renderSign(ResourceLocation.fromNamespaceAndPath(castSignIcon.getNamespace(), "textures/icon/" + castSignIcon.getPath() + "_cast.png"), event.getPoseStack(), Minecraft.getInstance().player.getMainArm() == HumanoidArm.RIGHT ? -50.0F : 34.0F, 0, 16, 16, 0, 1, 0, 1f, 1f);
                event.getPoseStack().popPose();
            }
        }
    }

    /**
     * Fog strength from 0 (none) to 1 (full). onPlayerTick changes it by FOG_TRANSITION_SPEED per
     * tick, so a full fade in or out takes 20 ticks.
     */
    private static float currentFogProgress = 0.0f;
    /**
     * Step added to or taken from currentFogProgress each client tick.
     */
    private static final float FOG_TRANSITION_SPEED = 0.05f;
    /**
     * Only the local player on the client side moves the fog state, so other players' ticks never
     * change it.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();

        // The search box is the player's bounding box grown by 50 blocks on each horizontal side
        // and 10 vertically. A single FogletEntity inside it is enough.
        if (player.level().isClientSide && player == Minecraft.getInstance().player) {
            // Check if FogletEntity is nearby
            if (!player.level()
                    .getEntitiesOfClass(FogletEntity.class, player.getBoundingBox().inflate(50.0, 10.0, 50.0)).isEmpty()) {
                // Foglet nearby: increase progress
                currentFogProgress = Mth.clamp(currentFogProgress + FOG_TRANSITION_SPEED, 0.0f, 1.0f);
            } else {
                // Foglet not nearby: decrease progress
                currentFogProgress = Mth.clamp(currentFogProgress - FOG_TRANSITION_SPEED, 0.0f, 1.0f);
            }
        }
    }

    /**
     * Replaces the vanilla fog distances while currentFogProgress is above zero, blending from 50
     * blocks toward near 0.5 and far 30.
     */
    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void renderFog(ViewportEvent.RenderFog event) {
        // Only apply fog effect if the progress is above 0 (for the fade in/out)
        if (currentFogProgress > 0.0f) {
            // NeoForge applies the near and far values set on this event only when it is
            // cancelled.
            event.setCanceled(true); // Cancel default fog rendering

            // Interpolate between normal fog and custom fog based on fog progress
            float baseNear = 0.5f;
            float baseFar = 30.0f;

            // Mth.lerp(t, a, b) is a + t * (b - a). At progress 0.5, near = 50 + 0.5 * (0.5 - 50)
            // = 25.25 and far = 50 + 0.5 * (30 - 50) = 40.
            float interpolatedNear = Mth.lerp(currentFogProgress, 50, baseNear);
            float interpolatedFar = Mth.lerp(currentFogProgress, 50, baseFar);

            // Set fog colors and parameters
                FogRenderer.setupColor(event.getCamera(), (float) event.getPartialTick(), Minecraft.getInstance().level, Minecraft.getInstance().options.getEffectiveRenderDistance(), Minecraft.getInstance().gameRenderer.getDarkenWorldAmount((float) event.getPartialTick()));
                event.setNearPlaneDistance(interpolatedNear);
                event.setFarPlaneDistance(interpolatedFar);

        }
    }


    /**
     * After entities are drawn, outlines the active area ability of every player in the client
     * level whose active class is BardClass. The shape comes from the ability's area config.
     */
    @SubscribeEvent
    public static void renderLevel(RenderLevelStageEvent event) {
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            // Partial tick used both to place each player between last and current tick positions
            // and by the shape renderers.
            float partialTicks = event.getPartialTick().getGameTimeDeltaPartialTick(false);
            double cameraX = event.getCamera().getPosition().x;
            double cameraY = event.getCamera().getPosition().y;
            double cameraZ = event.getCamera().getPosition().z;

            // players() is read per frame, so remote bards are drawn too, as long as their
            // attachment data is present on this client.
            if (Minecraft.getInstance().level != null && Minecraft.getInstance().level.players() != null) {
                Minecraft.getInstance().level.players().forEach(player -> {
                    if (player == null) return;

                    PlayerClassAttachment data = player.getData(AttachmentsRegistry.PLAYER_CLASS);
                    if (data == null) return;

                    AbstractPlayerClass activeClass = data.getActiveClass();
                    // Each early return skips only this player. The shape is drawn only for a bard
                    // with an AreaVisibleAbility selected that reports itself active.
                    if (!(activeClass instanceof BardClass bardClass)) return;

                    AbilityType ability = data.getSelectedAbility();
                    if (!(ability instanceof AreaVisibleAbility areaAbility)) return;

                    if (!areaAbility.isActive(player)) return;

                    // Calculate player's render position with interpolation
                    double x = player.xo + (player.getX() - player.xo) * partialTicks;
                    // Same blend as x. For example, yo = 64, getY() = 65 and partialTicks = 0.25
                    // give y = 64.25.
                    double y = player.yo + (player.getY() - player.yo) * partialTicks;
                    double z = player.zo + (player.getZ() - player.zo) * partialTicks;

                    // Positions are taken relative to the camera because the pose stack at this
                    // stage is camera-relative.
                    double renderX = x - cameraX;
                    double renderY = y - cameraY;
                    double renderZ = z - cameraZ;

                    // Render the area visualization
                    event.getPoseStack().pushPose();
                    // The area is fetched per player and per frame, so config changes show up on
                    // the next frame.
                    AreaVisibleAbility.Area area = areaAbility.getArea(player);


                    // First apply the position transformation
                    event.getPoseStack().translate(renderX, renderY, renderZ);

                    // Then render the shape matching the area config
                    AreaVisibleAbility.Config config = area.config();
                    // Circular areas use a range, rectangular ones length and width, and conical
                    // ones length and angle. A config of any other type draws nothing.
                    if (config instanceof AreaVisibleAbility.CircularConfig circular) {
                        BardEffectAreaLayer.renderCircle(event.getPoseStack(), circular.range(), circular.color(), partialTicks);
                    } else if (area.config() instanceof AreaVisibleAbility.RectangularConfig rectangular) {
                        BardEffectAreaLayer.renderRectangle(event.getPoseStack(), rectangular.length(), rectangular.width(), rectangular.color(), partialTicks, player);
                    }else if (area.config() instanceof AreaVisibleAbility.ConicalConfig cone) {
                        BardEffectAreaLayer.renderCone(event.getPoseStack(), cone.length(),cone.angle(), cone.color(), partialTicks, player);
                    }

                    // The pop undoes this player's translation so the next player starts from the
                    // camera origin.
                    event.getPoseStack().popPose();
                });
            }
        }
    }

    /**
     * Runs before the local player's tick. It lowers castSignTimer toward zero and keeps the
     * player still during the early part of a cast.
     */
    @SubscribeEvent
    public static void PlayerTick(PlayerTickEvent.Pre event) {
        if (event.getEntity().level().isClientSide && event.getEntity() == Minecraft.getInstance().player) {
            // The timer stops at 0 and never goes negative.
            if (castSignTimer > 0)
                castSignTimer--;

            // The check runs after the decrement. A timer set to 50 freezes movement on the ticks
            // where it reads 49 through 31, which is 19 ticks.
            if (castSignTimer > 30) {
                Minecraft.getInstance().player.setDeltaMovement(Vec3.ZERO);
            }
        }
    }

    /**
     * Draws one textured quad directly with the position-texture-color shader at depth 60 in the
     * current pose. u0..u1 and v0..v1 pick the texture region and alpha scales opacity.
     */
    private static void renderSign(ResourceLocation icon, PoseStack poseStack, float x, float y, int w, int h, float u0, float u1, float v0, float v1, float alpha) {
        Matrix4f matrix4f = poseStack.last().pose();
        // Turning off blur and mipmapping keeps the pixel-art icon sharp when scaled.
        Minecraft.getInstance().getTextureManager().getTexture(icon).setFilter(false, false);
        RenderSystem.setShaderTexture(0, icon);
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::getPositionTexColorShader);
        // Vertices go bottom-left, bottom-right, top-right, top-left, with v1 on the y + h edge,
        // so v0 maps to the top.
        BufferBuilder bufferbuilder = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX_COLOR);
        bufferbuilder.addVertex(matrix4f, x, y + h, 60).setUv(u0, v1).setColor(1, 1, 1, alpha);
        bufferbuilder.addVertex(matrix4f, x + w, y + h, 60).setUv(u1, v1).setColor(1, 1, 1, alpha);
        bufferbuilder.addVertex(matrix4f, x + w, y, 60).setUv(u1, v0).setColor(1, 1, 1, alpha);
        bufferbuilder.addVertex(matrix4f, x, y, 60).setUv(u0, v0).setColor(1, 1, 1, alpha);
        MeshData meshdata = bufferbuilder.build();
        // build() can return null when no vertices were added, so drawing only happens when a mesh
        // exists.
        if (meshdata != null) {
            BufferUploader.drawWithShader(meshdata);
        }
    }

    /**
     * Registers AzureLib item renderers for the three block items and for every WitcherSword among
     * WeaponRegistry.weaponItems.
     */
    public static void registerItemRenderer() {
        AzItemRendererRegistry.register(HangedBodyItemRenderer::new, ItemRegistry.HANGED_BODY_ITEM.get());
        AzItemRendererRegistry.register(DeerPostlItemRenderer::new, ItemRegistry.DEER_POST_ITEM.get());
        AzItemRendererRegistry.register(StoneChestItemRenderer::new, ItemRegistry.STONE_CHEST_ITEM.get());
        // Collecting into a Set drops duplicate entries, so each sword item is registered once
        // with its own renderer factory.
        Set<Item> witcherSwords = WeaponRegistry.weaponItems.stream()
                .filter(item -> item instanceof WitcherSword)
                .collect(Collectors.toSet());
        for(Item item : witcherSwords) {
            AzItemRendererRegistry.register(WitcherSwordItemRenderer::new, item);
        }
    }

    /**
     * Registers the model predicates that resource packs use to switch item textures, such as jar
     * contents, potion and oil uses, and bow draw.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerItemProperties() {
        // has_beer is 1 only when the BEER component is present and true, and 0 otherwise.
        ItemProperties.register(ItemRegistry.BEER_JAR.get(), ResourceLocation.fromNamespaceAndPath("witcherworld", "has_beer"), (item, level, entity, i) -> hasBeer(item));

        // Each potion's count predicate is 1 while uses stay above 0 or when the component is
        // missing, and 0 when uses are 0 or below.
        ItemProperties.register(ItemRegistry.BASIC_SWALLOW_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.ENHANCED_SWALLOW_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.SUPERIOR_SWALLOW_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.BASIC_TAWNY_OWL_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.ENHANCED_TAWNY_OWL_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.SUPERIOR_TAWNY_OWL_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.BASIC_CAT_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.ENHANCED_CAT_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.SUPERIOR_CAT_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.BASIC_FULL_MOON_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.ENHANCED_FULL_MOON_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.SUPERIOR_FULL_MOON_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.BASIC_BLACK_BLOOD_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.ENHANCED_BLACK_BLOOD_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.SUPERIOR_BLACK_BLOOD_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.BASIC_PETRIS_PHILTER_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.ENHANCED_PETRIS_PHILTER_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.SUPERIOR_PETRIS_PHILTER_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.BASIC_WHITE_HONEY_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.ENHANCED_WHITE_HONEY_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        ItemProperties.register(ItemRegistry.SUPERIOR_WHITE_HONEY_POTION.get(),
                ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                (item, level, entity, i) -> isPotionEmpty(item));

        // Loops over every Oils constant, so any added oil gets the same count predicate with no
        // further change here.
        for(WitcherOils.Oils oil : WitcherOils.Oils.values()){
           ItemProperties.register(oil.asItem(),
                   ResourceLocation.fromNamespaceAndPath("witcherworld", "count"),
                   (item, level, entity, i) -> isOilEmpty(item));
        }

        // pull is (use duration - remaining ticks) / 50. For example, 25 ticks drawn gives 0.5 and
        // 50 gives 1.0, and the value keeps growing past 1.0 while the draw continues.
        ItemProperties.register(ItemRegistry.LONGBOW.get(),
                ResourceLocation.withDefaultNamespace("pull"),
                (itemStack, clientWorld, livingEntity, itemEntityId) -> {
                    if (livingEntity == null) {
                        return 0.0F;
                    }
                    else {
                        // The != compares object identity, so only the exact stack being used
                        // reports a pull, and any other copy reads 0.
                        return livingEntity.getUseItem() != itemStack
                                ? 0.0F
                                : (float) (itemStack.getUseDuration(livingEntity) - livingEntity.getUseItemRemainingTicks()) / 50.0F;
                    }
                });

        // pulling is 1 only while the holder is using this exact stack, and 0 when there is no
        // holder.
        ItemProperties.register(ItemRegistry.LONGBOW.get(),
                ResourceLocation.withDefaultNamespace("pulling"),
                (itemStack, clientWorld, livingEntity, itemEntityId) -> {
                    return livingEntity != null && livingEntity.isUsingItem()
                            && livingEntity.getUseItem() == itemStack ? 1.0F : 0.0F;
                });

    }

    /**
     * Returns 1 when POTION_DATA is absent or its uses exceed 0, and 0 when uses are 0 or fewer.
     */
    private static int isPotionEmpty(ItemStack itemStack) {
        if (itemStack.has(DataComponentRegistry.POTION_DATA)) {
            return itemStack.get(DataComponentRegistry.POTION_DATA).uses() > 0 ? 1 : 0;
        }
        return 1;
    }
    /**
     * Returns 0 for a stack without the BEER component, and otherwise 1 or 0 from its boolean
     * value.
     */
    private static int hasBeer(ItemStack itemStack) {
        if (itemStack.has(DataComponentRegistry.BEER)) {
            return itemStack.get(DataComponentRegistry.BEER) ? 1 : 0;
        }
        return 0;
    }

    /**
     * Same rule as isPotionEmpty, applied to OIL_DATA: 1 when the component is missing or uses
     * exceed 0, and 0 otherwise.
     */
    private static int isOilEmpty(ItemStack itemStack) {
        if (itemStack.has(DataComponentRegistry.OIL_DATA)) {
            return itemStack.get(DataComponentRegistry.OIL_DATA).uses() > 0 ? 1 : 0;
        }
        return 1;
    }
}

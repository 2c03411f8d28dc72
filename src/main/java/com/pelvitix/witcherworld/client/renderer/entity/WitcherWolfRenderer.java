/*
 * Renders the witcher wolf with a shared model, a texture chosen per entity, and an item layer
 * that lets the wolf carry its main-hand item in its jaw. The same per-entity texture feeds both
 * the texture lookup and the translucent render type, so changing what getResourceLocation returns
 * changes both. While the wolf eats, the jaw layer also spawns item particles at the mouth.
 */
package com.pelvitix.witcherworld.client.renderer.entity;

import com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.WitcherWolf;
import com.pelvitix.witcherworld.common.entity.mobs.witcherwolf.WitcherWolfEntityAnimator;
import com.mojang.math.Axis;

import java.util.UUID;
import java.util.function.Function;

import mod.azure.azurelib.common.model.AzBone;
import mod.azure.azurelib.common.render.AzRendererPipelineContext;
import mod.azure.azurelib.common.render.entity.AzEntityRenderer;
import mod.azure.azurelib.common.render.entity.AzEntityRendererConfig;
import mod.azure.azurelib.common.render.layer.AzBlockAndItemLayer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class WitcherWolfRenderer extends AzEntityRenderer<WitcherWolf> {

    private static final ResourceLocation GEO = ResourceLocation.fromNamespaceAndPath("witcherworld",
            "geo/entity/witcher_wolf.geo.json");

    public WitcherWolfRenderer(EntityRendererProvider.Context renderManager) {
        super(AzEntityRendererConfig
                .builder((Function<WitcherWolf, ResourceLocation>)(witcherWolf -> GEO),
                        (Function<WitcherWolf, ResourceLocation>)(witcherWolf -> witcherWolf.getResourceLocation()))
                .setAnimatorProvider(WitcherWolfEntityAnimator::new)
                .addRenderLayer(new AzBlockAndItemLayer<UUID, WitcherWolf>() {

                    @Override
                    public ItemStack itemStackForBone(AzBone bone, WitcherWolf animatable) {
                        // Only the lowerjaw bone shows the main-hand item, and only while the wolf
                        // has no owner. Once an owner UUID is set, the bone falls back to the
                        // layer's default stack.
                        if (bone.getName().equals("lowerjaw") && animatable.getOwnerUUID() == null)
                            return animatable.getMainHandItem();
                        else
                            return super.itemStackForBone(bone, animatable);
                    }

                    @Override
                    protected void renderItemForBone(AzRendererPipelineContext<UUID, WitcherWolf> context, AzBone bone,
                                                     ItemStack itemStack, WitcherWolf animatable) {
                        // Eating particles from the mouth
                        if (bone.getName().equals("lowerjaw") && animatable.isEatingFood()) {
                            final var rand = animatable.getRandom();
                            // World-space position of the jaw bone, so particles start at the
                            // mouth wherever the animation has moved it.
                            final var mouthPos = bone.getWorldPosition();
                            final var itemParticleOption = new ItemParticleOption(ParticleTypes.ITEM,
                                    animatable.getMainHandItem());
                            // Because this runs during rendering, particles come only from frames
                            // drawn on ticks divisible by 5, e.g. ticks 0, 5 and 10.
                            if (animatable.tickCount % 5 == 0) {
                                // Each horizontal speed is (nextDouble - 0.5) / 10, which lies in
                                // [-0.05, 0.05). A roll of 0.8 gives 0.03. The vertical speed is
                                // zero.
                                animatable.getCommandSenderWorld().addParticle(itemParticleOption, mouthPos.x(), mouthPos.y(),
                                        mouthPos.z(), (rand.nextDouble() - 0.5) / 10, 0, (rand.nextDouble() - 0.5) / 10);
                            }
                        }

                        // This runs for every bone the layer draws, not only the jaw. The item is
                        // turned 90 degrees about X, then scaled to 0.7 with Z mirrored, before
                        // the default item rendering.
                        context.poseStack().mulPose(Axis.XP.rotationDegrees(90f));

                        context.poseStack().scale(0.7f, 0.7f, -0.7f);

                        super.renderItemForBone(context, bone, itemStack, animatable);
                    }

                })
                .setRenderType((Function<WitcherWolf, RenderType>) (witcherWolf -> RenderType.entityTranslucent(witcherWolf.getResourceLocation())))
                .build(),
                renderManager);
    }
}

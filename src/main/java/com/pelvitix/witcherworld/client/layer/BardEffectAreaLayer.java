/*
 * Draws flat, outline-style area markers on the client: a ring, a rectangle and a cone-shaped
 * sector, plus a player render layer built on the cape layer. Each static helper works in
 * immediate mode. It takes the caller's PoseStack top pose as its transform and sets global
 * RenderSystem state (blending on, culling off, depth test on, the position-color-texture-lightmap
 * shader and one texture). It then fills a QUADS buffer from the shared Tesselator, draws it at
 * once, and re-enables culling and disables blending. The rectangle and cone helpers first turn
 * the pose by the player's interpolated yaw so the shape follows the player's facing. Only the
 * cone helper turns it back before returning.
 */
package com.pelvitix.witcherworld.client.layer;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import java.util.Objects;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.CapeLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Marked client-only, so this type exists only on the client distribution. It extends CapeLayer so
 * it can sit in a player renderer's layer list.
 */
@OnlyIn(Dist.CLIENT)
public class BardEffectAreaLayer<T extends Player, M extends PlayerModel<T>> extends CapeLayer {

    /**
     * The parent must be a renderer for client players with a PlayerModel; CapeLayer keeps it as
     * the layer's parent renderer.
     */
    public BardEffectAreaLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        super(renderer);
    }

    /**
     * Overrides CapeLayer's render without calling super, so the inherited cape drawing never runs
     * through this layer; for invisible players it returns before doing anything.
     */
    @Override
    public void render(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, AbstractClientPlayer player, float limbAngle, float horizontalSpeed, float partialTicks, float bobProgress, float headYaw, float headPitch) {
        if (player.isInvisible()) {
            return;
        }


    }

    /**
     * Draws a thin vertical band of 100 quads around the origin of the caller's current pose, at
     * the given radius in that pose's units, tinted with the RGB part of color. The band is
     * centred on the origin's height. Render state changed here stays changed except for culling
     * and blending, which are restored at the end.
     */
    public static void renderCircle(PoseStack poseStack, float radius, int color, float partialTicks) {
        PoseStack.Pose pose = poseStack.last();
        // Every vertex below is multiplied by this matrix, so the ring moves, turns and scales
        // with whatever the caller pushed onto the stack before the call.
        Matrix4f matrix = pose.pose();
        // Each segment spans 360 / 100 = 3.6 degrees; more segments give a smoother ring at the
        // cost of four more vertices each.
        int vertices = 100;
        // Split evenly around the origin below, so the band runs from y -0.025 to y 0.025.
        float height = 0.05F;  // Altura do círculo em blocos.
        // Each channel is shifted out of the packed ARGB int and scaled to 0..1; for 0xFF3366CC
        // that gives r 0.2, g 0.4, b 0.8. The alpha byte of color is not read here.
        float r = FastColor.ARGB32.red(color) / 255.0F;
        float g = FastColor.ARGB32.green(color) / 255.0F;
        float b = FastColor.ARGB32.blue(color) / 255.0F;
        float alpha = 1.0F;  // Opacidade total.
        // Passed as both lightmap coordinates below; 240 is 15 shifted left by 4, the top light
        // level in the packed lightmap format.
        int light = 240;  // Luz total.
        int overlay = OverlayTexture.NO_OVERLAY;  // Sem overlay.

        // Habilita o modo de blending (mistura de cores) para permitir transparência, essencial para o alpha.
        RenderSystem.enableBlend();
        RenderSystem.disableCull();  // Desabilita o culling para garantir que ambas as faces do anel sejam visíveis.
        // Standard source-alpha over one-minus-source-alpha blending; with vertex alpha fixed at
        // 1, transparency comes only from the texture's own alpha.
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();  // Habilita o teste de profundidade para garantir ordenação adequada de renderização.

        // Ativa o shader correto e configura a textura.
        RenderSystem.setShader(GameRenderer::getPositionColorTexLightmapShader);
        // Bound to texture unit 0, which this shader samples with the per-vertex UVs set below.
        RenderSystem.setShaderTexture(0, ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/icon/bard/notes/bard_area.png"));

        Tesselator tessellator = Tesselator.getInstance();
        // In QUADS mode every group of four vertices forms one quad, so each group below must walk
        // around its quad's corners in order.
        BufferBuilder buffer = tessellator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR_TEX_LIGHTMAP);

        // Renderiza o círculo como uma faixa vertical fina.
        for (int i = 0; i < vertices; i++) {
            // For radius 4, segment 0 runs from angle 0 to 0.0628 rad, i.e. from (4, 0) to about
            // (3.992, 0.251) in x/z. Segment 99 ends at 2π, back at (4, 0), which closes the ring.
            double angle1 = 2.0 * Math.PI * i / vertices;
            double angle2 = 2.0 * Math.PI * (i + 1) / vertices;

            // Coordenadas x e z para os dois pontos na base
            float x1 = (float) (radius * Math.cos(angle1));
            float z1 = (float) (radius * Math.sin(angle1));
            float x2 = (float) (radius * Math.cos(angle2));
            float z2 = (float) (radius * Math.sin(angle2));

            // Bordas superior e inferior da faixa, centradas na origem
            float yTop = height / 2;  // Parte superior
            float yBottom = -height / 2;  // Parte inferior

            // Adiciona o quad lateral deste segmento do anel.
            buffer.addVertex(matrix, x1, yBottom, z1).setColor(r, g, b, alpha).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(0.0F, 0.0F, 1.0F);
            buffer.addVertex(matrix, x2, yBottom, z2).setColor(r, g, b, alpha).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(0.0F, 0.0F, 1.0F);
            buffer.addVertex(matrix, x2, yTop, z2).setColor(r, g, b, alpha).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(0.0F, 0.0F, 1.0F);
            buffer.addVertex(matrix, x1, yTop, z1).setColor(r, g, b, alpha).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(0.0F, 0.0F, 1.0F);
        }

        // build() returns null for a buffer with no vertices, which requireNonNull would turn into
        // an exception; with 100 segments there are always 400 vertices.
        BufferUploader.drawWithShader(Objects.requireNonNull(buffer.build()));  // Desenha o círculo 3D.
        // Restaura o estado de renderização para evitar conflitos futuros.
        RenderSystem.enableCull();  // Reabilita a remoção de faces ocultas (culling).
        RenderSystem.disableBlend();  // Desabilita o modo de blending.
    }



    /**
     * Draws the outline of a width × length rectangle just above the pose origin. It is centred on
     * x and runs from z 0 to z length, after the pose is turned to the player's interpolated yaw.
     * Each of the four border strips is 0.05 wide and 0.05 tall and is built from a bottom, a top
     * and an outer side quad; the inside of the rectangle is not filled. The yaw rotation is
     * applied to the caller's top pose and is still there when the method returns.
     */
    public static void renderRectangle(PoseStack poseStack, float length, float width, int color, float partialTicks, Player player) {
        PoseStack.Pose pose = poseStack.last();
        // Read before the rotation below and read again afterwards, so the vertices use the
        // rotated transform.
        Matrix4f matrix = pose.pose();

        // Aplica a rotação do jogador para que o retângulo acompanhe a direção dele.
        float interpolatedYaw = Mth.lerp(partialTicks, player.yRotO, player.getYRot());
        // The rotation stays on the caller's top pose after return, so code that keeps using the
        // stack sees it turned unless it pushed before the call.
        poseStack.mulPose(Axis.YP.rotationDegrees(-interpolatedYaw));  // Alinha com a rotação do jogador

        // Taken after mulPose so the matrix used for every vertex includes the yaw turn.
        matrix = poseStack.last().pose();

        // Each strip is centred on its edge line, reaching half this width to either side of it.
        float edgeWidth = 0.05F;  // Largura da borda do retângulo.
        // Added on top of yBottom, so each strip spans y 0.01 to 0.06.
        float edgeHeight = 0.05F;  // Altura da borda do retângulo.
        float r = FastColor.ARGB32.red(color) / 255.0F;
        float g = FastColor.ARGB32.green(color) / 255.0F;
        float b = FastColor.ARGB32.blue(color) / 255.0F;
        // Fixed opacity, as in renderCircle; the alpha byte of color is not read.
        float a = 1.0F;

        int light = 240;  // Luz total.
        int overlay = OverlayTexture.NO_OVERLAY;

        // Habilita o modo de blending (mistura de cores) para permitir transparência, essencial para o alpha.
        RenderSystem.enableBlend();
        RenderSystem.disableCull();  // Desabilita o culling para garantir que ambas as faces do retângulo sejam visíveis.
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableDepthTest();  // Habilita o teste de profundidade para garantir ordenação adequada de renderização.

        // Ativa o shader correto e configura a textura.
        RenderSystem.setShader(GameRenderer::getPositionColorTexLightmapShader);
        RenderSystem.setShaderTexture(0, ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/icon/bard/notes/bard_area.png"));

        Tesselator tessellator = Tesselator.getInstance();
        BufferBuilder buffer = tessellator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR_TEX_LIGHTMAP);

        // Coordenadas das faces de cada borda.
        float halfWidth = width / 2;
        float halfEdgeWidth = edgeWidth / 2;

        float yTop =  0.01F + edgeHeight;
        // Unlike the ring, which is centred on y 0, the rectangle starts 0.01 above the pose
        // origin.
        float yBottom = 0.01F;
        float xLeft = -halfWidth;
        float xRight = halfWidth;
        float zFront = 0.0F;
        float zBack = length;


        // Normais para cada face (eixos)
        Vector3f normalTop = new Vector3f(0, 1, 0);
        // Only the outer side walls use the four axis normals below: normalBackLeft (-z) for the
        // front strip, normalBackRight (+z) for the back strip, normalFrontLeft (-x) for the left
        // strip and normalFrontRight (+x) for the right strip. The top and bottom faces all get
        // normalTop.
        Vector3f normalFrontLeft = new Vector3f(-1, 0, 0);
        Vector3f normalFrontRight = new Vector3f(1, 0, 0);
        Vector3f normalBackLeft = new Vector3f(0, 0, -1);
        Vector3f normalBackRight = new Vector3f(0, 0, 1);

        // Desenha as bordas dianteira e traseira.
        // Borda dianteira
        buffer.addVertex(matrix, xLeft, yBottom, zFront - halfEdgeWidth).setColor(r, g, b, a).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xRight, yBottom, zFront - halfEdgeWidth).setColor(r, g, b, a).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xRight, yBottom, zFront + halfEdgeWidth).setColor(r, g, b, a).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xLeft, yBottom, zFront + halfEdgeWidth).setColor(r, g, b, a).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());

        // Same footprint at yTop, with the corners listed in the opposite order.
        buffer.addVertex(matrix, xLeft, yTop, zFront + halfEdgeWidth).setColor(r, g, b, a).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xRight, yTop, zFront + halfEdgeWidth).setColor(r, g, b, a).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xRight, yTop, zFront - halfEdgeWidth).setColor(r, g, b, a).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xLeft, yTop, zFront - halfEdgeWidth).setColor(r, g, b, a).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());

        // Outer wall of the front strip, standing in the plane z = -0.025 between yBottom and
        // yTop.
        buffer.addVertex(matrix, xLeft, yBottom, zFront - halfEdgeWidth).setColor(r, g, b, a).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalBackLeft.x(), normalBackLeft.y(), normalBackLeft.z());
        buffer.addVertex(matrix, xRight, yBottom, zFront - halfEdgeWidth).setColor(r, g, b, a).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalBackLeft.x(), normalBackLeft.y(), normalBackLeft.z());
        buffer.addVertex(matrix, xRight, yTop, zFront - halfEdgeWidth).setColor(r, g, b, a).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalBackLeft.x(), normalBackLeft.y(), normalBackLeft.z());
        buffer.addVertex(matrix, xLeft, yTop, zFront - halfEdgeWidth).setColor(r, g, b, a).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalBackLeft.x(), normalBackLeft.y(), normalBackLeft.z());


        // Borda traseira
        buffer.addVertex(matrix, xLeft, yBottom, zBack - halfEdgeWidth).setColor(r, g, b, a).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xRight, yBottom, zBack - halfEdgeWidth).setColor(r, g, b, a).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xRight, yBottom, zBack + halfEdgeWidth).setColor(r, g, b, a).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xLeft, yBottom, zBack + halfEdgeWidth).setColor(r, g, b, a).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());

        buffer.addVertex(matrix, xLeft, yTop, zBack + halfEdgeWidth).setColor(r, g, b, a).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xRight, yTop, zBack + halfEdgeWidth).setColor(r, g, b, a).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xRight, yTop, zBack - halfEdgeWidth).setColor(r, g, b, a).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xLeft, yTop, zBack - halfEdgeWidth).setColor(r, g, b, a).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());

        // Outer wall of the back strip, in the plane z = length + 0.025.
        buffer.addVertex(matrix, xLeft, yTop, zBack + halfEdgeWidth).setColor(r, g, b, a).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalBackRight.x(), normalBackRight.y(), normalBackRight.z());
        buffer.addVertex(matrix, xRight, yTop, zBack + halfEdgeWidth).setColor(r, g, b, a).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalBackRight.x(), normalBackRight.y(), normalBackRight.z());
        buffer.addVertex(matrix, xRight, yBottom, zBack + halfEdgeWidth).setColor(r, g, b, a).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalBackRight.x(), normalBackRight.y(), normalBackRight.z());
        buffer.addVertex(matrix, xLeft, yBottom, zBack + halfEdgeWidth).setColor(r, g, b, a).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalBackRight.x(), normalBackRight.y(), normalBackRight.z());

        // Bordas laterais esquerda e direita.
        buffer.addVertex(matrix, xLeft - halfEdgeWidth, yBottom, zFront).setColor(r, g, b, a).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xLeft + halfEdgeWidth, yBottom, zFront).setColor(r, g, b, a).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xLeft + halfEdgeWidth, yBottom, zBack).setColor(r, g, b, a).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xLeft - halfEdgeWidth, yBottom, zBack).setColor(r, g, b, a).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());

        // Top face of the left strip, same footprint as the bottom one at yTop.
        buffer.addVertex(matrix, xLeft - halfEdgeWidth, yTop, zBack).setColor(r, g, b, a).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xLeft + halfEdgeWidth, yTop, zBack).setColor(r, g, b, a).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xLeft + halfEdgeWidth, yTop, zFront).setColor(r, g, b, a).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xLeft - halfEdgeWidth, yTop, zFront).setColor(r, g, b, a).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());

        // Outer wall of the left strip, in the plane x = xLeft - 0.025.
        buffer.addVertex(matrix, xLeft - halfEdgeWidth, yBottom, zBack).setColor(r, g, b, a).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalFrontLeft.x(), normalFrontLeft.y(), normalFrontLeft.z());
        buffer.addVertex(matrix, xLeft - halfEdgeWidth, yBottom, zFront).setColor(r, g, b, a).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalFrontLeft.x(), normalFrontLeft.y(), normalFrontLeft.z());
        buffer.addVertex(matrix, xLeft - halfEdgeWidth, yTop, zFront).setColor(r, g, b, a).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalFrontLeft.x(), normalFrontLeft.y(), normalFrontLeft.z());
        buffer.addVertex(matrix, xLeft - halfEdgeWidth, yTop, zBack).setColor(r, g, b, a).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalFrontLeft.x(), normalFrontLeft.y(), normalFrontLeft.z());


        // Right strip, built like the left one but centred on x = xRight.
        buffer.addVertex(matrix, xRight - halfEdgeWidth, yBottom, zFront).setColor(r, g, b, a).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xRight + halfEdgeWidth, yBottom, zFront).setColor(r, g, b, a).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xRight + halfEdgeWidth, yBottom, zBack).setColor(r, g, b, a).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xRight - halfEdgeWidth, yBottom, zBack).setColor(r, g, b, a).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());

        buffer.addVertex(matrix, xRight - halfEdgeWidth, yTop, zBack).setColor(r, g, b, a).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xRight + halfEdgeWidth, yTop, zBack).setColor(r, g, b, a).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xRight + halfEdgeWidth, yTop, zFront).setColor(r, g, b, a).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());
        buffer.addVertex(matrix, xRight - halfEdgeWidth, yTop, zFront).setColor(r, g, b, a).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalTop.x(), normalTop.y(), normalTop.z());

        // Outer wall of the right strip, in the plane x = xRight + 0.025.
        buffer.addVertex(matrix, xRight + halfEdgeWidth, yBottom, zFront).setColor(r, g, b, a).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalFrontRight.x(), normalFrontRight.y(), normalFrontRight.z());
        buffer.addVertex(matrix, xRight + halfEdgeWidth, yBottom, zBack).setColor(r, g, b, a).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalFrontRight.x(), normalFrontRight.y(), normalFrontRight.z());
        buffer.addVertex(matrix, xRight + halfEdgeWidth, yTop, zBack).setColor(r, g, b, a).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalFrontRight.x(), normalFrontRight.y(), normalFrontRight.z());
        buffer.addVertex(matrix, xRight + halfEdgeWidth, yTop, zFront).setColor(r, g, b, a).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(normalFrontRight.x(), normalFrontRight.y(), normalFrontRight.z());


        // Twelve quads (three per strip) make 48 vertices, so build() never returns null here.
        BufferUploader.drawWithShader(Objects.requireNonNull(buffer.build()));  // Desenha o retângulo.

        // Restaura o estado de renderização para evitar conflitos futuros.
        RenderSystem.enableCull();  // Reabilita a remoção de faces ocultas (culling).
        RenderSystem.disableBlend();  // Desabilita o modo de blending.
    }


    /**
     * Draws the outline of a circular sector with its point at the pose origin, turned to the
     * player's interpolated yaw. The sector spans angle degrees, split evenly either side of the
     * facing direction, and its arc lies at distance length. The arc is a 0.05-wide, 0.05-tall
     * band in 20 segments. Two straight bands run from a small square at the point out to each end
     * of the arc. Unlike renderRectangle, the yaw turn is undone before returning.
     */
    public static void renderCone(PoseStack poseStack, float length, float angle, int color, float partialTicks, Player player) {

        // Aplica a rotação do jogador
        float interpolatedYaw = Mth.lerp(partialTicks, player.yRotO, player.getYRot());
        // Applied before the matrix is read below, so every vertex of the sector follows the
        // player's facing; the opposite rotation at the end restores the caller's pose.
        poseStack.mulPose(Axis.YP.rotationDegrees(-interpolatedYaw));

        PoseStack.Pose pose = poseStack.last();
        Matrix4f matrix = pose.pose();

        // The arc is cut into 20 equal steps of angle / 20 degrees each, e.g. 3 degrees for a
        // 60-degree sector.
        int vertices = 20;
        float height = 0.05F;
        float edgeWidth = 0.05F; // Largura da borda
        float r = FastColor.ARGB32.red(color) / 255.0F;
        float g = FastColor.ARGB32.green(color) / 255.0F;
        float b = FastColor.ARGB32.blue(color) / 255.0F;
        float alpha = 1.0F;
        int light = 240;
        int overlay = OverlayTexture.NO_OVERLAY;

        float halfEdgeWidth = edgeWidth / 2.0F;
        // The band spans y 0.01 to 0.06, matching the rectangle's strips.
        float yTop = 0.01F + height;     // Topo da borda da seção curva
        float yBottom = 0.01F;    // Fundo da borda da seção curva
        float halfAngle = angle / 2.0F;
        // The arc starts at -angle/2 and, after all 20 steps, ends at +angle/2; for angle 60 it
        // runs from -30° to +30°.
        float start_angle_rad = (float) Math.toRadians(-halfAngle);
        float angle_per_segment_rad = (float) Math.toRadians(angle) / vertices;
        // The band is centred on length: for length 5 the inner edge lies at 4.975 and the outer
        // at 5.025. A length at or below 0.025 makes the inner radius zero or negative.
        float inner_radius = length - halfEdgeWidth;
        float outer_radius = length + halfEdgeWidth;

        // Same render state setup as the other two helpers, with the same shader, texture and
        // vertex format.
        RenderSystem.enableBlend();
        RenderSystem.disableCull();
        RenderSystem.defaultBlendFunc();

        RenderSystem.enableDepthTest();

        RenderSystem.setShader(GameRenderer::getPositionColorTexLightmapShader);
        RenderSystem.setShaderTexture(0, ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/icon/bard/notes/bard_area.png"));

        Tesselator tessellator = Tesselator.getInstance();
        BufferBuilder buffer = tessellator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR_TEX_LIGHTMAP);

        float x_arc_seg_start, z_arc_seg_start;
        float x_arc_seg_end, z_arc_seg_end;

        // Calcula os pontos iniciais para o primeiro segmento da borda curva
        float current_x_inner_prev = (float) (inner_radius * Math.sin(start_angle_rad));
        // Sine goes to x and cosine to z, so angle 0 points along +z, the same axis the
        // rectangle's length runs along. For angle 60 and length 5 the first inner point is
        // (-2.4875, 4.3085) and the first outer point is (-2.5125, 4.3518).
        float current_z_inner_prev = (float) (inner_radius * Math.cos(start_angle_rad));
        float current_x_outer_prev = (float) (outer_radius * Math.sin(start_angle_rad));
        float current_z_outer_prev = (float) (outer_radius * Math.cos(start_angle_rad));

        // The arc's starting points are saved here because the loop overwrites the prev variables;
        // the side bands after the loop need them.
        x_arc_seg_start = current_x_inner_prev; z_arc_seg_start = current_z_inner_prev;
        float x_arc_seg_start_outer = current_x_outer_prev; float z_arc_seg_start_outer = current_z_outer_prev;

        Vector3f topNormal = new Vector3f(0, 1, 0);

        // Starts at 1 so that each pass draws the segment from the previous point to the current
        // one; pass 20 reaches start + angle, the far end of the arc.
        for (int i = 1; i <= vertices; i++) {
            double current_angle_rad = start_angle_rad + angle_per_segment_rad * i;
            float current_x_inner = (float) (inner_radius * Math.sin(current_angle_rad));
            float current_z_inner = (float) (inner_radius * Math.cos(current_angle_rad));
            float current_x_outer = (float) (outer_radius * Math.sin(current_angle_rad));
            float current_z_outer = (float) (outer_radius * Math.cos(current_angle_rad));

            // The outward normal of the outer wall is taken from the segment's end angle rather
            // than its midpoint.
            float nx_face = (float) Math.sin(current_angle_rad);
            float nz_face = (float) Math.cos(current_angle_rad);

            // --- 1. Face Lateral Externa ---
            buffer.addVertex(matrix, current_x_outer_prev, yBottom, current_z_outer_prev).setColor(r, g, b, alpha).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_face, 0, nz_face);
            buffer.addVertex(matrix, current_x_outer, yBottom, current_z_outer).setColor(r, g, b, alpha).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_face, 0, nz_face);
            buffer.addVertex(matrix, current_x_outer, yTop, current_z_outer).setColor(r, g, b, alpha).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_face, 0, nz_face);
            buffer.addVertex(matrix, current_x_outer_prev, yTop, current_z_outer_prev).setColor(r, g, b, alpha).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_face, 0, nz_face);

            // --- 2. Face Superior ---
            buffer.addVertex(matrix, current_x_inner_prev, yTop, current_z_inner_prev).setColor(r, g, b, alpha).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(topNormal.x(), topNormal.y(), topNormal.z());
            buffer.addVertex(matrix, current_x_inner, yTop, current_z_inner).setColor(r, g, b, alpha).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(topNormal.x(), topNormal.y(), topNormal.z());
            buffer.addVertex(matrix, current_x_outer, yTop, current_z_outer).setColor(r, g, b, alpha).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(topNormal.x(), topNormal.y(), topNormal.z());
            buffer.addVertex(matrix, current_x_outer_prev, yTop, current_z_outer_prev).setColor(r, g, b, alpha).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(topNormal.x(), topNormal.y(), topNormal.z());

            // --- 3. Face Inferior ---
            buffer.addVertex(matrix, current_x_outer_prev, yBottom, current_z_outer_prev).setColor(r, g, b, alpha).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(topNormal.x(), -topNormal.y(), topNormal.z());
            buffer.addVertex(matrix, current_x_outer, yBottom, current_z_outer).setColor(r, g, b, alpha).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(topNormal.x(), -topNormal.y(), topNormal.z());
            buffer.addVertex(matrix, current_x_inner, yBottom, current_z_inner).setColor(r, g, b, alpha).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(topNormal.x(), -topNormal.y(), topNormal.z());
            buffer.addVertex(matrix, current_x_inner_prev, yBottom, current_z_inner_prev).setColor(r, g, b, alpha).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(topNormal.x(), -topNormal.y(), topNormal.z());

            // Carries this step's points forward as the start of the next segment.
            current_x_inner_prev = current_x_inner; current_z_inner_prev = current_z_inner;
            current_x_outer_prev = current_x_outer; current_z_outer_prev = current_z_outer;
        }

        // After the loop the prev values hold the arc's final points, at +angle/2.
        x_arc_seg_end = current_x_inner_prev; z_arc_seg_end = current_z_inner_prev;
        float x_arc_seg_end_outer = current_x_outer_prev; float z_arc_seg_end_outer = current_z_outer_prev;

        // --- 4. Face Lateral Esquerda da Seção da Borda ---
        float ap_left_x = -halfEdgeWidth;
        float ap_right_x = halfEdgeWidth;
        float ap_z = 0.0F;

        float nx_L, nz_L;
        // Turns the start direction (x, z) by 90 degrees and then normalises it by its length,
        // which is inner_radius. For the example start point (-2.4875, 4.3085) this gives (-0.866,
        // -0.5).
        nx_L = -z_arc_seg_start; nz_L = x_arc_seg_start;
        float len = (float)Math.sqrt(nx_L*nx_L + nz_L*nz_L);
        // Skips the division when inner_radius is about zero (length near 0.025), leaving the
        // near-zero vector as it is instead of dividing by almost nothing.
        if (len > 1e-05) { nx_L /= len; nz_L /= len; }

        // Wall from the right edge of the point out to the arc's first outer point.
        buffer.addVertex(matrix, ap_right_x, yBottom, ap_z).setColor(r, g, b, alpha).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_L, 0.0F, nz_L);
        buffer.addVertex(matrix, x_arc_seg_start_outer, yBottom, z_arc_seg_start_outer).setColor(r, g, b, alpha).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_L, 0.0F, nz_L);
        buffer.addVertex(matrix, x_arc_seg_start_outer, yTop, z_arc_seg_start_outer).setColor(r, g, b, alpha).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_L, 0.0F, nz_L);
        buffer.addVertex(matrix, ap_right_x, yTop, ap_z).setColor(r, g, b, alpha).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_L, 0.0F, nz_L);

        // --- 5. Face Lateral Direita da Seção da Borda ---
        float nx_R, nz_R;
        // The opposite side of the start band faces the other way.
        nx_R = -nx_L; nz_R = -nz_L;

        // Wall from the left edge of the point out to the arc's first inner point.
        buffer.addVertex(matrix, ap_left_x, yBottom, ap_z).setColor(r, g, b, alpha).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_R, 0.0F, nz_R);
        buffer.addVertex(matrix, ap_left_x, yTop, ap_z).setColor(r, g, b, alpha).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_R, 0.0F, nz_R);
        buffer.addVertex(matrix, x_arc_seg_start, yTop, z_arc_seg_start).setColor(r, g, b, alpha).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_R, 0.0F, nz_R);
        buffer.addVertex(matrix, x_arc_seg_start, yBottom, z_arc_seg_start).setColor(r, g, b, alpha).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_R, 0.0F, nz_R);

        // --- 6. Face Superior da Seção da Borda ---
        buffer.addVertex(matrix, ap_left_x, yTop, ap_z).setColor(r, g, b, alpha).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(topNormal.x(), topNormal.y(), topNormal.z());
        buffer.addVertex(matrix, ap_right_x, yTop, ap_z).setColor(r, g, b, alpha).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(topNormal.x(), topNormal.y(), topNormal.z());
        buffer.addVertex(matrix, x_arc_seg_start_outer, yTop, z_arc_seg_start_outer).setColor(r, g, b, alpha).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(topNormal.x(), topNormal.y(), topNormal.z());
        buffer.addVertex(matrix, x_arc_seg_start, yTop, z_arc_seg_start).setColor(r, g, b, alpha).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(topNormal.x(), topNormal.y(), topNormal.z());

        // --- 7. Face Traseira no Vértice do Cone ---
        buffer.addVertex(matrix, ap_left_x, yBottom, ap_z).setColor(r, g, b, alpha).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(0.0F, 0.0F, -1.0F);
        buffer.addVertex(matrix, ap_right_x, yBottom, ap_z).setColor(r, g, b, alpha).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(0.0F, 0.0F, -1.0F);
        buffer.addVertex(matrix, ap_right_x, yTop, ap_z).setColor(r, g, b, alpha).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(0.0F, 0.0F, -1.0F);
        buffer.addVertex(matrix, ap_left_x, yTop, ap_z).setColor(r, g, b, alpha).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(0.0F, 0.0F, -1.0F);

        // --- 8. Face Lateral Esquerda Final da Seção da Borda ---
        float nx_L_End, nz_L_End;
        // Uses the opposite turn from the start side, so the two side normals mirror each other
        // across the facing axis. For the example end point (2.4875, 4.3085) it gives (0.866,
        // -0.5), against (-0.866, -0.5) at the start.
        nx_L_End = z_arc_seg_end; nz_L_End = -x_arc_seg_end;
        len = (float)Math.sqrt(nx_L_End * nx_L_End + nz_L_End * nz_L_End);
        if (len > 1e-05) { nx_L_End /= len; nz_L_End /= len; }

        // Wall from the right edge of the point out to the arc's last outer point.
        buffer.addVertex(matrix, ap_right_x, yBottom, ap_z).setColor(r, g, b, alpha).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_L_End, 0, nz_L_End);
        buffer.addVertex(matrix, ap_right_x, yTop, ap_z).setColor(r, g, b, alpha).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_L_End, 0, nz_L_End);
        buffer.addVertex(matrix, x_arc_seg_end_outer, yTop, z_arc_seg_end_outer).setColor(r, g, b, alpha).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_L_End, 0, nz_L_End);
        buffer.addVertex(matrix, x_arc_seg_end_outer, yBottom, z_arc_seg_end_outer).setColor(r, g, b, alpha).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_L_End, 0, nz_L_End);

        // --- 9. Face Lateral Direita Final da Seção da Borda ---
        float nx_R_End = -nx_L_End;
        float nz_R_End = -nz_L_End;

        // Wall from the left edge of the point out to the arc's last inner point.
        buffer.addVertex(matrix, ap_left_x, yBottom, ap_z).setColor(r, g, b, alpha).setUv(0.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_R_End, 0, nz_R_End);
        buffer.addVertex(matrix, x_arc_seg_end, yBottom, z_arc_seg_end).setColor(r, g, b, alpha).setUv(1.0F, 1.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_R_End, 0, nz_R_End);
        buffer.addVertex(matrix, x_arc_seg_end, yTop, z_arc_seg_end).setColor(r, g, b, alpha).setUv(1.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_R_End, 0, nz_R_End);
        buffer.addVertex(matrix, ap_left_x, yTop, ap_z).setColor(r, g, b, alpha).setUv(0.0F, 0.0F).setUv1(overlay, overlay).setUv2(light, light).setNormal(nx_R_End, 0, nz_R_End);

        // 20 segments of three quads plus six side quads give 66 quads (264 vertices), so the
        // buffer is never empty.
        BufferUploader.drawWithShader(Objects.requireNonNull(buffer.build()));

        RenderSystem.enableCull();
        RenderSystem.disableBlend();

        // Desfaz a rotação aplicada no início
        poseStack.mulPose(Axis.YP.rotationDegrees(interpolatedYaw));
    }


}

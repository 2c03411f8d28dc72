package com.pelvitix.witcherworld.core;

import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Small static helpers shared by skills, entities, HUDs and screens.
 */
public final class WitcherUtil {
    private WitcherUtil() {
    }

    /**
     * False when the two are the same entity or allied (same team, or a tamed pet and its owner),
     * so callers skip their own group. A missing entity counts as not grouped.
     */
    public static boolean areNotPremade(Entity first, Entity second) {
        if (first == null || second == null) {
            return true;
        }
        // Alliance is checked from both sides, so either entity's view of the other counts.
        return first != second && !first.isAlliedTo(second) && !second.isAlliedTo(first);
    }

    /**
     * Clamps a configured HUD x so an element of the given width stays on the GUI-scaled screen.
     */
    public static int getScreenWidthLimit(int pos, int elementSize) {
        int width = Minecraft.getInstance().getWindow().getGuiScaledWidth();
        // For example, width 320, element 100 and pos 300 give 220. Math.max pins an element wider
        // than the screen to 0.
        return Mth.clamp(pos, 0, Math.max(0, width - elementSize));
    }

    /**
     * The same clamp as getScreenWidthLimit, on the GUI-scaled height.
     */
    public static int getScreenHeightLimit(int pos, int elementSize) {
        int height = Minecraft.getInstance().getWindow().getGuiScaledHeight();
        return Mth.clamp(pos, 0, Math.max(0, height - elementSize));
    }

    /**
     * Percent of base plus a flat addition, e.g. 20% of 10 plus 3 gives 5.
     */
    public static double boostPercentDamage(double percent, float base, float add) {
        return base * percent / 100.0D + add;
    }

    /**
     * Turns self towards the target by at most maxYaw / maxPitch degrees, as Mob.lookAt does.
     */
    public static void lookAt(Entity self, Entity target, float maxYaw, float maxPitch) {
        double dx = target.getX() - self.getX();
        double dz = target.getZ() - self.getZ();
        double dy;
        // Living targets are aimed at the eyes; other entities at the middle of their bounding
        // box.
        if (target instanceof LivingEntity living) {
            dy = living.getEyeY() - self.getEyeY();
        } else {
            dy = (target.getBoundingBox().minY + target.getBoundingBox().maxY) / 2.0D - self.getEyeY();
        }
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // atan2 measures from +x. Subtracting 90 gives Minecraft yaw, where 0 faces +z.
        float yaw = (float) (Mth.atan2(dz, dx) * (180F / Math.PI)) - 90.0F;
        // Negated because positive pitch in Minecraft looks down.
        float pitch = (float) (-(Mth.atan2(dy, horizontal) * (180F / Math.PI)));
        self.setXRot(rotlerp(self.getXRot(), pitch, maxPitch));
        self.setYRot(rotlerp(self.getYRot(), yaw, maxYaw));
    }

    private static float rotlerp(float current, float wanted, float max) {
        // wrapDegrees takes the short way round: current 170 and wanted -170 give a step of 20,
        // not -340. The result itself is not wrapped.
        float step = Mth.wrapDegrees(wanted - current);
        step = Mth.clamp(step, -max, max);
        return current + step;
    }

    /**
     * First slot holding the same item, components ignored; -1 when there is none.
     */
    public static int findSlotMatchingItem(Inventory inventory, ItemStack stack) {
        for (int i = 0; i < inventory.getContainerSize(); ++i) {
            ItemStack slot = inventory.getItem(i);
            // Empty slots never match, so an empty stack argument yields -1.
            if (!slot.isEmpty() && ItemStack.isSameItem(slot, stack)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * As findSlotMatchingItem, but the item tier must match too.
     */
    public static int findSlotMatchingItemSameTier(Inventory inventory, ItemStack stack) {
        for (int i = 0; i < inventory.getContainerSize(); ++i) {
            ItemStack slot = inventory.getItem(i);
            if (!slot.isEmpty() && isSameItemSameTier(stack, slot)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isSameItemSameTier(ItemStack first, ItemStack second) {
        // Two stacks without a tier match each other; a stack with a tier never matches one
        // without.
        return ItemStack.isSameItem(first, second)
                && Objects.equals(first.get(DataComponentRegistry.ITEM_TIER), second.get(DataComponentRegistry.ITEM_TIER));
    }

    /**
     * InventoryScreen's mouse-following entity preview; scissor clips it to the x1,y1 - x2,y2 box.
     */
    public static void renderEntityInInventoryFollowsMouse(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2, int scale, float yOffset, float mouseX, float mouseY, LivingEntity entity, boolean scissor) {
        float centerX = (float) (x1 + x2) / 2.0F;
        float centerY = (float) (y1 + y2) / 2.0F;
        // The atan keeps the angle within ±π/2. A mouse 40 pixels off centre gives π/4.
        float angleX = (float) Math.atan((centerX - mouseX) / 40.0F);
        float angleY = (float) Math.atan((centerY - mouseY) / 40.0F);
        renderEntityInInventoryFollowsAngle(guiGraphics, x1, y1, x2, y2, scale, yOffset, angleX, angleY, entity, scissor);
    }

    /**
     * The same preview turned by fixed angles (radians-like, as the mouse variant computes them).
     */
    public static void renderEntityInInventoryFollowsAngle(GuiGraphics guiGraphics, int x1, int y1, int x2, int y2, int scale, float yOffset, float angleX, float angleY, LivingEntity entity, boolean scissor) {
        float centerX = (float) (x1 + x2) / 2.0F;
        float centerY = (float) (y1 + y2) / 2.0F;
        if (scissor) {
            guiGraphics.enableScissor(x1, y1, x2, y2);
        }
        Quaternionf pose = new Quaternionf().rotateZ((float) Math.PI);
        // angleY * 20 is in degrees, converted to radians here.
        Quaternionf camera = new Quaternionf().rotateX(angleY * 20.0F * ((float) Math.PI / 180F));
        pose.mul(camera);
        // The rotations are saved here and restored after rendering, so the preview leaves the
        // entity's real rotation untouched.
        float bodyRot = entity.yBodyRot;
        float yRot = entity.getYRot();
        float xRot = entity.getXRot();
        float headRotO = entity.yHeadRotO;
        float headRot = entity.yHeadRot;
        // At the atan limit of about ±1.57, the body turns by up to about ±31 degrees and the head
        // by about ±63.
        entity.yBodyRot = 180.0F + angleX * 20.0F;
        entity.setYRot(180.0F + angleX * 40.0F);
        entity.setXRot(-angleY * 20.0F);
        entity.yHeadRot = entity.getYRot();
        entity.yHeadRotO = entity.getYRot();
        float entityScale = entity.getScale();
        Vector3f translate = new Vector3f(0.0F, entity.getBbHeight() / 2.0F + yOffset * entityScale, 0.0F);
        // The scale is divided by the entity's own scale, so scaled entities are drawn at the same
        // size.
        InventoryScreen.renderEntityInInventory(guiGraphics, centerX, centerY, (float) scale / entityScale, translate, pose, camera, entity);
        entity.yBodyRot = bodyRot;
        entity.setYRot(yRot);
        entity.setXRot(xRot);
        entity.yHeadRotO = headRotO;
        entity.yHeadRot = headRot;
        // Disabled only when it was enabled above, keeping the scissor stack paired.
        if (scissor) {
            guiGraphics.disableScissor();
        }
    }
}

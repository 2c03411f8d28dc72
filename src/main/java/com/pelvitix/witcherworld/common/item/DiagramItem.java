/*
 * Reads the diagram stored on a stack for two jobs: naming the item and teaching that diagram to
 * the player's DIAGRAMS attachment when used. The use path checks the attachment before any side
 * split. Then, on the server only, it adds the id, sends that player the whole serialized
 * attachment and a toast packet, and shrinks the stack unless the player has infinite materials.
 */
package com.pelvitix.witcherworld.common.item;

import com.pelvitix.witcherworld.common.attachments.DiagramAttachment;
import com.pelvitix.witcherworld.common.datacomponents.Diagram;
import com.pelvitix.witcherworld.core.networking.DiagramToastPacket;
import com.pelvitix.witcherworld.core.networking.SyncPlayerDiagramsPacket;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Crafting diagram carrying the DIAGRAM component. Using it teaches the diagram, as DiagramReward
 * does, and uses up the item; a diagram the player already knows is kept.
 */
public class DiagramItem extends Item {
    public DiagramItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        Optional<Diagram> diagram = Diagram.readDiagram(stack);
        // A stack without a diagram component falls back to the item's default name.
        return diagram.isPresent() ? diagram.get().getDescription() : super.getName(stack);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        Optional<Diagram> diagram = Diagram.readDiagram(stack);
        if (diagram.isEmpty()) {
            // With no diagram data the use does nothing and returns pass, so other interaction
            // handling can still run.
            return InteractionResultHolder.pass(stack);
        }

        String id = diagram.get().diagramId();
        DiagramAttachment diagramAttachment = player.getData(AttachmentsRegistry.DIAGRAMS);
        // This runs on both sides, and each side checks its own copy of the attachment.
        if (diagramAttachment.knowsDiagram(id)) {
            return InteractionResultHolder.fail(stack);
        }

        // Learning happens on the server, which then syncs the list and shows the toast.
        if (player instanceof ServerPlayer serverPlayer) {
            diagramAttachment.addDiagram(id);
            // The full attachment is serialized and sent, not just the new id, so the client
            // receives the whole list including this entry.
            serverPlayer.connection.send(new SyncPlayerDiagramsPacket(diagramAttachment.serializeNBT(serverPlayer.registryAccess())));
            serverPlayer.connection.send(new DiagramToastPacket(id));
            // Creative players learn the diagram but keep the item.
            if (!player.hasInfiniteMaterials()) {
                stack.shrink(1);
            }
        }
        // Returns success on the client and consume on the server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}

/*
 * Lets the player change which registered dialogue an NPC uses by typing its id into a text box
 * that starts with the NPC's current dialogue id. The Save button looks the typed id up in the
 * dialogue registry through the player's registry access. It then sends the NPC's entity id with
 * the found dialogue to the server.
 */
package com.pelvitix.witcherworld.client.gui;

import com.pelvitix.witcherworld.common.entity.mobs.humans.AbstractHuman;
import com.pelvitix.witcherworld.core.dialogue.Dialogue;
import com.pelvitix.witcherworld.core.networking.SyncModifiedNpcToServerPacket;
import com.pelvitix.witcherworld.core.registry.DialogueRegistry;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.PacketDistributor;

public class NpcEditorScreen extends Screen {
	
	private final AbstractHuman human;
    private EditBox textBox;
	
	public NpcEditorScreen(AbstractHuman human) {
		super(Component.empty());
		this.human = human;
	}
	
	@Override
	protected void init() {
		super.init();
		
		int buttonWidth = 150;
		int buttonHeight = 20;
		// Centres the 150 by 20 widgets, and the Save button sits 30 pixels above the text box.
		int x = this.width / 2 - buttonWidth / 2;
        int y = this.height / 2 - buttonHeight / 2;
        
        this.addRenderableWidget(Button.builder(Component.literal("Save"), (button) -> {
        	saveEntity();
        }).bounds(x, y - 30, buttonWidth, buttonHeight).build());
        
        this.textBox = new EditBox(this.font, x, y, buttonWidth, buttonHeight, Component.literal(human.getDialogueData().id().toString()));
        this.textBox.setValue(human.getDialogueData().id().toString());
        this.textBox.setResponder(this::onTextBoxChanged);
        this.addRenderableWidget(this.textBox);
	}
	
	private void onTextBoxChanged(String text) {
    }
	
	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
		super.render(guiGraphics, mouseX, mouseY, partialTicks);
	}
	
	
	private void saveEntity() {
		// The client player is needed for its registry access.
		if (minecraft == null || minecraft.player == null) return;
		
		// tryParse gives null for text that is not a valid resource location, and get gives null
		// for an id not in the registry. Either way nothing is sent, but the screen still closes.
		ResourceLocation dialogueId = ResourceLocation.tryParse(this.textBox.getValue());
		Dialogue dialogue = dialogueId == null ? null : minecraft.player.registryAccess().registryOrThrow(DialogueRegistry.RegistryHandler.DIALOGUE_REGISTRY).get(dialogueId);
		
		if(dialogue != null) PacketDistributor.sendToServer(new SyncModifiedNpcToServerPacket(this.human.getId(), dialogue));
		onClose();
	}

}

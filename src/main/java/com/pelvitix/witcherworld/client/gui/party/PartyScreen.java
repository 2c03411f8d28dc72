/*
 * Lets the player create, join or leave a scoreboard team used as a party, and lists the team's
 * online members. Each button sends a ManagePartyToServerPacket with the local player's UUID, an
 * action and a name, and does not change the team itself. The screen only reflects the result,
 * rebuilding the member list and the party label from the client's team data every frame.
 */
package com.pelvitix.witcherworld.client.gui.party;

import com.pelvitix.witcherworld.core.networking.ManagePartyToServerPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.scores.Team;
import net.neoforged.neoforge.network.PacketDistributor;

public class PartyScreen extends Screen {
    public EditBox textbox1;
    TeamMembersList membersList;
    Button create;
    Button join;
    Button leave;

    public PartyScreen() {
        super(Component.empty());
    }

    @Override
    protected void init() {
        super.init();

        membersList = new TeamMembersList(this, 100, 150, minecraft);
        membersList.setPosition(width/2 - 50, height/4 - 17);
        addRenderableWidget(membersList);

        this.textbox1 = new EditBox(this.font, width/2 - 180, height/4, 108, 20, Component.literal("Party Name"));
        addRenderableWidget(this.textbox1);

        create = Button.builder(Component.literal("Create"), (press)->{
            PacketDistributor.sendToServer(new ManagePartyToServerPacket(minecraft.player.getUUID(), ManagePartyToServerPacket.Party.CREATE, this.textbox1.getValue()));
        }).bounds(width/2 - 181, height/4 + 22, 50, 15).build();
        addRenderableWidget(create);

        join = Button.builder(Component.literal("Join"), (press)->{
            PacketDistributor.sendToServer(new ManagePartyToServerPacket(minecraft.player.getUUID(), ManagePartyToServerPacket.Party.JOIN, this.textbox1.getValue()));
        }).bounds(width/2 - 121, height/4 + 22, 50, 15).build();
        addRenderableWidget(join);

        leave = Button.builder(Component.literal("Leave"), (press)->{
            // Leave ignores the text box and sends an empty name.
            PacketDistributor.sendToServer(new ManagePartyToServerPacket(minecraft.player.getUUID(), ManagePartyToServerPacket.Party.LEAVE, ""));
        }).bounds(width/2 - 50, height/4 + 140, 50, 15).build();
        addRenderableWidget(leave);

    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Rebuilding every frame picks up team changes as soon as the client sees them, without a
        // separate refresh call.
        membersList.updateList(this);
        renderMenuBackgroundTexture(guiGraphics, ResourceLocation.withDefaultNamespace("textures/block/stone.png"), 0, 0, 0.0F, 0.0F, width, height);
        // super.render draws every widget added in init, including the member list, over the stone
        // backdrop.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        Player player = minecraft.player;
        Team team = player.getTeam();

        guiGraphics.drawString(font, team != null ? "Your Party : " + team.getName() : "Your Party : ", width/2 - 40, height/4 - 30, 0xFFFFFF);

        // Leave is hidden and disabled while the player has no team, so it can be neither seen nor
        // clicked.
        if (team == null) {
            leave.visible = false;
            leave.active = false;
        } else {
            leave.visible = true;
            leave.active = true;
        }
    }
}

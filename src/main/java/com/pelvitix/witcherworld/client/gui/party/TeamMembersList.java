/*
 * Shows online players who share the local player's scoreboard team as a scrolling column of
 * 20-pixel rows, each with a name button and a kick button that sends a LEAVE packet for that
 * member. Rows come from the client's online player list and are rebuilt by updateList, which
 * PartyScreen calls every frame. Drawing, clicking and scrolling do nothing while the local player
 * has no team.
 */
package com.pelvitix.witcherworld.client.gui.party;

import com.pelvitix.witcherworld.core.networking.ManagePartyToServerPacket;
import com.google.common.collect.ImmutableList;
import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.PacketDistributor;

public class TeamMembersList extends ContainerObjectSelectionList<TeamMembersList.Entry> {
    final PartyScreen party;
    int maxNameWidth;

    public TeamMembersList(PartyScreen screen, int width, int height, Minecraft minecraft) {
        // PartyScreen replaces this y with setPosition after construction; 20 is the row height.
        super(minecraft, width, height, screen.height / 4 - 18, 20);
        party = screen;

        for (PlayerInfo player : minecraft.player.connection.getOnlinePlayers()) {
            // Players without a team never match, so a player outside any team sees an empty list.
            if (player.getTeam() != null && player.getTeam().equals(minecraft.player.getTeam())) {
                addEntry(new PartyEntry(player.getProfile()));
            }
        }
    }

    public void updateList(PartyScreen screen) {
        // Clearing first keeps repeated calls from duplicating members.
        children().clear();
        for (PlayerInfo player : minecraft.player.connection.getOnlinePlayers()) {
            if (player.getTeam() != null && player.getTeam().equals(minecraft.player.getTeam())) {
                addEntry(new PartyEntry(player.getProfile()));
            }
        }
    }

    @Override
    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (party.getMinecraft().player.getTeam() != null) {
            super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
            for (Entry entry : children()) {
                // The Kick tooltip appears only over an active kick button, tested with the fixed
                // 10-pixel hit box below.
                if (entry instanceof PartyEntry entry1 && isMouseOver(mouseX, mouseY, entry1.kick) && entry1.kick.isActive()) {
                    guiGraphics.renderTooltip(party.getMinecraft().font, Component.literal("Kick").withStyle(ChatFormatting.RED), mouseX, mouseY);
                }
            }
        }
    }

    /**
     * Only kick buttons get clicks: the first row whose kick hit box holds the point receives it
     * and the event counts as handled whatever the button does. Super is never called, so rows
     * cannot be selected by clicking.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (party.getMinecraft().player.getTeam() != null) {
            for (Entry entry : children()) {
                if (entry instanceof PartyEntry entry1 && isMouseOver((int) mouseX, (int) mouseY, entry1.kick)) {
                    entry1.kick.mouseClicked(mouseX, mouseY, button);
                    return true;
                }
            }
        } else return false;
        return false;
    }

    protected boolean isMouseOver(int mouseX, int mouseY, net.minecraft.client.gui.components.Button butt) {
        // Tests a fixed 10 by 10 square from the button's top-left corner, ignoring its own size;
        // a button at (100, 50) covers x 100 to 109 and y 50 to 59.
        return mouseX >= butt.getX() && mouseY >= butt.getY() && mouseX < butt.getX() + 10 && mouseY < butt.getY() + 10;
    }

    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (party.getMinecraft().player.getTeam() != null) {
            return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
        } else return false;
    }

    // Places the scrollbar far outside the visible area
    protected int getScrollbarPosition() {
        return 99940;
    }

    @OnlyIn(Dist.CLIENT)
    public abstract static class Entry extends ContainerObjectSelectionList.Entry<Entry> {
    }

    @OnlyIn(Dist.CLIENT)
    public class PartyEntry extends Entry {
        final net.minecraft.client.gui.components.Button member;
        final GameProfile profile;
        final KickButton kick;

        public PartyEntry(GameProfile player) {
            profile = player;

            member = net.minecraft.client.gui.components.Button.builder(Component.literal(player.getName()), (press)->{}).bounds(0,0,100,20).build();
            kick = new KickButton(0, 0, 10, 10, Component.empty(), (b)->{
                // Finds the member by name among players loaded in the client level and sends
                // LEAVE with their UUID; if none is loaded, nothing is sent.
                Optional<AbstractClientPlayer> pl = minecraft.level.players().stream().filter((p)->p.getGameProfile().getName().equals(player.getName())).findFirst();
                pl.ifPresent(abstractClientPlayer -> PacketDistributor.sendToServer(new ManagePartyToServerPacket(abstractClientPlayer.getUUID(), ManagePartyToServerPacket.Party.LEAVE, "")));
            });
        }

        public void render(GuiGraphics guiGraphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean isMouseOver, float partialTick) {
            guiGraphics.pose().pushPose();
            // Positions are recomputed each frame from the screen width and row top, centring the
            // name button and placing kick over its right end.
            member.setPosition(party.width/2 - 50, top + height - 18);
            kick.setPosition(party.width/2 + 35, top + height - 13);
            this.member.render(guiGraphics, index, top, partialTick);
            // After each row render the kick button is left inactive and hidden, and only the name
            // button is drawn.
            kick.active = false;
            kick.visible = false;

            guiGraphics.pose().popPose();
        }

        public boolean changeFocus(boolean focused) {
            return false;
        }

        /**
         * An empty child list keeps the container from passing events or focus to the row's
         * buttons; kick gets clicks only through mouseClicked above.
         */
        public List<? extends GuiEventListener> children() {
            return ImmutableList.of();
        }

        public List<? extends NarratableEntry> narratables() {
            // Offers one hovered-priority narration entry with an empty title.
            return ImmutableList.of(new NarratableEntry() {
                public NarratableEntry.NarrationPriority narrationPriority() {
                    return NarrationPriority.HOVERED;
                }

                public void updateNarration(NarrationElementOutput output) {
                    output.add(NarratedElementType.TITLE, "");
                }
            });
        }
    }
}

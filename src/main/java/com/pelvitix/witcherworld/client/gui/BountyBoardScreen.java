/*
 * Shows a bounty board with up to six contract notices, and each slot whose Contracts flag is 1
 * gets an image button whose texture depends on the slot's difficulty type, 1 to 3. Stored
 * difficulties come from the tile entity. A slot still at 0 is rolled in init from the configured
 * percentages, and then all six types are sent to the server for this board's position. Clicking a
 * notice hides its button and picks a random contract id from the pool for that difficulty and the
 * player's current dimension. It then sends the contract item, or an empty stack when the pool is
 * empty, to the server.
 */
package com.pelvitix.witcherworld.client.gui;

import com.pelvitix.witcherworld.CommonConfig;
import com.pelvitix.witcherworld.client.gui.bestiary.LegacyImageButton;
import com.pelvitix.witcherworld.client.gui.container.ContainerBountyBoard;
import com.pelvitix.witcherworld.common.datacomponents.ContractData;
import com.pelvitix.witcherworld.core.contracts.AbstractContract;
import com.pelvitix.witcherworld.core.networking.BountyDifficultyPacket;
import com.pelvitix.witcherworld.core.networking.GiveContractPacket;
import com.pelvitix.witcherworld.core.registry.ContractRegistry;
import com.pelvitix.witcherworld.core.registry.DataComponentRegistry;
import com.pelvitix.witcherworld.core.registry.ItemRegistry;
import com.mojang.blaze3d.systems.RenderSystem;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

public class BountyBoardScreen extends WitcherScreen<ContainerBountyBoard> {

	/**
	 * Copies the six stored difficulties, so slots that are not available still report their
	 * stored value in the list sent from init; the tile list must hold at least six entries.
	 * imageWidth and imageHeight are set here because init and render centre the board from them.
	 */
	public BountyBoardScreen(ContainerBountyBoard cont, Inventory inv, Component title) {
        super(cont, title);
        this.contract = cont;
        this.imageWidth = 256;
        this.imageHeight = 234;
        this.player = inv.player;
        this.cont = cont;
        this.but1_type = cont.tile.diffContracts.get(0);
        this.but2_type = cont.tile.diffContracts.get(1);
        this.but3_type = cont.tile.diffContracts.get(2);
        this.but4_type = cont.tile.diffContracts.get(3);
        this.but5_type = cont.tile.diffContracts.get(4);
        this.but6_type = cont.tile.diffContracts.get(5);

    }
	
	Player player;
	/**
	 * Each butN_type is the difficulty of one notice and is 0 while not yet rolled; but1 to but6
	 * map to slot indexes 0 to 5.
	 */
	Button but1;
	int but1_type = 0;
	Button but2;
	int but2_type = 0;
	Button but3;
	int but3_type = 0;
	Button but4;
	int but4_type = 0;
	Button but5;
	int but5_type = 0;
	Button but6;
	int but6_type = 0;
	ContainerBountyBoard cont;
	
    private ContainerBountyBoard contract;

	@Override
	protected void init() {	
		// These offsets centre the 256 by 234 board, and every button position below is relative
		// to its top-left corner.
		int edgeSpacingX = (this.width - this.imageWidth) / 2;
		int edgeSpacingY = (this.height - this.imageHeight) / 2;
    if (this.contract.tile.Contracts.get(0) == 1)
    {
    	// Only an unrolled slot is rolled, so a difficulty the tile already holds is kept. Type 3
    	// is tried first and type 2 only if that fails, so with QuestType3 at 10 and QuestType2 at
    	// 30 the odds are 10% type 3, 0.9 × 30 = 27% type 2 and 63% type 1.
    	if(this.contract.tile.diffContracts.get(0) == 0) {
    		if (probably(CommonConfig.QuestType3.get())) this.but1_type = 3;
    		else if (probably(CommonConfig.QuestType2.get())) this.but1_type = 2;
    		else this.but1_type = 1;
    	}
	    // The texture file follows the slot type, e.g. type 2 loads contract_types_2.png. Slots 0,
	    // 2 and 4 use the 51 by 73 notice size, slot 1 uses 85 by 44, and slots 3 and 5 use 51 by
	    // 36.
	    but1 = new LegacyImageButton(edgeSpacingX + 20, edgeSpacingY + 13, 51, 73, 0, 0, 74, (ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/contract_types_" + but1_type + ".png")), (button) ->
	    {
	        // Hiding the button stops a second click on the same notice while the screen stays
	        // open; the index tells the server which notice was taken.
	        but1.visible = false;
	        giveContract(player, 0, cont.tile.getBlockPos(), but1_type);
	    });

	    this.addRenderableWidget(but1);
    }
    if (this.contract.tile.Contracts.get(1) == 1)
    {
	    if(this.contract.tile.diffContracts.get(1) == 0) {
    		if (probably(CommonConfig.QuestType3.get())) this.but2_type = 3;
    		else if (probably(CommonConfig.QuestType2.get())) this.but2_type = 2;
    		else this.but2_type = 1;
    	}
	    but2 = new LegacyImageButton(edgeSpacingX + 83, edgeSpacingY + 20, 85, 44, 54, 0, 46, (ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/contract_types_" + but2_type + ".png")), (button) ->
	    {
	        but2.visible = false;
	        giveContract(player, 1, cont.tile.getBlockPos(), but2_type);
	    });

	    this.addRenderableWidget(but2);
    }
    if (this.contract.tile.Contracts.get(2) == 1)
    {
    	if(this.contract.tile.diffContracts.get(2) == 0) {
    		if (probably(CommonConfig.QuestType3.get())) this.but3_type = 3;
    		else if (probably(CommonConfig.QuestType2.get())) this.but3_type = 2;
    		else this.but3_type = 1;
    	}
	    but3 = new LegacyImageButton(edgeSpacingX + 195, edgeSpacingY + 40, 51, 73, 0, 0, 74, (ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/contract_types_" + but3_type + ".png")), (button) ->
	    {
	        but3.visible = false;
	        giveContract(player, 2, cont.tile.getBlockPos(), but3_type);
	    });
	
	    this.addRenderableWidget(but3);
    }
    if (this.contract.tile.Contracts.get(3) == 1)
    {
    	if(this.contract.tile.diffContracts.get(3) == 0) {
    		if (probably(CommonConfig.QuestType3.get())) this.but4_type = 3;
    		else if (probably(CommonConfig.QuestType2.get())) this.but4_type = 2;
    		else this.but4_type = 1;
    	}
	    but4 = new LegacyImageButton(edgeSpacingX + 13, edgeSpacingY + 95, 51, 36, 145, 0, 38, (ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/contract_types_" + but4_type + ".png")), (button) ->
	    {
	        but4.visible = false;
	        giveContract(player, 3, cont.tile.getBlockPos(), but4_type);
	    });
	
	    this.addRenderableWidget(but4);
    }
    if (this.contract.tile.Contracts.get(4) == 1)
    {
    	if(this.contract.tile.diffContracts.get(4) == 0) {
    		if (probably(CommonConfig.QuestType3.get())) this.but5_type = 3;
    		else if (probably(CommonConfig.QuestType2.get())) this.but5_type = 2;
    		else this.but5_type = 1;
    	}
	    but5 = new LegacyImageButton(edgeSpacingX + 77, edgeSpacingY + 68, 51, 73, 0, 0, 74, (ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/contract_types_" + but5_type + ".png")), (button) ->
	    {
	        but5.visible = false;
	        giveContract(player, 4, cont.tile.getBlockPos(), but5_type);
	    });
	
	    this.addRenderableWidget(but5);
    }
    if (this.contract.tile.Contracts.get(5) == 1)
    {
    	if(this.contract.tile.diffContracts.get(5) == 0) {
    		if (probably(CommonConfig.QuestType3.get())) this.but6_type = 3;
    		else if (probably(CommonConfig.QuestType2.get())) this.but6_type = 2;
    		else this.but6_type = 1;
    	}
	    but6 = new LegacyImageButton(edgeSpacingX + 136, edgeSpacingY + 80, 51, 36, 145, 0, 38, (ResourceLocation.fromNamespaceAndPath("witcherworld","textures/gui/contract_types_" + but6_type + ".png")), (button) ->
	    {
	        but6.visible = false;
	        giveContract(player, 5, cont.tile.getBlockPos(), but6_type);
	    });
	
	    this.addRenderableWidget(but6);
    }
    
    // The list keeps slot order 0 to 5 and includes slots without a button, whose value is the one
    // read in the constructor.
    IntList diffs = new IntArrayList(Arrays.asList(but1_type, but2_type, but3_type, but4_type, but5_type, but6_type));
    this.setContractDifficulty(cont.tile.getBlockPos(), diffs);
		super.init();
	}
	
    /**
     * Returns true with the given percent chance. Math.random() lies in [0, 1), so 0 never passes,
     * 100 or more always passes, and 25 passes when the draw is below 0.25.
     */
    private static boolean probably(int percentage) {
        double zeroToOne = Math.random();
        double multiple = zeroToOne * 100;
        return multiple < percentage;
     }
	
	public void setContractDifficulty(BlockPos pos, IntList diff) {
		PacketDistributor.sendToServer(new BountyDifficultyPacket(diff, pos));
	}
	
	/**
	 * Picks the contract on the client: the difficulty pool for type is narrowed to entries for
	 * the player's current dimension id, such as minecraft:overworld.
	 */
	public void giveContract(Player player, int index, BlockPos pos, int type) {
		Map<String, AbstractContract> pool = ContractRegistry.getDifficultyPool(type);
		Map<String, AbstractContract> dimPool = ContractRegistry.getDimensionPool(pool, player.level().dimension().location().toString());
		Set<String> keySet = dimPool.keySet();
		List<String> quests = new ArrayList<>(keySet);
		int size = quests.size();
		// With no matching contract, an empty stack is sent with the last flag true instead of an
		// item.
		if(size == 0) {
			PacketDistributor.sendToServer(new GiveContractPacket(ItemStack.EMPTY, index, pos, type, true));
		} else {
			// Each id in the filtered pool is equally likely. The contract data holds only the
			// chosen id and difficulty, and its other fields start at BlockPos.ZERO, empty
			// strings, 0 and false.
			int randIdx = new Random().nextInt(size);
    	ItemStack itm = new ItemStack(ItemRegistry.ITEM_CONTRACT.get());
    	itm.set(DataComponentRegistry.CONTRACT_DATA, new ContractData(quests.get(randIdx), type, BlockPos.ZERO, "", "", 0, false));
		    PacketDistributor.sendToServer(new GiveContractPacket(itm, index, pos, type, false));
		}
	}
    
    @Override
     public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Order matters: the background, then the board image, then super.render so the notice
        // buttons are drawn over the board.
        this.renderBackground(guiGraphics, mouseX, mouseY, partialTicks);
        RenderSystem.setShader(GameRenderer::getPositionTexShader);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, TEXTURE);
        int edgeSpacingX = (this.width - this.imageWidth) / 2;
        int edgeSpacingY = (this.height - this.imageHeight) / 2;
        guiGraphics.blit(TEXTURE, edgeSpacingX, edgeSpacingY, 0, 0, imageWidth, imageHeight);
        super.render(guiGraphics, mouseX, mouseY, partialTicks);
    }

	
    private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/bounty_board.png");
    private static final ResourceLocation TEXTURE_CONTRACTS = ResourceLocation.fromNamespaceAndPath("witcherworld", "textures/gui/contract_types.png");

}

/*
 * Declares the mod's block entity types through a NeoForge DeferredRegister under the
 * "witcherworld" namespace. Each holder pairs a registry name with a supplier that binds one block
 * entity constructor to one block taken from BlockRegistry. The suppliers run only when the
 * register is processed during registration, so each referenced block holder must resolve by then.
 * TILE has to be attached to the mod event bus, or none of these types is ever created.
 */
package com.pelvitix.witcherworld.core.registry;

import com.pelvitix.witcherworld.common.blocks.entity.BountyBoardEntity;
import com.pelvitix.witcherworld.common.blocks.entity.ConnectorBlockEntity;
import com.pelvitix.witcherworld.common.blocks.entity.MonsterNestBlockEntity;
import com.pelvitix.witcherworld.common.blocks.entity.PedestalBlockEntity;
import com.pelvitix.witcherworld.common.blocks.entity.WitcherBarrelBlockEntity;
import com.pelvitix.witcherworld.common.blocks.entity.WitcherMobSpawnerBlockEntity;
import com.pelvitix.witcherworld.common.blocks.entity.deerpost.DeerPostBlockEntity;
import com.pelvitix.witcherworld.common.blocks.entity.hangedbody.HangedBodyBlockEntity;
import com.pelvitix.witcherworld.common.blocks.entity.post.PostBlockEntity;
import com.pelvitix.witcherworld.common.blocks.entity.stonechest.StoneChestBlockEntity;
import com.pelvitix.witcherworld.common.blocks.placeofpower.AardPlaceOfPowerEntity;
import com.pelvitix.witcherworld.common.blocks.placeofpower.AxiiPlaceOfPowerEntity;
import com.pelvitix.witcherworld.common.blocks.placeofpower.IgniPlaceOfPowerEntity;
import com.pelvitix.witcherworld.common.blocks.placeofpower.QuenPlaceOfPowerEntity;
import com.pelvitix.witcherworld.common.blocks.placeofpower.YrdenPlaceOfPowerEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class BlockEntityRegistry {

    
    /**
     * Collects the suppliers declared below. Calling get() on a holder before registration has run
     * fails, because the holder is not yet bound to a value.
     */
    public static final DeferredRegister<BlockEntityType<?>> TILE = DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "witcherworld");

    /**
     * Builder.of lists the blocks allowed to carry this entity. Only one block is given here, so
     * the type is valid on that block alone. build(null) supplies no data-fixer type. The registry
     * string, not the field name, is the id stored with saved block entities, so changing it
     * leaves existing saved ones unloadable.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BountyBoardEntity>> BOUNTY_BOARD = TILE.register("bounty_board_tile",()->BlockEntityType.Builder.of(BountyBoardEntity::new , (Block) BlockRegistry.BOUNTYBOARDBLOCK.get() ).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PedestalBlockEntity>> PEDESTAL = TILE.register("pedestal_tile",()->BlockEntityType.Builder.of(PedestalBlockEntity::new , (Block) BlockRegistry.PEDESTAL.get() ).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<DeerPostBlockEntity>> DEER_POST = TILE.register("deer_post_tile",()->BlockEntityType.Builder.of(DeerPostBlockEntity::new, (Block) BlockRegistry.DEER_POST.get() ).build(null));
    /**
     * The full id is witcherworld:barrel. The namespace keeps it distinct from any same-named type
     * in another namespace, even without the "_tile" suffix the others use.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WitcherBarrelBlockEntity>> BARREL = TILE.register("barrel",()->BlockEntityType.Builder.of(WitcherBarrelBlockEntity::new , (Block) BlockRegistry.BARREL.get() ).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<WitcherMobSpawnerBlockEntity>> WITCHER_SPAWNER = TILE.register("witcher_spawner",()->BlockEntityType.Builder.of(WitcherMobSpawnerBlockEntity::new , (Block) BlockRegistry.WITCHER_SPAWNER.get() ).build(null));
    /**
     * Code refers to this holder by its field name, while saves and lookups use the registry
     * string "monster_nest".
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<MonsterNestBlockEntity>> MONTER_NEST = TILE.register("monster_nest",()->BlockEntityType.Builder.of(MonsterNestBlockEntity::new , (Block) BlockRegistry.MONSTER_NEST.get() ).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<StoneChestBlockEntity>> STONE_CHEST = TILE.register("stone_chest_tile",()->BlockEntityType.Builder.of(StoneChestBlockEntity::new , (Block) BlockRegistry.STONE_CHEST.get() ).build(null));

    /**
     * Each of the five place-of-power variants gets its own type bound to its own block, so each
     * block accepts only its matching entity class.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<IgniPlaceOfPowerEntity>> PLACE_OF_POWER_IGNI = TILE.register("place_of_power_igni",()->BlockEntityType.Builder.of(IgniPlaceOfPowerEntity::new , (Block) BlockRegistry.PLACE_OF_POWER_IGNI.get() ).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AardPlaceOfPowerEntity>> PLACE_OF_POWER_AARD = TILE.register("place_of_power_aard",()->BlockEntityType.Builder.of(AardPlaceOfPowerEntity::new , (Block) BlockRegistry.PLACE_OF_POWER_AARD.get() ).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<QuenPlaceOfPowerEntity>> PLACE_OF_POWER_QUEN = TILE.register("place_of_power_quen",()->BlockEntityType.Builder.of(QuenPlaceOfPowerEntity::new , (Block) BlockRegistry.PLACE_OF_POWER_QUEN.get() ).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AxiiPlaceOfPowerEntity>> PLACE_OF_POWER_AXII = TILE.register("place_of_power_axii",()->BlockEntityType.Builder.of(AxiiPlaceOfPowerEntity::new , (Block) BlockRegistry.PLACE_OF_POWER_AXII.get() ).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<YrdenPlaceOfPowerEntity>> PLACE_OF_POWER_YRDEN = TILE.register("place_of_power_yrden",()->BlockEntityType.Builder.of(YrdenPlaceOfPowerEntity::new , (Block) BlockRegistry.PLACE_OF_POWER_YRDEN.get() ).build(null));
    /**
     * Like the other entries, this pairs its constructor with exactly one block; a second block
     * would have to be added to this Builder.of call.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<HangedBodyBlockEntity>> HANGED_BODY = TILE.register("hanged_body_tile",()->BlockEntityType.Builder.of(HangedBodyBlockEntity::new , (Block) BlockRegistry.HANGED_BODY.get() ).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PostBlockEntity>> POST = TILE.register("post_tile",()->BlockEntityType.Builder.of(PostBlockEntity::new , (Block) BlockRegistry.POST.get() ).build(null));
    /**
     * The registry string "witcher_connector" is the saved id.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ConnectorBlockEntity>> CONNECTOR = TILE.register("witcher_connector",()->BlockEntityType.Builder.of(ConnectorBlockEntity::new , (Block) BlockRegistry.CONNECTOR.get() ).build(null));
    
}

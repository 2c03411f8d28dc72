/*
 * Manages each player's owned horse through two data attachments. On the player, MOUNT_DATA holds
 * the horse's serialized NBT and UUID. On the horse, MOUNT_OWNER holds the owner's UUID.
 * setHorseOwner claims an unowned horse the player is riding. saveHorse copies a horse's current
 * NBT and UUID into its owner's data and strips ownership from a different previously stored
 * horse. manageMountInventory re-saves that data when the inventory check differs. callHorse first
 * checks canCallHorse for room around the player. It then finds the live horse by UUID across all
 * server levels and brings it over, or spawns a new one from the stored data.
 */
package com.pelvitix.witcherworld;

import com.pelvitix.witcherworld.common.attachments.MountOwnerAttachment;
import com.pelvitix.witcherworld.common.attachments.PlayerMountDataAttachment;
import com.pelvitix.witcherworld.core.registry.AttachmentsRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;

public class MountManager {
    /**
     * The checks run in order: an attachment is present, stored data is non-empty, and
     * canCallHorse passes (it also tells the player when there is no space). Only then are the
     * levels searched. The method returns true only when an existing horse in the player's
     * dimension is brought over.
     */
    public static boolean callHorse(Player pl)
    {
        AbstractHorse horse;
        if (pl != null)
        {
            PlayerMountDataAttachment mountDataAttachment = pl.getData(AttachmentsRegistry.MOUNT_DATA);
            if (mountDataAttachment == null)
                return false;

            if (mountDataAttachment.getMountData().isEmpty())
                return false;

            if (!canCallHorse(pl))
                return false;

            horse = MountManager.findHorse(mountDataAttachment.getMountUUID(), pl.level());

            if (horse != null)
            {
                MountOwnerAttachment mountOwnerAttachment = horse.getData(AttachmentsRegistry.MOUNT_OWNER);
                if (horse.getUUID().equals(mountDataAttachment.getMountUUID()))
                {
                    // A horse in another dimension is discarded rather than moved, so only the
                    // respawned copy below remains.
                    if(horse.level().dimension() == pl.level().dimension())
                    {
                        horse.ejectPassengers();
                        // The 50-block threshold decides between walking and teleporting. For
                        // example, a horse 30 blocks away walks to the player at speed 1.5, while
                        // one 80 blocks away is placed directly on the player's position.
                        if(horse.position().distanceTo(pl.position()) <= 50)
                            horse.getNavigation().moveTo(pl, 1.5);
                        else
                            horse.setPos(pl.position());
                        return true;
                    }
                    else
                        horse.discard();
                }
            }
            // This path is reached when no live horse with the stored UUID is loaded, or when it
            // was just discarded. The new horse is built from the stored data and positioned
            // before being added to the level. The method then returns false.
            horse = mountDataAttachment.spawnHorse(pl.level(), pl);
            horse.setPos(pl.position());
            pl.level().addFreshEntity(horse);
        }
        return false;
    }

    /**
     * Runs only on the server, and only when the stored UUID resolves to a horse in the owner's
     * current level. EntityType.by reads the type from the stored NBT, and a blank entity of that
     * type is created. If that entity's inventory does not equal the live horse's, the stored data
     * is replaced with the live horse's NBT.
     */
    public static void manageMountInventory(Player owner)
    {
        Entity mount;
        if (!(owner.level()).isClientSide)
        {
            PlayerMountDataAttachment attachment = owner.getData(AttachmentsRegistry.MOUNT_DATA);

            if (attachment.getMountUUID() == null)
                return;

            mount = ((ServerLevel) owner.level()).getEntity(attachment.getMountUUID());
            if (mount instanceof AbstractHorse horse)
            {
                Optional<EntityType<?>> type = EntityType.by(attachment.getMountData());
                if (type.isPresent())
                {
                    Entity savedEntity = type.get().create(owner.level());
                    Container actualInventory = horse.getInventory();
                    if (savedEntity instanceof AbstractHorse)
                    {
                        AbstractHorse savedHorse = (AbstractHorse)savedEntity;
                        if (!savedHorse.getInventory().equals(actualInventory))
                            attachment.setMountData(horse.serializeNBT(owner.registryAccess()));
                    }
                }
            }
        }
    }

    /**
     * Acts only on an AbstractHorse whose owner player is found through its level's
     * getPlayerByUUID. The previous horse is un-owned first, because once setMountUUID runs its
     * UUID is no longer available. After that, the player's stored NBT and UUID are overwritten
     * with this horse's.
     */
    public static void saveHorse(Entity ent)
    {
        if (ent instanceof AbstractHorse)
        {
            MountOwnerAttachment mountOwnerAttachment = ent.getData(AttachmentsRegistry.MOUNT_OWNER);
            if (mountOwnerAttachment == null)
                return;

            Player pl = ent.level().getPlayerByUUID(mountOwnerAttachment.getOwnerUUID());
            if (pl != null) {

                PlayerMountDataAttachment  mountDataAttachment = pl.getData(AttachmentsRegistry.MOUNT_DATA);
                if (mountDataAttachment == null)
                    return;

                if (mountDataAttachment.getMountUUID() != null && ent.level() instanceof ServerLevel serverLevel)
                {
                    // If a different horse stored before is loaded in this level, it loses its owner. This
                    // way a player keeps at most one owned horse.
                    Entity oldMount = serverLevel.getEntity(mountDataAttachment.getMountUUID());
                    if (oldMount instanceof AbstractHorse && oldMount != ent)
                    {
                        AbstractHorse abstractHorse = (AbstractHorse)oldMount;
                        MountOwnerAttachment ownerAttachment = abstractHorse.getData(AttachmentsRegistry.MOUNT_OWNER);
                        ownerAttachment.setOwner(null);
                    }
                }

                CompoundTag nbt = ent.serializeNBT(pl.registryAccess());
                mountDataAttachment.setMountData(nbt);
                mountDataAttachment.setMountUUID(ent.getUUID());
            }
        }
    }


    /**
     * Collects every entity from every server level into one list, then returns the first
     * AbstractHorse with a matching UUID. It returns null when no such horse is loaded, and the
     * cost grows with the total number of loaded entities.
     */
    private static AbstractHorse findHorse(UUID uuid, Level level)
    {
        MinecraftServer server = level.getServer();
        List<Entity> entities = new ArrayList<>();
        for (ServerLevel lvl : server.getAllLevels()) {
            lvl.getEntities().getAll().forEach(entities::add);
        }


        for (Entity e : entities)
        {
            if (e instanceof AbstractHorse)
            {
                MountOwnerAttachment mountOwnerAttachment = e.getData(AttachmentsRegistry.MOUNT_OWNER);
                if (e.getUUID().equals(uuid))
                {
                    return (AbstractHorse)e;
                }
            }
        }
        return null;
    }

    /**
     * Fails if the player is riding something or is in powder snow, lava or water. Otherwise it
     * checks a 3x3x3 block region: x and z from -1 to +1, and y from the player's feet to +2. For
     * example, a player at (10.5, 64, 10.5) checks blocks x 9..11, y 64..66 and z 9..11, which is
     * 27 positions.
     */
    public static boolean canCallHorse(Player pl) {
        if (pl.getVehicle() != null)
        {
            return false;
        }

        if (pl.isInPowderSnow || pl.isInLava() || pl.isInWater())
        {
            return false;
        }

        double startX = pl.getX() - 1.0D;
        double startY = pl.getY();
        double startZ = pl.getZ() - 1.0D;

        double endX = pl.getX() + 1.0D;
        double endY = pl.getY() + 2.0D;
        double endZ = pl.getZ() + 1.0D;

        Level lvl = pl.level();

        for (double x = startX; x <= endX; x += 1.0D) {
            for (double y = startY; y <= endY; y += 1.0D) {
                for (double z = startZ; z <= endZ; z += 1.0D) {
                    BlockPos pos = BlockPos.containing(x, y, z);
                    BlockState state = lvl.getBlockState(pos);

                    // The collision shape is compared by identity with Shapes.empty(), so any
                    // other shape instance counts as an obstacle. The first obstacle found ends
                    // the check.
                    if (state.getCollisionShape(lvl, pos) != Shapes.empty()) {
                        pl.displayClientMessage(Component.literal("No Space"), false);
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Works only while the player is riding an AbstractHorse whose owner attachment has no owner
     * UUID yet. A horse that already has an owner is ignored without any message. The confirmation
     * message is sent before setHorse records the horse in the player's data.
     */
    public static void setHorseOwner(Player pl) {
            if (pl != null)
            {
                if(pl.getVehicle() == null)
                {
                    pl.displayClientMessage(Component.translatable("witcherworld.not_riding"), true);
                    return;
                }

                Entity ent = pl.getVehicle();

                if (ent instanceof AbstractHorse)
                {
                    MountOwnerAttachment mountOwnerAttachment = ent.getData(AttachmentsRegistry.MOUNT_OWNER);
                    if (mountOwnerAttachment != null && mountOwnerAttachment.getOwnerUUID() == null)
                    {
                        PlayerMountDataAttachment mountDataAttachment = pl.getData(AttachmentsRegistry.MOUNT_DATA);

                        if (mountDataAttachment == null)
                        {
                            return;
                        }

                        pl.displayClientMessage(Component.translatable("witcherworld.horse_saved"), true);

                        mountDataAttachment.setHorse((AbstractHorse) ent, pl);
                   }
                }
            }
        }
}

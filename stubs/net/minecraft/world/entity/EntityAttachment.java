// Stand-in for Minecraft 1.21.1 net.minecraft.world.entity.EntityAttachment: only what WitcherWorld uses.
package net.minecraft.world.entity;

public enum EntityAttachment {
    PASSENGER, VEHICLE, NAME_TAG
}

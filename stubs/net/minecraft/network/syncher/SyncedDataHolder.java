// Stand-in for Minecraft 1.21.1 net.minecraft.network.syncher.SyncedDataHolder: only what WitcherWorld uses.
package net.minecraft.network.syncher;

import java.util.List;

/** The owner of a SynchedEntityData (an entity), told when a value changes. */
public interface SyncedDataHolder {
    void onSyncedDataUpdated(EntityDataAccessor<?> accessor);

    void onSyncedDataUpdated(List<SynchedEntityData.DataValue<?>> values);
}

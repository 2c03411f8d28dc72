// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.sensor.custom.NearbyItemsSensor: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.sensor.custom;

import java.util.List;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.tslat.smartbrainlib.api.core.sensor.PredicateSensor;
import net.tslat.smartbrainlib.registry.SBLMemoryTypes;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

/**
 * Never scans, and type() gives null, unlike SmartBrainLib's registered sensor type.
 */
public class NearbyItemsSensor<E extends Mob> extends PredicateSensor<ItemEntity, E> {
    @Override
    public List<MemoryModuleType<?>> memoriesUsed() {
        return List.of(SBLMemoryTypes.NEARBY_ITEMS.get());
    }

    @Override
    public SensorType<? extends ExtendedSensor<?>> type() {
        return null;
    }
}

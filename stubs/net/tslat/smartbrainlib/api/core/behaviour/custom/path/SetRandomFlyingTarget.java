// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.api.core.behaviour.custom.path.SetRandomFlyingTarget: only what WitcherWorld uses.
package net.tslat.smartbrainlib.api.core.behaviour.custom.path;

import net.minecraft.world.entity.PathfinderMob;

public class SetRandomFlyingTarget<E extends PathfinderMob> extends SetRandomWalkTarget<E> {
}

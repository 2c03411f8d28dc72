// Stand-in for Minecraft 1.21.1 net.minecraft.client.model.PlayerModel: only what WitcherWorld uses.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    private final boolean slim;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        this.slim = slim;
    }

    /** The parts are not laid out here: the mesh comes back empty. */
    public static MeshDefinition createMesh(CubeDeformation deformation, boolean slim) {
        return new MeshDefinition();
    }
}

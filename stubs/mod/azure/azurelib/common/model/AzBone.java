// Stand-in for AzureLib 3.x mod.azure.azurelib.common.model.AzBone: only what WitcherWorld uses.
package mod.azure.azurelib.common.model;

import org.joml.Vector3d;

public class AzBone {
    private final String name;
    private final Vector3d worldPosition = new Vector3d();
    private float rotX;
    private float rotY;

    public AzBone(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Vector3d getWorldPosition() {
        return worldPosition;
    }

    public void setRotX(float rotX) {
        this.rotX = rotX;
    }

    public void setRotY(float rotY) {
        this.rotY = rotY;
    }
}

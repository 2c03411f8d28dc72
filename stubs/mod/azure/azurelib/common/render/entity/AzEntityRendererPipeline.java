// Stand-in for AzureLib 3.x mod.azure.azurelib.common.render.entity.AzEntityRendererPipeline: only what WitcherWorld uses.
package mod.azure.azurelib.common.render.entity;

import java.util.UUID;
import mod.azure.azurelib.common.render.AzRendererConfig;
import mod.azure.azurelib.common.render.AzRendererPipeline;
import net.minecraft.world.entity.Entity;

public class AzEntityRendererPipeline<T extends Entity> extends AzRendererPipeline<UUID, T> {
    private final AzEntityRenderer<T> entityRenderer;

    public AzEntityRendererPipeline(AzRendererConfig<T> config, AzEntityRenderer<T> entityRenderer) {
        super(config);
        this.entityRenderer = entityRenderer;
    }
}

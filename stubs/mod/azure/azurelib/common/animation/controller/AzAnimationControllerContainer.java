// Stand-in for AzureLib 3.x mod.azure.azurelib.common.animation.controller.AzAnimationControllerContainer: only what WitcherWorld uses.
package mod.azure.azurelib.common.animation.controller;

import java.util.LinkedHashMap;
import java.util.Map;

public class AzAnimationControllerContainer<T> {
    private final Map<String, AzAnimationController<T>> controllers = new LinkedHashMap<>();

    @SafeVarargs
    public final void add(AzAnimationController<T> controller, AzAnimationController<T>... others) {
        controllers.put(controller.name(), controller);
        for (AzAnimationController<T> c : others) controllers.put(c.name(), c);
    }

    public AzAnimationController<T> getOrNull(String name) {
        return controllers.get(name);
    }
}

// Stand-in for AzureLib 3.x mod.azure.azurelib.common.animation.dispatch.command.AzCommand: only what WitcherWorld uses.
package mod.azure.azurelib.common.animation.dispatch.command;

import java.util.List;
import mod.azure.azurelib.common.animation.play_behavior.AzPlayBehavior;
import net.minecraft.world.entity.Entity;

/** A command naming a controller and an animation; sending it would sync it to clients (nothing is sent here). */
public record AzCommand(List<Action> actions) {
    public record Action(String controllerName, String animationName, AzPlayBehavior playBehavior, float transitionSpeed,
                         float animationSpeed, float startTick, float easing, float repeat, boolean reverse) {
    }

    public static AzCommand create(String controllerName, String animationName, AzPlayBehavior playBehavior) {
        return new AzCommand(List.of(new Action(controllerName, animationName, playBehavior, 0, 1, 0, 0, 0, false)));
    }

    public static AzCommand create(String controllerName, String animationName, AzPlayBehavior playBehavior, float transitionSpeed,
                                   float animationSpeed, float startTick, float easing, float repeat, boolean reverse) {
        return new AzCommand(List.of(new Action(controllerName, animationName, playBehavior, transitionSpeed, animationSpeed,
                startTick, easing, repeat, reverse)));
    }

    public static AzCommand compose(AzCommand... commands) {
        return new AzCommand(java.util.Arrays.stream(commands).flatMap(c -> c.actions().stream()).toList());
    }

    public void sendForEntity(Entity entity) {
    }
}

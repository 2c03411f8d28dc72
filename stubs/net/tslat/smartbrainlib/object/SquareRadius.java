// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.object.SquareRadius: only what WitcherWorld uses.
package net.tslat.smartbrainlib.object;

public record SquareRadius(double xzRadius, double yRadius) {
}

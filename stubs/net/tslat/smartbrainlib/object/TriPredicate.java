// Stand-in for SmartBrainLib 1.21.1 net.tslat.smartbrainlib.object.TriPredicate: only what WitcherWorld uses.
package net.tslat.smartbrainlib.object;

@FunctionalInterface
public interface TriPredicate<A, B, C> {
    boolean test(A a, B b, C c);
}

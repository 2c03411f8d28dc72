// Stand-in for Brigadier 1.3 com.mojang.brigadier.tree.RootCommandNode: only what WitcherWorld uses.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super(null, s -> true, null);
    }

    @Override
    public String getName() {
        return "";
    }
}

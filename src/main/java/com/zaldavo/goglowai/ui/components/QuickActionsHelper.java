/*
 * Runs an update on one composer at the given slot, then an apply step on a second composer, in
 * that order.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.runtime.Composer;

import node.ComposeNodeApplier;
import node.ComposeNodeUpdater;

import runtime.NodeUpdater;

public final class QuickActionsHelper {
    public static void triggerRecomposition(int slot, Composer composer, ComposeNodeUpdater updater, Composer innerComposer, ComposeNodeApplier applier) {
        NodeUpdater.update(composer, slot, updater);
        NodeUpdater.apply(innerComposer, applier);
    }
}

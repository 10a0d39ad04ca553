/*
 * Provides two one-argument callbacks behind one class. Kind 0 adds feature items from two lists
 * into a LazyListScope. Any other kind acts as a DisposableEffect body: it attaches a child scene
 * builder to its parent and returns a disposer for the pair.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.DisposableEffectScope;

import java.util.List;

import kotlin.jvm.functions.Function1;

import scene.ChildDisposer;
import scene.SceneBuilder;

public final class LazyListCallback implements Function1 {
    public final int callbackKind;
    public final Object listOrParent;
    public final Object itemOrChild;

    public LazyListCallback(int callbackKind, Object listOrParent, Object itemOrChild) {
        this.callbackKind = callbackKind;
        this.listOrParent = listOrParent;
        this.itemOrChild = itemOrChild;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        switch (this.callbackKind) {
            case 0:
                return PaywallFeaturesKt.addFeatureItems((List) this.listOrParent, (List) this.itemOrChild, (LazyListScope) arg);
            default:
                SceneBuilder sceneBuilder = (SceneBuilder) this.listOrParent;
                SceneBuilder childBuilder = (SceneBuilder) this.itemOrChild;
                DisposableEffectScope disposableEffectScope = (DisposableEffectScope) arg;
                // The child is added when this runs. The ChildDisposer returned holds the same
                // parent and child objects.
                sceneBuilder.children.add(childBuilder);
                return new ChildDisposer(sceneBuilder, childBuilder);
        }
    }
}

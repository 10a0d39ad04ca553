/*
 * Combines a captured target with the call's argument in one of two helpers. Selector 0 needs a
 * ScrollingLogic target and an Offset argument for ScrollingLogic.a. Any other selector needs a
 * LazyLayoutCacheWindow target and a List argument for LazyListState.Companion.b, and the raw List
 * cast does not check element types.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import java.util.List;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class SwitchedScrollingLogicAdapter implements Function1 {
    public final int selector;

    public SwitchedScrollingLogicAdapter(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    public final Object invoke(Object obj0) {
        switch (this.selector) {
            case 0:
                return ScrollingLogic.a((ScrollingLogic)this.target, (Offset)obj0);
            default:
                return LazyListState.Companion.b((LazyLayoutCacheWindow)this.target, ((List)obj0));
        }
    }

    public final Object target;
}

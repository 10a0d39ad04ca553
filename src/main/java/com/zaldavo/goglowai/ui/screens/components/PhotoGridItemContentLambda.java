/*
 * Packages the fifteen values one recent-photo grid cell needs so that the composable call can be
 * replayed later. The constructor stores them. invoke passes them to invokeRecentPhotoItem,
 * together with the Composer from p1 and the int from p2, and returns whatever that call returns.
 * No value is checked or altered on the way.
 */
package com.zaldavo.goglowai.ui.screens.components;

import androidx.compose.runtime.Composer;

import com.zaldavo.goglowai.data.Photo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.animation.AnimatedVisibilityScope;

public final class PhotoGridItemContentLambda implements Function2 {
    public final Photo photo;
    public final boolean selected;
    public final Modifier state;
    public final boolean enabled;
    public final boolean isLoading;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final boolean isVisible;
    public final int rowIndex;
    public final int columnIndex;
    public final SharedTransitionScope contentPadding;
    public final AnimatedVisibilityScope colors;
    public final int spanCount;
    public final int cellCount;
    public final int itemCount;

    /**
     * Parameters arrive grouped by type: the five ints, then state, photo, the two callbacks, the
     * two scopes, then the four booleans. This is not the order invoke forwards them in. Each
     * value is stored exactly as given, including null.
     */
    public PhotoGridItemContentLambda(int rowIndex, int columnIndex, int spanCount, int cellCount, int itemCount, Modifier state, Photo photo, Function1 onClick, Function1 onLongClick, AnimatedVisibilityScope colors, SharedTransitionScope contentPadding, boolean selected, boolean enabled, boolean isLoading, boolean isVisible) {
        this.photo = photo;
        this.selected = selected;
        this.state = state;
        this.enabled = enabled;
        this.isLoading = isLoading;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.isVisible = isVisible;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
        this.contentPadding = contentPadding;
        this.colors = colors;
        this.spanCount = spanCount;
        this.cellCount = cellCount;
        this.itemCount = itemCount;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Throws ClassCastException if p1 is not a Composer or p2 is not an Integer. A null p2 throws
        // NullPointerException when unboxed.
        Composer composer = (Composer) p1;
        // Forwarding order is photo, selected, state, enabled, isLoading, onClick, onLongClick,
        // isVisible, rowIndex, columnIndex, contentPadding, colors, spanCount, cellCount,
        // itemCount. Several arguments share a type, so swapping rowIndex and columnIndex, or two
        // of the booleans, would still compile and pass the wrong values.
        return PhotoGridComponentsKt.invokeRecentPhotoItem(this.photo, this.selected, this.state, this.enabled, this.isLoading, this.onClick, this.onLongClick, this.isVisible, this.rowIndex, this.columnIndex, this.contentPadding, this.colors, this.spanCount, this.cellCount, this.itemCount, composer, ((Integer) p2).intValue());
    }
}

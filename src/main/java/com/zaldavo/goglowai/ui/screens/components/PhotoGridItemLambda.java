/*
 * Holds the arguments for one photo grid cell and replays them on demand. The constructor captures
 * fifteen values. invoke adds the Composer from p1 and the unboxed int from p2, calls
 * invokePhotoGridItem, and returns its result unchanged. The field declaration order matters to
 * neither the constructor nor the call.
 */
package com.zaldavo.goglowai.ui.screens.components;

import androidx.compose.runtime.Composer;

import com.zaldavo.goglowai.data.Photo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.animation.AnimatedVisibilityScope;

public final class PhotoGridItemLambda implements Function2 {
    public final Photo photo;
    public final boolean selected;
    public final Function1 onClick;
    public final Modifier state;
    public final Function1 onLongClick;
    public final boolean enabled;
    public final int rowIndex;
    public final boolean isLoading;
    public final int columnIndex;
    public final SharedTransitionScope contentPadding;
    public final AnimatedVisibilityScope colors;
    public final boolean isVisible;
    public final int spanCount;
    public final int cellCount;
    public final int itemCount;

    /**
     * Ints come first, then state, photo, onClick, onLongClick, colors, contentPadding and the
     * four booleans. The order differs from both the field order and the forwarding order, so
     * callers must match this signature, not the field list.
     */
    public PhotoGridItemLambda(int rowIndex, int columnIndex, int spanCount, int cellCount, int itemCount, Modifier state, Photo photo, Function1 onClick, Function1 onLongClick, AnimatedVisibilityScope colors, SharedTransitionScope contentPadding, boolean selected, boolean enabled, boolean isLoading, boolean isVisible) {
        this.photo = photo;
        this.selected = selected;
        this.onClick = onClick;
        this.state = state;
        this.onLongClick = onLongClick;
        this.enabled = enabled;
        this.rowIndex = rowIndex;
        this.isLoading = isLoading;
        this.columnIndex = columnIndex;
        this.contentPadding = contentPadding;
        this.colors = colors;
        this.isVisible = isVisible;
        this.spanCount = spanCount;
        this.cellCount = cellCount;
        this.itemCount = itemCount;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer and p2 a non-null Integer. Otherwise the cast throws
        // ClassCastException, or unboxing throws NullPointerException, before anything is
        // forwarded.
        Composer composer = (Composer) p1;
        // Arguments go out as photo, selected, state, enabled, isLoading, onClick, onLongClick,
        // isVisible, rowIndex, columnIndex, contentPadding, colors, spanCount, cellCount,
        // itemCount, then the Composer and the int. Same-typed neighbours such as spanCount,
        // cellCount and itemCount can be swapped without a compile error.
        return PhotoGridComponentsKt.invokePhotoGridItem(this.photo, this.selected, this.state, this.enabled, this.isLoading, this.onClick, this.onLongClick, this.isVisible, this.rowIndex, this.columnIndex, this.contentPadding, this.colors, this.spanCount, this.cellCount, this.itemCount, composer, ((Integer) p2).intValue());
    }
}

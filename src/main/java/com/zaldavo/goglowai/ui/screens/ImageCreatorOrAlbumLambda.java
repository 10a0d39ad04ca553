/*
 * Re-invokes one of two composables with captured arguments and the Composer it is given: kind 0
 * calls ImageCreatorGeneratePanel with a String, any other kind calls AlbumGridItem with an Album.
 * Both receive the same enabled flag, click callback, Modifier and captured flags, and invoke
 * returns Unit either way.
 */
package com.zaldavo.goglowai.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zaldavo.goglowai.data.Album;
import com.zaldavo.goglowai.ui.screens.components.AlbumComponentsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageCreatorOrAlbumLambda implements Function2 {
    // 0: image creator panel with a String argument, otherwise an album grid item.
    public final int $kind;
    /**
     * String for kind 0, Album otherwise; the cast in invoke throws ClassCastException on a
     * mismatch.
     */
    public final Object arg;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * A Modifier, passed as the fourth argument to either composable.
     */
    public final Modifier handler;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.$kind) {
            case 0: {
                String text = (String)this.arg;
                Composer composer = (Composer)composerArg;
                int changed = (Integer)changedArg;
                // The flags passed on are the captured changedFlags with bit 0 set, run through
                // updateChangedFlags, plus defaultFlags unchanged; for example captured
                // changedFlags 6 becomes 7 before the update.
                ImageCreatorScreenKt.ImageCreatorGeneratePanel(text, this.enabled, this.onClick, this.handler, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
        Album album = (Album)this.arg;
        Composer composer = (Composer)composerArg;
        int changed = (Integer)changedArg;
        AlbumComponentsKt.AlbumGridItem(album, this.enabled, this.onClick, this.handler, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }

    public ImageCreatorOrAlbumLambda(Object arg, boolean enabled, Function0 onClick, Modifier handler, int changedFlags, int defaultFlags, int kind) {
        this.$kind = kind;
        this.arg = arg;
        this.enabled = enabled;
        this.onClick = onClick;
        this.handler = handler;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}

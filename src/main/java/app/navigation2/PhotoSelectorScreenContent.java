/*
 * Composable content function for the photo selector screen. It keeps a NavController, a maximum
 * selection count, the back stack entry, title and subtitle, a multiple-selection switch, a media
 * type, a LazyListState and the shared-transition and animated-content scopes; each invoke hands
 * these with the Composer to PhotoScreenComposables.PhotoSelectorScreenComposable and returns
 * Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.animation.AnimatedContentScope;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;

import com.zaldavo.goglowai.data.PhotoSelectorMediaType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PhotoSelectorScreenContent implements Function2 {

    public final NavController navController;
    public final int maxSelection;
    public final NavBackStackEntry navBackStackEntry;
    public final String title;
    public final String subtitle;
    /**
     * The multiple-selection switch and maxSelection are independent inputs; this class does not
     * reconcile them, so false with a maximum of 5 is forwarded as is.
     */
    public final boolean allowMultiple;
    public final PhotoSelectorMediaType mediaType;
    /**
     * The list state object is held by reference, so the called composable receives the same
     * scroll state object on every invoke of this instance.
     */
    public final LazyListState listState;
    public final SharedTransitionScope selectionState;
    public final AnimatedContentScope callbacks;
    public final int changedFlags;
    public final int extraFlags;

    public PhotoSelectorScreenContent(NavController navController, int maxSelection, NavBackStackEntry navBackStackEntry, String title, String subtitle, boolean allowMultiple, PhotoSelectorMediaType photoSelectorMediaType, LazyListState lazyListState, SharedTransitionScope mediaSelectionState, AnimatedContentScope screenTransitionScope, int changedFlags, int extraFlags) {
        this.navController = navController;
        this.maxSelection = maxSelection;
        this.navBackStackEntry = navBackStackEntry;
        this.title = title;
        this.subtitle = subtitle;
        this.allowMultiple = allowMultiple;
        this.mediaType = photoSelectorMediaType;
        this.listState = lazyListState;
        this.selectionState = mediaSelectionState;
        this.callbacks = screenTransitionScope;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Stored flags with bit 0 set pass through updateChangedFlags; 4 becomes 5 first.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // NavController is downcast to NavHostController; any other subtype throws
        // ClassCastException here.
        PhotoScreenComposables.PhotoSelectorScreenComposable((NavHostController) this.navController, this.maxSelection, this.navBackStackEntry, this.title, this.subtitle, this.allowMultiple, this.mediaType, this.listState, this.selectionState, this.callbacks, composer, threadLocals);
        return Unit.INSTANCE;
    }
}

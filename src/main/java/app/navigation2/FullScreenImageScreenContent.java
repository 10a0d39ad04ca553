/*
 * Composable content function for a full-screen image: each invoke passes the NavController, image
 * URL, TemplateViewModel and index with the Composer to
 * ImageScreens.INSTANCE.FullScreenImageScreenComposable and returns Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FullScreenImageScreenContent implements Function2 {

    public final NavController navController;
    public final String imageUrl;
    public final TemplateViewModel templateViewModel;
    /**
     * Index is stored and forwarded unchanged; no range check happens in this class.
     */
    public final int index;
    public final int changedFlags;

    public FullScreenImageScreenContent(NavController navController, String imageUrl, TemplateViewModel templateViewModel, int index, int changedFlags) {
        this.navController = navController;
        this.imageUrl = imageUrl;
        this.templateViewModel = templateViewModel;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Flags are the stored changedFlags with bit 0 set, then passed through
        // updateChangedFlags; the Composer argument comes straight from invoke.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ImageScreens.INSTANCE.FullScreenImageScreenComposable(this.navController, this.imageUrl, this.templateViewModel, this.index, composer, threadLocals);
        return Unit.INSTANCE;
    }
}

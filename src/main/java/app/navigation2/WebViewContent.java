/*
 * Function2 wrapper holding the controller and url so that the web view composable can be called
 * again with the Composer passed to invoke. The url is forwarded unchanged.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that re-invokes the web view screen.
public final class WebViewContent implements Function2 {
    public final NavController navController;
    public final String url;
    public final int changed;

    public WebViewContent(NavController navController, String url, int changed) {
        this.navController = navController;
        this.url = url;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags come from the captured changed value with bit 0 forced on, so 6 becomes 7, and
        // not from changedArg.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
        NavScreenComposables.WebViewScreenComposable(navController, url, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

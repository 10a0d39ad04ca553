/*
 * Composable content function for an image pack screen that forwards its NavController and pack
 * id, with the Composer from invoke, to ImageScreens.INSTANCE.ImagePackScreenComposable and
 * returns Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ImagePackScreenContent implements Function2 {

    public final NavController navController;
    public final String packId;
    public final int changedFlags;

    public ImagePackScreenContent(NavController navController, String packId, int changedFlags) {
        this.navController = navController;
        this.packId = packId;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The forwarded flags come from the stored value with its lowest bit set, e.g. stored 4
        // becomes 5 before updateChangedFlags.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        ImageScreens.INSTANCE.ImagePackScreenComposable(this.navController, this.packId, composer, threadLocals);
        return Unit.INSTANCE;
    }
}

/*
 * Captured-argument lambda that the Compose runtime can call to redraw the generating screen,
 * passing the stored controller and job id back into the same composable.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that re-invokes the generating screen.
public final class GeneratingScreenContent implements Function2 {
    public final NavController navController;
    public final String jobId;
    public final int changed;

    public GeneratingScreenContent(NavController navController, String jobId, int changed) {
        this.navController = navController;
        this.jobId = jobId;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flags come from the captured changed value with bit 0 set, so changed 4 becomes 5
        // before updateChangedFlags. The value passed in through changedArg is unboxed and then
        // ignored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
        NavigationComposablesKt.GeneratingScreenComposable(navController, jobId, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * Lambda object that calls the test screen composable again with the controller, template view
 * model and dismiss callback it captured at construction. It supplies the Composer it receives on
 * each invoke.
 */
package app.navigation2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that re-invokes the test screen.
public final class TestScreenContent implements Function2 {
    public final NavController navController;
    public final TemplateViewModel templateViewModel;
    /**
     * Forwarded untouched; invoke never calls it itself.
     */
    public final Function0 onDismiss;
    public final int changed;

    public TestScreenContent(NavController navController, TemplateViewModel templateViewModel,
                      Function0 onDismiss, int changed) {
        this.navController = navController;
        this.templateViewModel = templateViewModel;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // OR-ing 0x1 into the captured flags, turning 2 into 3, happens before updateChangedFlags.
        // The passed changedArg is ignored.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 0x1);
        NavScreenComposables.TestScreenComposable(navController, templateViewModel, onDismiss, composer, changedFlags);
        return Unit.INSTANCE;
    }
}

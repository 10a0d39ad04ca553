/*
 * Composable content function for the task failure screen that forwards the NavController,
 * TemplateViewModel and error message with the Composer to
 * NavigationComposablesKt.TaskFailureScreenComposable on each invoke, returning Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import com.zaldavo.goglowai.ui.viewmodels.TemplateViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TaskFailureScreenContent implements Function2 {

    public final NavController navController;
    public final TemplateViewModel templateViewModel;
    /**
     * Error message is passed through as given; null or empty text is not checked in this class.
     */
    public final String errorMessage;
    public final int changedFlags;

    public TaskFailureScreenContent(NavController navController, TemplateViewModel templateViewModel, String errorMessage, int changedFlags) {
        this.navController = navController;
        this.templateViewModel = templateViewModel;
        this.errorMessage = errorMessage;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Stored flags with bit 0 set, e.g. 6 becomes 7, then run through updateChangedFlags.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NavigationComposablesKt.TaskFailureScreenComposable(this.navController, this.templateViewModel, this.errorMessage, composer, threadLocals);
        return Unit.INSTANCE;
    }
}

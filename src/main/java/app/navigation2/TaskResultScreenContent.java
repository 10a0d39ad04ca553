/*
 * Composable content function for a task result screen that passes its NavController and task id,
 * with the Composer from invoke, to NavigationComposablesKt.TaskResultScreenComposable and returns
 * Unit.
 */
package app.navigation2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TaskResultScreenContent implements Function2 {

    public final NavController navController;
    public final String taskId;
    public final int changedFlags;

    public TaskResultScreenContent(NavController navController, String taskId, int changedFlags) {
        this.navController = navController;
        this.taskId = taskId;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Sets the lowest bit of the stored flags before updateChangedFlags; stored 0 gives input
        // 1, which is the flags argument passed on.
        int threadLocals = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NavigationComposablesKt.TaskResultScreenComposable(this.navController, this.taskId, composer, threadLocals);
        return Unit.INSTANCE;
    }
}

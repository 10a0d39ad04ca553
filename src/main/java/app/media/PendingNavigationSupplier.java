/*
 * Wraps five deferred operations over one stored payload, chosen by kind: a pending-route log
 * line, a task's status text, passing a stored Function0 to a screen helper, an empty-styles
 * warning for a String, and, for kinds 4 and up, popping a NavHostController's back stack. Only
 * that last branch has a side effect; it returns Unit, and the others return what their call
 * produces.
 */
package app.media;

import androidx.navigation.NavHostController;

import app.compose.runtime.MessageFormatter;

import com.zaldavo.goglowai.data.Task;
import com.zaldavo.goglowai.ui.screens.TaskResultScreenKt;
import com.zaldavo.goglowai.ui.screens.WorksContent;
import com.zaldavo.goglowai.ui.viewmodels.DressingRoomViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PendingNavigationSupplier implements Function0 {
    // Selects which branch of invoke() runs.
    public final int kind;

    public final Object value;

    public PendingNavigationSupplier(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return MessageFormatter.withPrefix(this.value, "PendingNavigation: 设置待导航路由 -> ");
            case 1:
                return TaskResultScreenKt.currentStatusText((Task) this.value);
            case 2:
                return WorksContent.invokeClickAction((Function0) this.value);
            case 3:
                return DressingRoomViewModel.formatEmptyStylesWarning((String) this.value);
            default:
                ((NavHostController) this.value).popBackStack();
                return Unit.INSTANCE;
        }
    }
}

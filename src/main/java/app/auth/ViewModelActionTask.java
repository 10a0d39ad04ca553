package app.auth;

import androidx.compose.runtime.MutableState;

import com.zaldavo.goglowai.auth.UserViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.StateUpdater;

/**
 * classId 0 needs a String target and returns its log message. Any other value needs a MutableState
 * target, which is set to false.
 */
public final class ViewModelActionTask implements Function0 {
    public final int classId;
    public final Object target;

    public ViewModelActionTask(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return UserViewModel.createLogMessage((String) this.target);
            default:
                // Returns Unit.INSTANCE. A target of the wrong type throws ClassCastException in
                // either branch.
                StateUpdater.update((MutableState) this.target, false);
                return Unit.INSTANCE;
        }
    }
}

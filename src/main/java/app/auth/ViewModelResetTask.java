package app.auth;

import androidx.compose.runtime.MutableState;
import app.media.AuthSessionManager;

import com.zaldavo.goglowai.auth.UserViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * classId 0 needs a String target and returns a status log message. Any other value needs a
 * MutableState target and returns Unit.
 */
public final class ViewModelResetTask implements Function0 {
    public final int classId;
    public final Object target;

    public ViewModelResetTask(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return UserViewModel.createStatusLogMessage((String) this.target);
            default:
                ((MutableState) this.target).setValue(Boolean.FALSE);
                AuthSessionManager.setState(false);
                return Unit.INSTANCE;
        }
    }
}

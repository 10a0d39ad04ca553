package app.navigation;

import app.media.AuthSessionManager;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 sets the sheet state false. Every other mode, not only 1, first marks AuthSessionManager
 * active and then sets the state true.
 */
public final class ToggleSheetAction implements Function0 {
    public final int mode;
    public final MutableState sheetState;

    public ToggleSheetAction(int mode, MutableState sheetState) {
        this.mode = mode;
        this.sheetState = sheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.sheetState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                AuthSessionManager.setState(true);
                this.sheetState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}

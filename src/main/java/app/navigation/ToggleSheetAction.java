package app.navigation;

import app.media.AuthSessionManager;

import app.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Mode 0 sets the sheet state false through one helper. Every other mode, not only 1, first marks
 * AuthSessionManager active and then sets the state true through a different helper.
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
                MainScreenWithBottomBarKt.setBooleanState(this.sheetState, false);
                return Unit.INSTANCE;
            default:
                AuthSessionManager.setActive(true);
                MiraNavigationKt.setFlag(this.sheetState, true);
                return Unit.INSTANCE;
        }
    }
}

package app.navigation;

import app.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets the sheet state false through the MiraNavigationKt helper. It holds nothing else.
 */
public final class HideSheetAction implements Function0 {
    public final MutableState sheetState;

    public HideSheetAction(MutableState sheetState) {
        this.sheetState = sheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MiraNavigationKt.setFlag(this.sheetState, false);
        return Unit.INSTANCE;
    }
}

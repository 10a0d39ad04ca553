/*
 * Kept as a Function0 so a Kotlin caller can use it as a () -> Unit. Each invoke writes
 * Boolean.FALSE into the captured MutableState and returns Unit.INSTANCE.
 */
package app.navigation;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sets the sheet state false. It holds nothing else.
 */
public final class HideSheetAction implements Function0 {
    public final MutableState sheetState;

    public HideSheetAction(MutableState sheetState) {
        this.sheetState = sheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.sheetState.setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}

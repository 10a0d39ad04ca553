/*
 * Function0 choosing among three no-argument actions by a fixed case index, all driven by the
 * captured object b.
 */
package androidx.compose.foundation.text.input.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.navigation.MainScreenWithBottomBarKt;

public final class U0_2 implements Function0 {

    // Selects which lambda body invoke() runs.
    public final int a;

    public final Object b;

    public U0_2(final Object target, final int caseIndex) {
        super();
        this.a = caseIndex;
        this.b = target;
    }

    @Override
    public final Object invoke() {
        return switch (this.a) {
            case 0 -> TextLayoutState.a((TextLayoutState) this.b);
            case 1 -> {
                // Sets the captured MutableState to true and returns Unit.
                MainScreenWithBottomBarKt.setBooleanState((androidx.compose.runtime.MutableState) this.b, true);
                yield Unit.INSTANCE;
            }
            // Builds a log text from a fixed prefix followed by b cast to String. For b =
            // "settings" the result is the prefix then settings; a null b appends the text "null".
            default -> "navigateToSettingsSafely: 忽略，当前已在设置页 route=" + (String) this.b;
        };
    }
}

/*
 * Returns the same fixed string on every invoke; it takes no input and keeps no state.
 */
package app.navigation;

import kotlin.jvm.functions.Function0;

public final class GoogleLoginLogMessage implements Function0 {
    public GoogleLoginLogMessage() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "Google登录：从LoginMethodDialog触发";
    }
}

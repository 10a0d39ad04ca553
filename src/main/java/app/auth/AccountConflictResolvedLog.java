/*
 * Supplies a fixed log message under the [Auth] tag that takes no arguments, so every invoke
 * returns the same string constant.
 */
package app.auth;

import kotlin.jvm.functions.Function0;

public final class AccountConflictResolvedLog implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "[Auth][\u8d26\u6237\u51b2\u7a81\u89e3\u51b3] \u89e3\u51b3\u8d26\u6237\u51b2\u7a81\u65f6\u518d\u6b21\u53d1\u751f\u51b2\u7a81\uff08\u5f02\u5e38\u60c5\u51b5\uff09";
    }
}

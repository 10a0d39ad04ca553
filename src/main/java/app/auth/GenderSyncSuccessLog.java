/*
 * Defers the success counterpart of GenderSyncFailureLog. It has the same two fields and differs
 * only in its fixed text.
 */
package app.auth;

import kotlin.jvm.functions.Function0;

public final class GenderSyncSuccessLog implements Function0 {
    public final String $uid;
    public final String $gender;

    public GenderSyncSuccessLog(String uid, String gender) {
        this.$uid = uid;
        this.$gender = gender;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "[\u5185\u5bb9\u504f\u597d] \u7528\u6237gender\u540c\u6b65\u6210\u529f | uid=" + this.$uid + " | gender=" + this.$gender;
    }
}

/*
 * Lazily formats a [Doc] check log line, with text identical to UserDocUpsertLog, from a uid
 * string and the isNewUser flag.
 */
package app.auth;

import kotlin.jvm.functions.Function0;

public final class UserDocUpsertStatusLog implements Function0 {
    public final String $uid;
    public final boolean $isNewUser;

    public UserDocUpsertStatusLog(String uid, boolean isNewUser) {
        this.$uid = uid;
        this.$isNewUser = isNewUser;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "[Doc][\u68c0\u67e5] \u521b\u5efa/\u66f4\u65b0\u7528\u6237\u6587\u6863 | uid=" + this.$uid + " | isNewUser=" + this.$isNewUser;
    }
}

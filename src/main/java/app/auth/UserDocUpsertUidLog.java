/*
 * Produces the same [Doc] check text as UserDocUpsertLog, but reads the uid from the FirebaseUser
 * when invoked, so a null user fails at that moment.
 */
package app.auth;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

public final class UserDocUpsertUidLog implements Function0 {
    public final FirebaseUser $user;
    public final boolean $isNewUser;

    public UserDocUpsertUidLog(FirebaseUser firebaseUser, boolean isNewUser) {
        this.$user = firebaseUser;
        this.$isNewUser = isNewUser;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "[Doc][\u68c0\u67e5] \u521b\u5efa/\u66f4\u65b0\u7528\u6237\u6587\u6863 | uid=" + this.$user.getUid() + " | isNewUser=" + this.$isNewUser;
    }
}

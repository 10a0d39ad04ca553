/*
 * Defers a [Doc] log line reporting that the user's login information was updated, with the uid
 * and the attempt number.
 */
package app.auth;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

import app.compose.runtime.MessageFormatter;

public final class UserDocUpdatedLog implements Function0 {
    public final FirebaseUser $user;
    public final int $attempt;

    public UserDocUpdatedLog(FirebaseUser firebaseUser, int attempt) {
        this.$user = firebaseUser;
        this.$attempt = attempt;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String uid = this.$user.getUid();
        // The attempt is printed one-based, so a stored 0 appears as attempt=1.
        int attempt = this.$attempt + 1;
        return MessageFormatter.concat(attempt, "[Doc][\u66f4\u65b0\u6210\u529f] \u7528\u6237\u767b\u5f55\u4fe1\u606f\u66f4\u65b0\u6210\u529f | uid=", uid, " | attempt=");
    }
}

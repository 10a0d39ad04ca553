/*
 * Defers a [Doc] log line reporting that a user document was created, with the uid and the attempt
 * number.
 */
package app.auth;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

import app.compose.runtime.MessageFormatter;

public final class UserDocCreatedLog implements Function0 {
    public final FirebaseUser $user;
    public final int $attempt;

    public UserDocCreatedLog(FirebaseUser firebaseUser, int attempt) {
        this.$user = firebaseUser;
        this.$attempt = attempt;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String uid = this.$user.getUid();
        // The stored attempt is zero-based and is printed one-based, so a stored 0 shows as
        // attempt=1.
        int attempt = this.$attempt + 1;
        return MessageFormatter.concat(attempt, "[Doc][\u521b\u5efa\u6210\u529f] \u7528\u6237\u6587\u6863\u521b\u5efa\u6210\u529f | uid=", uid, " | attempt=");
    }
}

/*
 * Defers a [Doc] log line announcing an attempt at a user-document operation, with the uid and the
 * progress as attempt/max. userDocId names the operation in the tag and in the text.
 */
package app.auth;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

import app.compose.runtime.MessageFormatter;

public final class UserDocRetryLog implements Function0 {
    public final String $userDocId;
    public final FirebaseUser $user;
    public final int $attempt;
    public final int $maxAttempts;

    public UserDocRetryLog(String userDocId, FirebaseUser firebaseUser, int attempt, int maxAttempts) {
        this.$userDocId = userDocId;
        this.$user = firebaseUser;
        this.$attempt = attempt;
        this.$maxAttempts = maxAttempts;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String uid = this.$user.getUid();
        // Both values are stored zero-based and shown one-based, so attempt 0 with maxAttempts 2
        // prints attempt=1/3.
        int attempt = this.$attempt + 1;
        int maxAttempts = this.$maxAttempts + 1;
        String str = this.$userDocId;
        // userDocId is passed twice, once for the bracketed tag and once for the message text.
        StringBuilder sb = MessageFormatter.create("[Doc][", str, "] \u5c1d\u8bd5", str, "\u7528\u6237\u6587\u6863 | uid=");
        sb.append(uid);
        sb.append(" | attempt=");
        sb.append(attempt);
        sb.append("/");
        sb.append(maxAttempts);
        return sb.toString();
    }
}

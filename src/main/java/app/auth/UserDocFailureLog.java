/*
 * Defers a [Doc] log line for one failed user-document operation, showing the uid and the progress
 * as attempt/max. userDocId names the operation in both the tag and the text.
 */
package app.auth;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

import app.compose.runtime.MessageFormatter;

public final class UserDocFailureLog implements Function0 {
    public final String $userDocId;
    public final FirebaseUser $user;
    public final int $attempt;
    public final int $maxAttempts;

    public UserDocFailureLog(String userDocId, FirebaseUser firebaseUser, int attempt, int maxAttempts) {
        this.$userDocId = userDocId;
        this.$user = firebaseUser;
        this.$attempt = attempt;
        this.$maxAttempts = maxAttempts;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String uid = this.$user.getUid();
        // Both counters are stored zero-based and printed one-based. For example, attempt 1 with
        // maxAttempts 2 prints attempt=2/3.
        int attempt = this.$attempt + 1;
        int maxAttempts = this.$maxAttempts + 1;
        String str = this.$userDocId;
        // userDocId is inserted twice, once inside the bracketed tag and once in the message text.
        StringBuilder sb = MessageFormatter.create("[Doc][", str, "\u5931\u8d25] \u7528\u6237\u6587\u6863", str, "\u5931\u8d25 | uid=");
        sb.append(uid);
        sb.append(" | attempt=");
        sb.append(attempt);
        sb.append("/");
        sb.append(maxAttempts);
        return sb.toString();
    }
}

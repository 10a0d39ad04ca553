/*
 * Defers a [Doc] log line for the point where a user-document operation has finally failed,
 * reporting the uid and the total number of attempts.
 */
package app.auth;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

import app.compose.runtime.MessageFormatter;

public final class UserDocFinalFailureLog implements Function0 {
    public final String $userDocId;
    public final FirebaseUser $user;
    public final int $attempts;

    public UserDocFinalFailureLog(String userDocId, FirebaseUser firebaseUser, int attempts) {
        this.$userDocId = userDocId;
        this.$user = firebaseUser;
        this.$attempts = attempts;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String uid = this.$user.getUid();
        // The count is incremented before printing, so a stored 2 reports totalAttempts=3.
        int attempts = this.$attempts + 1;
        String str = this.$userDocId;
        // The builder already holds the text up to the totalAttempts label, and only the number is
        // appended after it.
        StringBuilder sb = MessageFormatter.create("[Doc][\u6700\u7ec8\u5931\u8d25] \u7528\u6237\u6587\u6863", str, "\u6700\u7ec8\u5931\u8d25 | uid=", uid, " | totalAttempts=");
        sb.append(attempts);
        return sb.toString();
    }
}

/*
 * Defers a [Doc] log line for the start of a user-document operation, with the uid and the
 * provider. userDocId appears in the tag and in the text.
 */
package app.auth;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

import app.compose.runtime.MessageFormatter;

public final class UserDocStartLog implements Function0 {
    public final String $userDocId;
    public final FirebaseUser $user;
    public final String $provider;

    /**
     * The constructor takes the user before userDocId, as UserDocLockLog does, and not in the
     * order of UserDocRetryLog.
     */
    public UserDocStartLog(FirebaseUser firebaseUser, String userDocId, String provider) {
        this.$userDocId = userDocId;
        this.$user = firebaseUser;
        this.$provider = provider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String uid = this.$user.getUid();
        String str = this.$userDocId;
        // String concatenation turns the builder from create into text, and the uid and the
        // provider are then added at the end.
        return MessageFormatter.create("[Doc][", str, "] \u5f00\u59cb", str, "\u7528\u6237\u6587\u6863 | uid=") + uid + " | provider=" + this.$provider;
    }
}

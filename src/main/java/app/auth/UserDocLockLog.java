/*
 * Defers a [Doc] log line recording that the lock for a user-document operation was obtained, with
 * the uid and the provider. userDocId is placed in the tag.
 */
package app.auth;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

import app.compose.runtime.MessageFormatter;

public final class UserDocLockLog implements Function0 {
    public final String $userDocId;
    public final FirebaseUser $user;
    public final String $provider;

    /**
     * The user comes first here, then userDocId. UserDocFailureLog and UserDocRetryLog take
     * userDocId first, so swapped String arguments would compile without complaint.
     */
    public UserDocLockLog(FirebaseUser firebaseUser, String userDocId, String provider) {
        this.$user = firebaseUser;
        this.$userDocId = userDocId;
        this.$provider = provider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        String uid = this.$user.getUid();
        String str = this.$userDocId;
        StringBuilder sb = MessageFormatter.create("[Doc][", str, "] \u83b7\u5f97\u7528\u6237\u6587\u6863\u64cd\u4f5c\u9501 | uid=", uid, " | provider=");
        // The provider is appended last, after the builder that create returns.
        sb.append(this.$provider);
        return sb.toString();
    }
}

/*
 * Defers a [State] log line reporting that the Firebase user state was updated, showing the uid,
 * the anonymity flag and the email.
 */
package app.auth;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

public final class UserStateUpdateLog implements Function0 {
    public final FirebaseUser $user;
    public final boolean $isAnonymous;

    public UserStateUpdateLog(FirebaseUser firebaseUser, boolean isAnonymous) {
        this.$user = firebaseUser;
        this.$isAnonymous = isAnonymous;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        FirebaseUser firebaseUser = this.$user;
        // A null user is allowed. The uid and the email then both print as null, as in uid=null |
        // isAnonymous=false | email=null.
        String uid = firebaseUser != null ? firebaseUser.getUid() : null;
        String email = firebaseUser != null ? firebaseUser.getEmail() : null;
        return "[State][\u72b6\u6001\u66f4\u65b0] Firebase\u7528\u6237\u72b6\u6001\u5df2\u66f4\u65b0 | uid=" + uid + " | isAnonymous=" + this.$isAnonymous + " | email=" + email;
    }
}

/*
 * Defers building an [Analytics] log line that reports the user's uid and an Android id together.
 */
package app.auth;

import com.google.firebase.auth.FirebaseUser;

import kotlin.jvm.functions.Function0;

public final class AnalyticsUserIdLog implements Function0 {
    public final FirebaseUser $user;
    public final String $androidId;

    public AnalyticsUserIdLog(FirebaseUser firebaseUser, String androidId) {
        this.$user = firebaseUser;
        this.$androidId = androidId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // getUid is called on every invoke, so a null user fails here rather than in the
        // constructor.
        return "[Analytics][\u8bbe\u7f6e] Analytics\u548cAppsFlyer\u7528\u6237ID\u5df2\u8bbe\u7f6e | uid=" + this.$user.getUid() + " | androidId=" + this.$androidId;
    }
}

/*
 * Formats an [Auth] log line carrying an anonymous uid and an email, joined by " | " separators,
 * and computes nothing until invoke.
 */
package app.auth;

import kotlin.jvm.functions.Function0;

public final class AnonymousLinkLog implements Function0 {
    public final String $anonymousUid;
    public final String $email;

    public AnonymousLinkLog(String anonymousUid, String email) {
        this.$anonymousUid = anonymousUid;
        this.$email = email;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Null fields print as the text null through string concatenation.
        return "[Auth][\u90ae\u7bb1\u767b\u5f55] \u94fe\u63a5\u90ae\u4ef6\u767b\u5f55\u5230\u533f\u540d\u8d26\u6237 | anonymousUid=" + this.$anonymousUid + " | email=" + this.$email;
    }
}

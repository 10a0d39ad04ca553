/*
 * Lazily formats an [Auth] log line from a uid and an email, with text identical to what
 * EmailLinkSuccessLog produces.
 */
package app.auth;

import kotlin.jvm.functions.Function0;

public final class EmailLoginSuccessLog implements Function0 {
    public final String $uid;
    public final String $email;

    public EmailLoginSuccessLog(String uid, String email) {
        this.$uid = uid;
        this.$email = email;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "[Auth][\u90ae\u7bb1\u767b\u5f55] \u90ae\u4ef6\u94fe\u63a5\u767b\u5f55\u6210\u529f | uid=" + this.$uid + " | email=" + this.$email;
    }
}

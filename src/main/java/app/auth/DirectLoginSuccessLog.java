/*
 * Defers an [Auth] log line for a successful direct login that lists uid, email and provider.
 */
package app.auth;

import kotlin.jvm.functions.Function0;

import app.compose.runtime.MessageFormatter;

public final class DirectLoginSuccessLog implements Function0 {
    public final String $uid;
    public final String $email;
    public final String $provider;

    public DirectLoginSuccessLog(String uid, String email, String provider) {
        this.$uid = uid;
        this.$email = email;
        this.$provider = provider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The provider is appended to the builder that MessageFormatter.create returns, so it
        // always comes last in the message.
        return MessageFormatter.create("[Auth][\u76f4\u63a5\u767b\u5f55] \u767b\u5f55\u6210\u529f | uid=", this.$uid, " | email=", this.$email,
                " | provider=").append(this.$provider).toString();
    }
}

package app.auth;

import kotlin.jvm.functions.Function0;

import app.compose.runtime.MessageFormatter;

public final class AccountLinkSuccessLog implements Function0 {
    public final String $uid;
    public final String $email;
    public final String $provider;

    public AccountLinkSuccessLog(String uid, String email, String provider) {
        this.$uid = uid;
        this.$email = email;
        this.$provider = provider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Differs from DirectLoginSuccessLog only in its tag. The provider is appended to the
        // StringBuilder that MessageFormatter.create returns.
        return MessageFormatter.create("[Auth][\u8d26\u6237\u94fe\u63a5] \u94fe\u63a5\u6210\u529f | uid=", this.$uid, " | email=", this.$email,
                " | provider=").append(this.$provider).toString();
    }
}

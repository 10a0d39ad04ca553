/*
 * Defers an [Auth] log line for a failed email-link sign-in that records the email and the error
 * message held by the given AuthError.
 */
package app.auth;

import com.zaldavo.goglowai.auth.AuthState.AuthError;

import kotlin.jvm.functions.Function0;

public final class EmailLinkFailureLog implements Function0 {
    public final String $email;
    public final AuthError $result;

    public EmailLinkFailureLog(String email, AuthError authError) {
        this.$email = email;
        this.$result = authError;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The error message is read only when the line is built, and a null message prints as
        // null.
        String str = this.$result.getErrorMessage();
        return "[Auth][\u90ae\u7bb1\u767b\u5f55] \u90ae\u4ef6\u94fe\u63a5\u767b\u5f55\u5931\u8d25 | email=" + this.$email + " | error=" + str;
    }
}

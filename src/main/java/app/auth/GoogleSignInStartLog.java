/*
 * Defers an [Auth] log line for the start of the Google sign-in flow, recording the
 * filterByAuthorized flag.
 */
package app.auth;

import kotlin.jvm.functions.Function0;

import app.compose.runtime.MessageFormatter;

/**
 * The flag goes unchanged to MessageFormatter.concat and follows the filterByAuthorized= label.
 */
public final class GoogleSignInStartLog implements Function0 {
    public final boolean $filterByAuthorized;

    public GoogleSignInStartLog(boolean filterByAuthorized) {
        this.$filterByAuthorized = filterByAuthorized;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Differs from GoogleCredentialStartLog only in its message prefix, and both capture a
        // single boolean.
        return MessageFormatter.concat("[Auth][Google\u767b\u5f55] \u5f00\u59cbGoogle\u767b\u5f55\u6d41\u7a0b | filterByAuthorized=", this.$filterByAuthorized);
    }
}

/*
 * Defers an [Auth] log line for the start of fetching a Google credential, recording the
 * filterByAuthorized flag.
 */
package app.auth;

import kotlin.jvm.functions.Function0;

import app.compose.runtime.MessageFormatter;

public final class GoogleCredentialStartLog implements Function0 {
    public final boolean $filterByAuthorized;

    public GoogleCredentialStartLog(boolean filterByAuthorized) {
        this.$filterByAuthorized = filterByAuthorized;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The boolean goes to MessageFormatter.concat as it is, and no string conversion happens
        // here.
        return MessageFormatter.concat("[Auth][Google\u767b\u5f55] \u5f00\u59cb\u83b7\u53d6Google\u51ed\u636e | filterByAuthorized=", this.$filterByAuthorized);
    }
}

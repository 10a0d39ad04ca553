/*
 * Builds a log line for an email sign-in account conflict, but only when invoked. The line pairs
 * the stored email with the provider data that the stored collision reports.
 */
package app.auth;

import com.zaldavo.goglowai.auth.AuthState.AccountCollision;

import kotlin.jvm.functions.Function0;

public final class AccountConflictLog implements Function0 {
    public final String $email;
    public final AccountCollision $conflict;

    public AccountConflictLog(String email, AccountCollision accountCollision) {
        this.$email = email;
        this.$conflict = accountCollision;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The provider data is read when invoke runs, not at construction, and a null value prints
        // as the text null.
        String str = this.$conflict.getExistingProviderData();
        return "[Auth][\u90ae\u7bb1\u767b\u5f55] \u68c0\u6d4b\u5230\u8d26\u6237\u51b2\u7a81 | email=" + this.$email + " | existingProvider=" + str;
    }
}

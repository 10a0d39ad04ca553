/*
 * Assembles a login-failure log line from a user id, an error code, the error and an
 * underlying-error description captured at construction, formatting them only when invoke() runs.
 */
package app.subscription;


import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.PurchasesErrorCode;

import kotlin.jvm.functions.Function0;

public final class RevenueCatLoginFailureMessage implements Function0 {
    public final String uid;
    public final PurchasesErrorCode code;
    public final PurchasesError error;
    public final String underlyingError;

    public RevenueCatLoginFailureMessage(String uid, PurchasesErrorCode code, PurchasesError error, String underlyingError) {
        this.uid = uid;
        this.code = code;
        this.error = error;
        this.underlyingError = underlyingError;
    }

    @Override
    public final Object invoke() {
        // The message is read from the error when invoked, so a null error throws
        // NullPointerException here while a null uid, code or underlyingError just prints as
        // "null".
        String message = this.error.getMessage();
        return new StringBuilder("[RC][\u767b\u5f55\u5931\u8d25] RevenueCat\u7528\u6237\u767b\u5f55\u5931\u8d25 | uid=").append(this.uid).append(" | code=").append(this.code).append(" | message=").append(message).append(" | underlyingError=").append(this.underlyingError).toString();
    }
}

/*
 * Returns one of two constant log strings, picked by variant each time invoke() is called.
 */
package app.subscription;

import kotlin.jvm.functions.Function0;

public final class CredentialErrorMessage implements Function0 {
    // selects which message this instance supplies
    public final int variant;

    public CredentialErrorMessage(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "\u274c CustomerInfo \u4e3a null\uff0c\u72b6\u6001: Unknown";
            // Any variant other than 0, including negative values, returns this second string.
            default:
                return "[Auth][Google\u767b\u5f55] \u83b7\u53d6\u51ed\u636e\u5f02\u5e38";
        }
    }
}

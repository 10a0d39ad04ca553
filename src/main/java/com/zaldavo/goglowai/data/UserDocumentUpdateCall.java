/*
 * Captures a String and two flags and, on each invoke(), forwards all three in constructor order
 * to UserDocumentService.buildSubscriptionSuccessMessage.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class UserDocumentUpdateCall implements Function0 {
    public final String text;
    /**
     * Passed to the builder in the same order as the constructor, so swapping the two flags at
     * construction changes the result.
     */
    public final boolean firstFlag;
    public final boolean secondFlag;

    public UserDocumentUpdateCall(String text, boolean firstFlag, boolean secondFlag) {
        this.text = text;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return UserDocumentService.buildSubscriptionSuccessMessage(this.text, this.firstFlag, this.secondFlag);
    }
}

/*
 * Captures two Strings and, on each invoke(), passes them in constructor order to
 * UserDocumentService.buildAddFavoriteSuccessMessage.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class UserDocumentProviderCall implements Function0 {
    /**
     * first and second keep their order through to the message builder, so swapping them at
     * construction changes the text.
     */
    public final String first;
    public final String second;

    public UserDocumentProviderCall(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return UserDocumentService.buildAddFavoriteSuccessMessage(this.first, this.second);
    }
}

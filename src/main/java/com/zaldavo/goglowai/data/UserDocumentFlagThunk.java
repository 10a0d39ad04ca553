/*
 * Captures a uid and a boolean and, on invoke(), passes both to
 * UserDocumentService.buildNewUserStatusMessage, so the message waits until it is needed.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class UserDocumentFlagThunk implements Function0 {
    public final boolean flag;
    public final String uid;

    public UserDocumentFlagThunk(String str, boolean z) {
        this.uid = str;
        this.flag = z;
    }

    @Override
    public final Object invoke() {
        return UserDocumentService.buildNewUserStatusMessage(this.uid, this.flag);
    }
}

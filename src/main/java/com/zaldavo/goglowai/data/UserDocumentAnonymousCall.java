/*
 * Captures one String: id 0 passes it to the invite-record failure message, and any other id
 * appends it after a fixed anonymous-login success prefix through MessageFormatter.concat.
 */
package com.zaldavo.goglowai.data;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class UserDocumentAnonymousCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    /**
     * Read by both branches; for the default branch it is the uid placed after the "uid=" label.
     */
    public final String value;

    public UserDocumentAnonymousCall(String value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return UserDocumentService.buildInviteRecordFailureMessage(this.value);
            default:
                return MessageFormatter.concat("[Auth][匿名登录] 匿名登录成功 | uid=", this.value);
        }
    }
}

/*
 * Captures one String: id 0 passes it to the FCM token failure message, and any other id appends
 * it after a fixed email-login account-conflict prefix through MessageFormatter.concat.
 */
package com.zaldavo.goglowai.data;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class UserDocumentEmailCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    public final String value;

    public UserDocumentEmailCall(String value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return UserDocumentService.buildFcmTokenFailureMessage(this.value);
            default:
                // Ids other than 0, including negative ones, take this branch; value is the email
                // placed after the "email=" label.
                return MessageFormatter.concat("[Auth][邮箱登录] 发送登录链接时检测到账户冲突（异常情况） | email=", this.value);
        }
    }
}

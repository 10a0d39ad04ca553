/*
 * Captures one String: id 0 passes it to the timezone-update success message, and any other id
 * appends it after a fixed sign-out start prefix through MessageFormatter.concat.
 */
package com.zaldavo.goglowai.data;

import app.compose.runtime.MessageFormatter;

import kotlin.jvm.functions.Function0;

public final class UserDocumentSignOutCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    /**
     * Used as the uid placed after the "uid=" label in the default branch.
     */
    public final String value;

    public UserDocumentSignOutCall(String value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return UserDocumentService.buildTimezoneSuccessMessage(this.value);
            default:
                return MessageFormatter.concat("[Auth][登出] 开始登出流程 | uid=", this.value);
        }
    }
}

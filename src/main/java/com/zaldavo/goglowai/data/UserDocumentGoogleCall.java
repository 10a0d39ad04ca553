/*
 * Captures two Strings: id 0 passes both to the gender-update success message, and any other id
 * joins them into a sign-in success line with uid and email labels.
 */
package com.zaldavo.goglowai.data;

import kotlin.jvm.functions.Function0;

public final class UserDocumentGoogleCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    public final String first;
    public final String second;

    public UserDocumentGoogleCall(String first, String second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return UserDocumentService.buildGenderUpdateSuccessMessage(this.first, this.second);
            default:
                // Four parts are joined in order, so first must be the uid and second the email;
                // swapping them at construction mislabels both.
                return app.compose.runtime.MessageFormatter.concat("[Auth][Google登录] Google登录成功 | uid=", this.first, " | email=", this.second);
        }
    }
}

/*
 * Captures a String and a second value: id 0 passes both Strings to the add-favorite failure
 * message, and any other id passes the String and a List to
 * DressingRoomViewModel.formatStyleCountMessage.
 */
package com.zaldavo.goglowai.data;

import com.zaldavo.goglowai.ui.viewmodels.DressingRoomViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class UserDocumentOrDressingRoomCall implements Function0 {
    // Selects which lambda body invoke() runs
    public final int id;
    public final String text;
    /**
     * Must be a String for id 0 and a List for any other id; the cast fails only when invoke()
     * runs.
     */
    public final Object detail;

    public UserDocumentOrDressingRoomCall(String text, Object detail, int id) {
        this.id = id;
        this.text = text;
        this.detail = detail;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return UserDocumentService.buildAddFavoriteFailureMessage(this.text, (String) this.detail);
            default:
                return DressingRoomViewModel.formatStyleCountMessage(this.text, (List) this.detail);
        }
    }
}

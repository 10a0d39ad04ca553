/*
 * Uses one stored object for two unrelated zero-argument actions. Kind 0 reads the current value
 * of a bottom-sheet scaffold state, and any other kind builds a permission log text from a String.
 */
package com.zaldavo.goglowai.ui.components;

import androidx.compose.material3.BottomSheetScaffoldState;

import kotlin.jvm.functions.Function0;

public final class ChristmasOfferCallback implements Function0 {
    public final int callbackKind;
    public final Object state;

    /**
     * The stored object must match the kind's expected type, or invoke throws ClassCastException.
     */
    public ChristmasOfferCallback(Object state, int callbackKind) {
        this.callbackKind = callbackKind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.callbackKind) {
            case 0:
                return ChristmasOfferDialogKt$ChristmasOfferDialog$2$1.currentSheetValue((BottomSheetScaffoldState) this.state);
            default:
                return NotificationPermissionHandlerKt$NotificationPermissionHandler$2$1.permissionExistsLog((String) this.state);
        }
    }
}

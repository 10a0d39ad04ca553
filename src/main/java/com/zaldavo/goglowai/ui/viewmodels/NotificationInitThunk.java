/*
 * Wraps skipInitMessage in a Function0, so the message is only produced when invoke is called.
 */
package com.zaldavo.goglowai.ui.viewmodels;

import kotlin.jvm.functions.Function0;

public final class NotificationInitThunk implements Function0 {
    @Override
    public final Object invoke() {
        return NotificationViewModel$initializeNotification$1.skipInitMessage();
    }
}

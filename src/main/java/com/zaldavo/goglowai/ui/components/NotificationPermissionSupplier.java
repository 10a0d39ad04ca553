/*
 * Stateless Function0 that defers a call to the static requestNotificationPermissionLog$lambda$1
 * helper and returns its result.
 */
package com.zaldavo.goglowai.ui.components;

import kotlin.jvm.functions.Function0;

public final class NotificationPermissionSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return NotificationPermissionHandlerKt$NotificationPermissionHandler$2$1.requestNotificationPermissionLog$lambda$1();
    }
}

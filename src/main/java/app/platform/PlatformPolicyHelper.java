/*
 * Two one-call helpers: one turns on unbuffered-I/O detection in a StrictMode thread policy
 * builder, and the other sets a Compose view's autofill importance to 1
 * (IMPORTANT_FOR_AUTOFILL_YES).
 */
package app.platform;

import android.os.StrictMode;

import androidx.compose.ui.platform.AndroidComposeView;

public final class PlatformPolicyHelper {
    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }

    public static void markImportantForAutofill(AndroidComposeView androidComposeView) {
        androidComposeView.setImportantForAutofill(1);
    }
}

/*
 * Turns on identity sharing for the given BroadcastOptions and returns the object, so calls can
 * chain.
 */
package androidx.compose.foundation.text.input.internal;

import android.app.BroadcastOptions;

public final class D_2 {

    public static BroadcastOptions a(final BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }
}

/*
 * Sends the intent as a broadcast with the supplied options and no receiver permission, since the
 * permission argument is null.
 */
package androidx.compose.foundation.text.input.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class F_2 {

    public static void a(final Context context, final Intent intent, final Bundle opts) {
        context.sendBroadcast(intent, (String) null, opts);
    }
}

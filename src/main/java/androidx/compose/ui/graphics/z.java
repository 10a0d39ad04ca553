/*
 * Binds to a service through the Context overload that takes flags and an executor, reordering the
 * caller's arguments to fit it, so connection callbacks run on that executor; returns whether
 * binding started.
 */
package androidx.compose.ui.graphics;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

import java.util.concurrent.Executor;

public final class z {
    public static boolean b(Context context, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        return context.bindService(intent, flags, executor, serviceConnection);
    }
}

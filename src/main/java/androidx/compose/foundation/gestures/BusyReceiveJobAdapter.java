/*
 * Casts its argument to Long and returns the result of
 * MouseWheelScrollingLogic$busyReceive$2$job$1.a applied to it.
 */
package androidx.compose.foundation.gestures;

import kotlin.jvm.functions.Function1;

public final class BusyReceiveJobAdapter implements Function1 {
    public final Object invoke(Object obj0) {
        return MouseWheelScrollingLogic$busyReceive$2$job$1.a((Long)obj0);
    }
}

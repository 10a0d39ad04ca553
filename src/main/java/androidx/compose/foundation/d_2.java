/*
 * Holds surface settings. Given a SurfaceView, it passes colorValue, zOrderOnTop, index, secure
 * and the view to AndroidExternalSurface_androidKt.g.
 */
package androidx.compose.foundation;

import android.view.SurfaceView;

import kotlin.jvm.functions.Function1;

public final class d_2 implements Function1 {
    public final long colorValue;
    public final boolean zOrderOnTop;
    public final int index;
    public final boolean secure;

    /**
     * The constructor order is index, zOrderOnTop, colorValue, secure, which differs from the
     * field order.
     */
    public d_2(int i, boolean z, long j, boolean z2) {
        this.colorValue = j;
        this.zOrderOnTop = z;
        this.index = i;
        this.secure = z2;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z = this.secure;
        return AndroidExternalSurface_androidKt.g(this.colorValue, this.zOrderOnTop, this.index, z, (SurfaceView) obj);
    }
}

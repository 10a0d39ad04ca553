/*
 * Groups small static helpers next to a ListenerSet.Event whose invoke ignores the listener.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.Color;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.firebase.encoders.FieldDescriptor;

import androidx.media3.common.util.ListenerSet;

public final class d0_2 implements ListenerSet.Event {
    /**
     * Integer division truncates before the offset is added. For value 7, scale 3, divisor 2 and
     * offset 1, this gives 21 / 2 = 10 and then 11. A divisor of 0 throws.
     */
    public static int scaleThenOffset(int value, int scale, int divisor, int offset) {
        return ((value * scale) / divisor) + offset;
    }

    public static FieldDescriptor withIntProperty(int value, FieldDescriptor.Builder builder) {
        zzae property = new zzae();
        property.zza(value);
        return builder.withProperty(property.zzb()).build();
    }

    public static void appendColor(long color, String suffix, StringBuilder builder) {
        builder.append((Object) Color.toString_impl(color));
        builder.append(suffix);
    }

    @Override
    public void invoke(Object obj) {
        // No listener call for this event.
    }
}

/*
 * Sets a fixed metadata string marking the ad data as not real on the given builder, and returns
 * the builder.
 */
package androidx.compose.foundation.text.input.internal;

import android.adservices.common.AdData;

public final class h0_2 {

    public static AdData.Builder b(final AdData.Builder builder) {
        return builder.setMetadata("{'isRealAd': false}");
    }
}

/*
 * Reacts to network type changes from NetworkTypeObserver by resetting the owning
 * DefaultBandwidthMeter's estimate. Each read and write of the owner's fields happens while
 * holding the owner's monitor, so the update is atomic with respect to any other code that
 * synchronizes on the owner. On an accepted change it records the new type, resolves the country
 * code once, and seeds the bitrate estimate for that type. It then reports the partial sample with
 * that estimate, zeroes the sample and transfer counters, and empties the sliding window in place.
 */
package media.upstream;

import android.content.Context;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

import com.google.common.base.Ascii;
import s2.S_2;
import androidx.media3.common.util.NetworkTypeObserver;

public final class BandwidthMeterNetworkListener implements NetworkTypeObserver.Listener {
    public final DefaultBandwidthMeter owner;

    public BandwidthMeterNetworkListener(DefaultBandwidthMeter owner) {
        this.owner = owner;
    }

    @Override
    public final void onNetworkTypeChanged(int networkType) {
        synchronized (owner) {
            // A change is accepted only when no type is set yet or a reset is pending, and is
            // skipped if it repeats the current type once a country code is known; e.g. with
            // resetPending true, networkType 2 and countryCode set, another 2 changes nothing.
            if ((owner.networkType == 0 || owner.resetPending) && !(owner.networkType == networkType && owner.countryCode != null)) {
                owner.networkType = networkType;
                // Types 0, 1 and 8 are recorded but leave the estimate, counters and window
                // untouched.
                if (networkType == 1 || networkType == 0 || networkType == 8) {
                    return;
                }
                // The country code is resolved once. The telephony network ISO is used if present
                // and non-empty, otherwise the default locale's country, both passed through
                // Ascii.toUpperCase.
                if (owner.countryCode == null) {
                    Context context = owner.context;
                    String unused = S_2.a_5;
                    String countryCode;
                    TelephonyManager tm;
                    String networkCountryIso;
                    if (context != null && (tm = (TelephonyManager) context.getSystemService("phone")) != null
                            && !TextUtils.isEmpty(networkCountryIso = tm.getNetworkCountryIso())) {
                        countryCode = Ascii.toUpperCase(networkCountryIso);
                    } else {
                        countryCode = Ascii.toUpperCase(Locale.getDefault().getCountry());
                    }
                    owner.countryCode = countryCode;
                }
                owner.bitrateEstimate = owner.getInitialEstimate(networkType);
                int elapsedMs;
                owner.clock.getClass();
                long nowMs = SystemClock.elapsedRealtime();
                // Duration counts only if a sample is in progress; with no samples the partial
                // sample is reported as zero milliseconds.
                if (owner.sampleCount > 0) {
                    elapsedMs = (int) (nowMs - owner.sampleStartTimeMs);
                } else {
                    elapsedMs = 0;
                }
                owner.onSampleFinished(elapsedMs, owner.sampleBytes, owner.bitrateEstimate);
                owner.sampleStartTimeMs = nowMs;
                owner.sampleBytes = 0L;
                owner.bytesTransferred = 0L;
                owner.elapsedTimeMs = 0L;
                SlidingWindow slidingWindow = owner.slidingWindow;
                slidingWindow.samples.clear();
                slidingWindow.sortOrder = -1;
                slidingWindow.nextSampleIndex = 0;
                slidingWindow.totalWeight = 0;
            }
        }
    }
}

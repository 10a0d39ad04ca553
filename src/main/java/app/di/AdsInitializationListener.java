/*
 * Logs, through DebugFlags.e, how many adapter statuses the Mobile Ads SDK reports once its
 * initialization completes. The message sits in a lambda, so it is built only when DebugFlags
 * invokes it.
 */
package app.di;

import logging.DebugFlags;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitializationListener implements OnInitializationCompleteListener {
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        DebugFlags.e(() -> "Mobile Ads SDK initialized, adapters=" + initializationStatus.getAdapterStatusMap().size());
    }
}

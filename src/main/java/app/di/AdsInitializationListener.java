package app.di;

import logging.DebugFlags;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zaldavo.goglowai.ui.viewmodels.ErrorOrAdsInvoker;

public final class AdsInitializationListener implements OnInitializationCompleteListener {
    @Override // com.google.android.gms.ads.initialization.OnInitializationCompleteListener
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        DebugFlags.e(new ErrorOrAdsInvoker(initializationStatus, 1));
    }
}

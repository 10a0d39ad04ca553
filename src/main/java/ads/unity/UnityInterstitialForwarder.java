/*
 * Relays ad events from the Unity mediation layer to a MediationInterstitialListener, passing the
 * stored adapter as the source of each callback. The constructor fixes both references, and
 * dispatchEvent, the single entry point, does nothing while the listener is null.
 */
package ads.unity;

import com.google.ads.mediation.unity.UnityAdapter;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;

public final class UnityInterstitialForwarder {
    public final MediationInterstitialListener listener;
    public final UnityAdapter adapter;
    
    public UnityInterstitialForwarder(MediationInterstitialListener listener, UnityAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }
    
    /**
     * The event's numeric position picks the callback, not its identity: 0 loaded, 1 opened, 2
     * clicked, 3 closed, 4 left application.
     */
    public final void dispatchEvent(com.google.ads.mediation.unity.a_2.b_2 event) {
        if (listener == null) {
            return;
        }
        
        // Events are forwarded by their ordinal; other ordinals are ignored.
        switch (event.ordinal()) {
            case 0:
                listener.onAdLoaded(adapter);
                break;
            case 1:
                listener.onAdOpened(adapter);
                break;
            case 2:
                listener.onAdClicked(adapter);
                break;
            case 3:
                listener.onAdClosed(adapter);
                break;
            case 4:
                listener.onAdLeftApplication(adapter);
                break;
        }
    }
}

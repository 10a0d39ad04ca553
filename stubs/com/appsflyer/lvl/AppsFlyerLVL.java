// Stand-in for AppsFlyer's LVL add-on (com.appsflyer:lvl, not served), which the served AppsFlyer SDK calls to check
// the install against Google Play's licensing service. That service can't be reached here, so every check reports a
// failure to its listener, as the add-on does when the licensing service is unavailable; the SDK then carries on
// without the licence data.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    /** Receives the licence check's signed response, or why there is none. */
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception e);
    }

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("Google Play licensing service is not available"));
    }
}

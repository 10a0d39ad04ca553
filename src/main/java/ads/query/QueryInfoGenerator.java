/*
 * Turns an AdFormatType into an asynchronous Google Mobile Ads query-info request. generateSignal
 * picks a signal name from the format's ordinal and hands off to generateQueryInfo. That method
 * builds an AdRequest from requestFactory, wraps the a_2 object and the SignalCallback in a
 * SignalBuilder, and starts QueryInfo.generate. The QueryInfoCallback it passes carries the name.
 * Results arrive later through that callback, not as a return value.
 */
package ads.query;

import formats.AdFormatType;

import requests.AdRequestFactory;

import signals.SignalBuilder;
import signals.SignalCallback;
import signals.SignalGenerator;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.a_2;

public final class QueryInfoGenerator extends SignalGenerator {
    /**
     * This must be set before either generate method runs, and a fresh request is built on every
     * call.
     */
    public AdRequestFactory requestFactory;

    @Override
    public final void generateQueryInfo(Context context, String signalName, AdFormatType adFormatType, a_2 onAllDone, SignalCallback callback) {
        AdRequest request = requestFactory.newRequestBuilder().build();
        SignalBuilder builder = new SignalBuilder(onAllDone, callback);
        QueryInfoCallback queryInfoCallback = new QueryInfoCallback();
        queryInfoCallback.signalName = signalName;
        queryInfoCallback.builder = builder;
        QueryInfo.generate(context, toAdFormat(adFormatType), request, queryInfoCallback);
    }

    @Override
    public final void generateSignal(Context context, AdFormatType adFormatType, a_2 onAllDone, SignalCallback signalCallback) {
        // Ordinal 1 gives the interstitial name, 2 the rewarded name, and 3 keeps the banner name.
        // Any other ordinal, such as 0, sets an empty name.
        String str = "gmaScarBiddingBannerSignal";
        int ordinal = adFormatType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    str = "";
                }
            } else {
                str = "gmaScarBiddingRewardedSignal";
            }
        } else {
            str = "gmaScarBiddingInterstitialSignal";
        }
        generateQueryInfo(context, str, adFormatType, onAllDone, signalCallback);
    }

    /**
     * This follows the same ordinal mapping as generateSignal, so 0 or any ordinal above 3 yields
     * AdFormat.UNKNOWN.
     */
    public final AdFormat toAdFormat(AdFormatType adFormatType) {
        int ordinal = adFormatType.ordinal();
        if (ordinal == 1) {
            return AdFormat.INTERSTITIAL;
        }
        if (ordinal == 2) {
            return AdFormat.REWARDED;
        }
        if (ordinal != 3) {
            return AdFormat.UNKNOWN;
        }
        return AdFormat.BANNER;
    }
}

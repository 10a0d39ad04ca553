/*
 * Records the result of one Google Mobile Ads query-info request on the SignalCallback held by
 * builder. A success puts the query string into its signals map under signalName, and a failure
 * stores the message. Both paths then decrement a on the shared a_2 object while holding its lock.
 * Whenever that leaves a at zero or below, they run the CompletionTask in b if one is set.
 */
package ads.query;

import signals.SignalBuilder;
import signals.SignalGenerator;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.unity3d.scar.adapter.common.a_2;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    /**
     * Both fields must be set before the SDK calls back, since a null builder throws in either
     * callback.
     */
    public SignalBuilder builder;
    public String signalName;

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        SignalBuilder signalBuilder = builder;
        String str = signalName;
        String query = queryInfo.getQuery();
        ((SignalBuilder) signalBuilder).callback.signals.put(str, query);
        a_2 group = ((SignalBuilder) signalBuilder).group;
        // Leave the dispatch group and run the completion task once every signal is done.
        synchronized (group) {
            if (--group.a <= 0) {
                SignalGenerator.CompletionTask task = group.b;
                if (task != null) {
                    task.run();
                }
            }
        }
    }

    @Override
    public final void onFailure(String str) {
        SignalBuilder signalBuilder = builder;
        // This is a plain assignment, so when several requests share one SignalCallback only the
        // last failure message is kept.
        signalBuilder.callback.errorMessage = str;
        a_2 group = ((SignalBuilder) signalBuilder).group;
        synchronized (group) {
            if (--group.a <= 0) {
                SignalGenerator.CompletionTask task = group.b;
                if (task != null) {
                    task.run();
                }
            }
        }
    }
}

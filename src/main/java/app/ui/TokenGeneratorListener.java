/*
 * Forwards each ready token to InMemoryTokenStorage.a; its ListenerSet.Event invoke does nothing.
 */
package app.ui;

import com.unity3d.services.ads.token.INativeTokenGeneratorListener;
import com.unity3d.services.ads.token.InMemoryTokenStorage;

public final class TokenGeneratorListener
implements INativeTokenGeneratorListener,
androidx.media3.common.util.ListenerSet.Event {
    /**
     * The value goes only to O0.c_2.b; the returned object is built from 0 either way.
     */
    public static s8.j_2 create(String value) {
        O0.c_2.b(value);
        return new s8.j_2(0);
    }

    @Override
    public void invoke(Object listener) {
        // the event has no effect on the listener
    }

    @Override
    public void onReady(String token) {
        InMemoryTokenStorage.a(token);
    }
}

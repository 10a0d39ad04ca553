/*
 * Declares a bandwidth estimator that reports its current bitrate estimate and delivers
 * transferred-byte events to listeners, each registered with a Handler. HandlerList keeps
 * ListenerHolder entries, and each entry pairs one listener with the Handler it was added with.
 */
package media.upstream;

import android.os.Handler;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;

import java.util.concurrent.CopyOnWriteArrayList;

public interface BandwidthMeter {
    DefaultBandwidthMeter getDefaultBandwidthMeter();

    long getBitrateEstimate();

    void removeEventListener(EventListener eventListener);

    void addEventListener(Handler handler, EventListener eventListener);

    public interface EventListener {
        void onBytesTransferred(int trackType, long elapsedMs, long bytes);

        public final class HandlerList {
            /**
             * Copy-on-write, so each traversal works on a fixed snapshot even if a listener is
             * added or removed during it.
             */
            public final CopyOnWriteArrayList<ListenerHolder> listeners;

            public HandlerList() {
                this.listeners = new CopyOnWriteArrayList<>();
            }

            public static final class ListenerHolder {
                public boolean released;
                public final Handler handler;
                public final EventListener listener;

                public ListenerHolder(Handler handler, EventListener eventListener) {
                    this.handler = handler;
                    this.listener = eventListener;
                }
            }
        }
    }
}

/*
 * Runnable that carries one bytes-transferred event (track type, elapsed milliseconds, byte count)
 * and hands it to the listener in a ListenerHolder when run. The values are fixed at construction,
 * so the listener receives them exactly as they were when the event was created, not when it runs.
 */
package media.upstream;

public final class ListenerNotifier implements Runnable {
    public final BandwidthMeter.EventListener.HandlerList.ListenerHolder listenerHolder;
    public final int trackType;
    public final long elapsedMs;
    public final long bytes;

    public ListenerNotifier(BandwidthMeter.EventListener.HandlerList.ListenerHolder listenerHolder, int trackType, long elapsedMs, long bytes) {
        this.listenerHolder = listenerHolder;
        this.trackType = trackType;
        this.elapsedMs = elapsedMs;
        this.bytes = bytes;
    }

    @Override
    public final void run() {
        BandwidthMeter.EventListener.HandlerList.ListenerHolder listenerHolder = this.listenerHolder;
        long bytes = this.bytes;
        listenerHolder.listener.onBytesTransferred(this.trackType, this.elapsedMs, bytes);
    }
}

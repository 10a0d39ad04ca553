/*
 * Calls onSuccess on the captured ConfigFetcher.SuccessCallback each time it is run. Only the
 * callback is kept from the constructor.
 */
package tasks;

public final class SuccessCallbackRunnable implements Runnable {
    public final ConfigFetcher.SuccessCallback callback;

    public SuccessCallbackRunnable(ConfigFetcher.SuccessCallback callback, DataStoreFileFilter filter) {
        this.callback = callback;
    }

    @Override public final void run() {
        this.callback.onSuccess();
    }
}

/*
 * Builds a QueueResult from two lists: entries read locally from QueueStore and entries fetched
 * through QueueFetcher. The store is first moved when an anchor token is given. The local query
 * starts at the store's position, and an entry taken from its result supplies the key for the
 * fetch. When both a key and fetched entries exist, the fetched list is rebuilt with an extra
 * QueueEntry before the two lists are combined.
 */
package app.queue.merge;

import app.compose.runtime.PageToken;

import app.compose.runtime.QueueStore;

import app.queue.QueueEntry;

import app.queue.QueueQuery;

import app.queue.QueueResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.t_2;
import kotlin.jvm.functions.Function0;

public final class QueueMergeSupplier implements Function0 {
    /**
     * May be null, in which case the store is queried from its current position without calling
     * advance.
     */
    public final PageToken anchor;
    public final QueueStore store;
    public final QueueFetcher fetcher;

    public QueueMergeSupplier(PageToken pageToken, QueueStore queueStore, QueueFetcher queueFetcher) {
        this.anchor = pageToken;
        this.store = queueStore;
        this.fetcher = queueFetcher;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PageToken pageToken = this.anchor;
        QueueStore queueStore = this.store;
        if (pageToken != null) {
            // advance is passed the anchor's position minus the current position, e.g. 12 − 5 = 7.
            // The value is negative when the anchor lies behind the current position.
            queueStore.advance(queueStore.positionOf(pageToken) - queueStore.position);
        }
        // Reads position only after advance has run, so the query sees any change advance made to
        // it.
        List localResult = QueueQuery.query(queueStore, null, queueStore.position, null);
        QueueEntry queueEntry = (QueueEntry) CollectionsKt.W(localResult);
        // If the entry is null or has no nextKey, num stays null. fetch is still called with null,
        // and the rebuild below is skipped.
        Integer num = queueEntry != null ? queueEntry.nextKey : null;
        QueueFetcher queueFetcher = this.fetcher;
        List remoteResult = queueFetcher.fetch(num);
        // The fetched list is rebuilt only when a key exists and the fetch returned something;
        // otherwise it is combined as returned.
        if (num != null && !remoteResult.isEmpty()) {
            QueueEntry firstRemote = (QueueEntry) CollectionsKt.O(remoteResult);
            List remainingRemote = CollectionsKt.K((Iterable) remoteResult, 1);
            int nextCursor = firstRemote.index;
            // The new entry takes the first fetched entry's index and the local key, with null in
            // between, e.g. index 40 and key 7 give QueueEntry(40, null, 7).
            Collection split = (Collection) t_2.c(new QueueEntry(nextCursor, null, num));
            remoteResult = CollectionsKt.Z((Iterable) remainingRemote, split);
        }
        // The fetched entries are passed as the first argument and the local ones as the second,
        // and the result becomes the QueueResult's list.
        ArrayList merged = CollectionsKt.Z((Iterable) remoteResult, (Collection) localResult);
        QueueResult queueResult = new QueueResult(merged);
        return queueResult;
    }
}

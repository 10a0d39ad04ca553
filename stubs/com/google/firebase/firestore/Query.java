// Stand-in for Firebase Firestore (not served here): a query on the local document store, with the equality,
// "in", order-by and limit clauses the app uses. Results come from DocumentStore at once.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    static final class Filter {
        final String field;
        final List<Object> values;

        Filter(String field, List<Object> values) {
            this.field = field;
            this.values = values;
        }
    }

    static final class Order {
        final String field;
        final boolean descending;

        Order(String field, boolean descending) {
            this.field = field;
            this.descending = descending;
        }
    }

    final FirebaseFirestore firestore;
    final String collectionPath;
    final List<Filter> filters;
    final List<Order> orders;
    final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, Collections.emptyList(), Collections.emptyList(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Filter> filters, List<Order> orders, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    private Query with(Filter filter, Order order, long newLimit) {
        List<Filter> f = new ArrayList<>(filters);
        List<Order> o = new ArrayList<>(orders);
        if (filter != null) f.add(filter);
        if (order != null) o.add(order);
        return new Query(firestore, collectionPath, f, o, newLimit);
    }

    @NonNull
    public Query whereEqualTo(@NonNull String field, @Nullable Object value) {
        return with(new Filter(field, Collections.singletonList(DocumentStore.resolve(value, null))), null, limit);
    }

    @NonNull
    public Query whereIn(@NonNull String field, @NonNull List<? extends Object> values) {
        if (values.isEmpty()) throw new IllegalArgumentException("A non-empty array is required for 'in' filters.");
        List<Object> resolved = new ArrayList<>();
        for (Object value : values) resolved.add(DocumentStore.resolve(value, null));
        return with(new Filter(field, resolved), null, limit);
    }

    @NonNull
    public Query orderBy(@NonNull String field, @NonNull Direction direction) {
        return with(null, new Order(field, direction == Direction.DESCENDING), limit);
    }

    @NonNull
    public Query limit(long limit) {
        if (limit <= 0) throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        return with(null, null, limit);
    }

    @NonNull
    public Task<QuerySnapshot> get() {
        return get(Source.DEFAULT);
    }

    @NonNull
    public Task<QuerySnapshot> get(@NonNull Source source) {
        // The Task is already complete when it is returned, whereas Firestore's Task completes
        // later, once the read has been answered from the cache or the backend.
        return Tasks.forResult(new QuerySnapshot(firestore.store.query(this, source)));
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<QuerySnapshot> listener) {
        return firestore.store.watch(null, this, null, listener);
    }
}

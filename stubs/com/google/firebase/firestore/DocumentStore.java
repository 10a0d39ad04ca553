// Stand-in for Firebase Firestore (not served here): the local document store behind FirebaseFirestore.
// Documents are kept by path ("collection/id") and saved as JSON in the app's files dir
// (files/firestore-standin/db.json); at first start the store is seeded from /firestore-seed.json on the class
// path (stubs/firestore-seed.json). Writes resolve FieldValue sentinels; snapshot listeners get the current state
// when added and again after every write that changes what they see, on one event thread.
package com.google.firebase.firestore;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class DocumentStore {
    private static final String TAG = "FirestoreStandIn";
    /** A seed string "seed-image:RRGGBB" becomes the file:// URL of a plain image of that colour. */
    private static final String SEED_IMAGE = "seed-image:";
    static final Object MISSING = new Object();

    interface Mutation {
        Map<String, Object> apply(Map<String, Object> current) throws FirebaseFirestoreException;
    }

    private final FirebaseFirestore firestore;
    private final TreeMap<String, Map<String, Object>> docs = new TreeMap<>();
    /** Paths the client has read from the "server" or written: what Source.CACHE can answer. */
    private final Set<String> cached = new HashSet<>();
    private final List<Watch> watches = new ArrayList<>();
    /**
     * Listeners are called on this one background thread in this stub, unlike Firebase, which
     * delivers snapshot events on the Android main thread unless an executor is given.
     */
    private final ExecutorService events = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "firestore-standin-events");
        thread.setDaemon(true);
        return thread;
    });
    private final File dir;

    DocumentStore(FirebaseFirestore firestore) {
        this.firestore = firestore;
        File base = null;
        try {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            base = new File(context.getFilesDir(), "firestore-standin");
        } catch (IllegalStateException e) {
            Log.w(TAG, "FirebaseApp is not initialised: documents are kept in memory only");
        }
        dir = base;
        File db = dir == null ? null : new File(dir, "db.json");
        try {
            if (db != null && db.exists()) {
                load(readJson(new FileInputStream(db)), false);
            } else {
                InputStream seed = DocumentStore.class.getResourceAsStream("/firestore-seed.json");
                if (seed != null) {
                    load(readJson(seed), true);
                    save();
                }
            }
        } catch (IOException | JSONException e) {
            Log.e(TAG, "could not load the local document store", e);
        }
    }

    // ---- reads ----

    synchronized Map<String, Object> read(String path, Source source) throws FirebaseFirestoreException {
        if (source == Source.CACHE && !cached.contains(path)) {
            throw new FirebaseFirestoreException("Failed to get document from cache: " + path,
                    FirebaseFirestoreException.Code.UNAVAILABLE);
        }
        if (source != Source.CACHE && cached.add(path)) save();
        return copyMap(docs.get(path));
    }

    synchronized List<DocumentSnapshot> query(Query query, Source source) {
        List<String> paths = evaluate(query, source == Source.CACHE);
        if (source != Source.CACHE && cached.addAll(paths)) save();
        List<DocumentSnapshot> out = new ArrayList<>();
        for (String path : paths) out.add(new DocumentSnapshot(firestore, path, copyMap(docs.get(path))));
        return out;
    }

    private List<String> evaluate(Query query, boolean cacheOnly) {
        String prefix = query.collectionPath + "/";
        List<String> paths = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : docs.subMap(prefix, prefix + Character.MAX_VALUE).entrySet()) {
            String path = e.getKey();
            if (path.indexOf('/', prefix.length()) >= 0 || (cacheOnly && !cached.contains(path))) continue;
            if (matches(query, idOf(path), e.getValue())) paths.add(path);
        }
        // Documents come in id order; each orderBy drops documents without that field, then sorts (stable).
        for (Query.Order order : query.orders) {
            paths.removeIf(p -> field(docs.get(p), idOf(p), order.field) == MISSING);
        }
        // Ties keep ascending id order here even under a descending orderBy, unlike Firestore,
        // whose implicit tie-break on the document id takes the direction of the last orderBy.
        paths.sort((a, b) -> {
            for (Query.Order order : query.orders) {
                int c = compare(field(docs.get(a), idOf(a), order.field), field(docs.get(b), idOf(b), order.field));
                if (c != 0) return order.descending ? -c : c;
            }
            return 0;
        });
        if (query.limit >= 0 && paths.size() > query.limit) return new ArrayList<>(paths.subList(0, (int) query.limit));
        return paths;
    }

    private static boolean matches(Query query, String id, Map<String, Object> data) {
        for (Query.Filter filter : query.filters) {
            Object value = field(data, id, filter.field);
            if (value == MISSING) return false;
            boolean hit = false;
            for (Object wanted : filter.values) hit |= same(value, wanted);
            if (!hit) return false;
        }
        return true;
    }

    /** The value at a dotted field path ("__name__" is the document id), or MISSING. */
    static Object field(Map<String, Object> data, String id, String path) {
        if ("__name__".equals(path)) return id;
        Object value = data;
        for (String part : path.split("\\.")) {
            if (!(value instanceof Map) || !((Map<?, ?>) value).containsKey(part)) return MISSING;
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Long && b instanceof Long) return a.equals(b);
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return Objects.equals(a, b);
    }

    /** Firestore's type order: null, booleans, numbers, timestamps, strings, then anything else. */
    private static int compare(Object a, Object b) {
        int ta = rank(a), tb = rank(b);
        if (ta != tb) return Integer.compare(ta, tb);
        switch (ta) {
            case 1: return Boolean.compare((Boolean) a, (Boolean) b);
            // Numbers compare as doubles here, so NaN sorts after every other number and -0.0
            // before 0.0, and longs beyond 2^53 can tie, unlike Firestore, which puts NaN first,
            // treats both zeros as equal and compares integers exactly.
            case 2: return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3: return ((Timestamp) a).compareTo((Timestamp) b);
            // Strings compare by UTF-16 code units here, unlike Firestore, which orders them by
            // their UTF-8 bytes, so characters outside the Basic Multilingual Plane can sort
            // differently.
            case 4: return ((String) a).compareTo((String) b);
            // Every value of rank 5 compares by its text form here, unlike Firestore, which gives
            // bytes, references, geopoints, arrays and maps each their own place in the type
            // order.
            case 5: return String.valueOf(a).compareTo(String.valueOf(b));
            default: return 0;
        }
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        return 5;
    }

    // ---- writes ----

    synchronized void write(String path, Mutation mutation) throws FirebaseFirestoreException {
        Map<String, Object> next = mutation.apply(copyMap(docs.get(path)));
        if (next == null) docs.remove(path); else docs.put(path, next);
        cached.add(path);
        save();
        for (Watch watch : new ArrayList<>(watches)) poll(watch);
    }

    /** The stored form of a written value; FieldValue sentinels are applied to the field's current value. */
    static Object resolve(Object incoming, Object current) {
        if (incoming instanceof FieldValue) return ((FieldValue) incoming).applyTo(current);
        if (incoming instanceof Map) {
            Map<?, ?> now = current instanceof Map ? (Map<?, ?>) current : new LinkedHashMap<>();
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) incoming).entrySet()) {
                String key = String.valueOf(e.getKey());
                out.put(key, resolve(e.getValue(), now.get(key)));
            }
            return out;
        }
        if (incoming instanceof Collection || incoming instanceof Object[]) {
            List<Object> out = new ArrayList<>();
            for (Object item : incoming instanceof Object[] ? java.util.Arrays.asList((Object[]) incoming) : (Collection<?>) incoming) {
                out.add(resolve(item, null));
            }
            return out;
        }
        if (incoming instanceof Integer || incoming instanceof Short || incoming instanceof Byte) return ((Number) incoming).longValue();
        if (incoming instanceof Float) return ((Float) incoming).doubleValue();
        if (incoming instanceof Date) return new Timestamp((Date) incoming);
        if (incoming == null || incoming instanceof String || incoming instanceof Boolean || incoming instanceof Long
                || incoming instanceof Double || incoming instanceof Timestamp) return incoming;
        // GeoPoint, Blob, DocumentReference and custom objects end up here and are refused, unlike
        // Firestore, which stores these types and maps custom objects to their fields.
        throw new IllegalArgumentException("Unsupported field value: " + incoming.getClass().getName());
    }

    /** set(data, SetOptions.merge()): nested maps are merged, other fields replaced. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> merge(Map<String, Object> current, Map<?, ?> incoming) {
        Map<String, Object> out = current == null ? new LinkedHashMap<>() : current;
        for (Map.Entry<?, ?> e : incoming.entrySet()) {
            String key = String.valueOf(e.getKey());
            Object now = out.get(key);
            if (e.getValue() instanceof Map && now instanceof Map) {
                out.put(key, merge((Map<String, Object>) now, (Map<?, ?>) e.getValue()));
            } else {
                out.put(key, resolve(e.getValue(), now));
            }
        }
        return out;
    }

    /** update(...): keys are dotted field paths; the document must exist. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> update(String path, Map<String, Object> current, Map<?, ?> fields)
            throws FirebaseFirestoreException {
        if (current == null) {
            throw new FirebaseFirestoreException("NOT_FOUND: No document to update: " + path,
                    FirebaseFirestoreException.Code.NOT_FOUND);
        }
        for (Map.Entry<?, ?> e : fields.entrySet()) {
            String[] parts = String.valueOf(e.getKey()).split("\\.");
            Map<String, Object> target = current;
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = target.get(parts[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    target.put(parts[i], next);
                }
                target = (Map<String, Object>) next;
            }
            String leaf = parts[parts.length - 1];
            target.put(leaf, resolve(e.getValue(), target.get(leaf)));
        }
        return current;
    }

    // ---- listeners ----

    synchronized ListenerRegistration watch(String docPath, Query query, EventListener<DocumentSnapshot> docListener,
                                            EventListener<QuerySnapshot> queryListener) {
        Watch watch = new Watch(docPath, query, docListener, queryListener);
        watches.add(watch);
        poll(watch);
        return watch;
    }

    /** Queues an event when what the listener sees differs from what it was last given (always, the first time). */
    private void poll(Watch watch) {
        List<Object> state = new ArrayList<>();
        List<String> paths = watch.docPath != null ? java.util.Collections.singletonList(watch.docPath)
                : evaluate(watch.query, false);
        for (String path : paths) {
            state.add(path);
            state.add(copyMap(docs.get(path)));
        }
        if (watch.last != null && watch.last.equals(state)) return;
        watch.last = state;
        if (cached.addAll(paths)) save();
        events.execute(() -> {
            if (watch.removed) return;
            List<DocumentSnapshot> snapshots = new ArrayList<>();
            for (int i = 0; i < state.size(); i += 2) {
                @SuppressWarnings("unchecked") Map<String, Object> data = (Map<String, Object>) state.get(i + 1);
                if (watch.docPath != null || data != null) {
                    snapshots.add(new DocumentSnapshot(firestore, (String) state.get(i), copyMap(data)));
                }
            }
            if (watch.docListener != null) watch.docListener.onEvent(snapshots.get(0), null);
            else watch.queryListener.onEvent(new QuerySnapshot(snapshots), null);
        });
    }

    private final class Watch implements ListenerRegistration {
        final String docPath;
        final Query query;
        final EventListener<DocumentSnapshot> docListener;
        final EventListener<QuerySnapshot> queryListener;
        List<Object> last;
        volatile boolean removed;

        Watch(String docPath, Query query, EventListener<DocumentSnapshot> docListener,
              EventListener<QuerySnapshot> queryListener) {
            this.docPath = docPath;
            this.query = query;
            this.docListener = docListener;
            this.queryListener = queryListener;
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (DocumentStore.this) {
                watches.remove(this);
            }
        }
    }

    // ---- copies and persistence ----

    static String idOf(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyMap(Map<String, Object> map) {
        return (Map<String, Object>) copy(map);
    }

    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put(String.valueOf(e.getKey()), copy(e.getValue()));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<?>) value) out.add(copy(item));
            return out;
        }
        return value;
    }

    private static JSONObject readJson(InputStream in) throws IOException, JSONException {
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            return new JSONObject(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
        }
    }

    /** {"collections": {collection: {id: fields}}, "cached": [paths]}; timestamps are {"__timestamp": seconds}. */
    @SuppressWarnings("unchecked")
    private void load(JSONObject root, boolean seed) throws JSONException {
        JSONObject collections = root.optJSONObject("collections");
        for (Iterator<String> c = collections == null ? null : collections.keys(); c != null && c.hasNext(); ) {
            String collection = c.next();
            JSONObject byId = collections.getJSONObject(collection);
            for (Iterator<String> d = byId.keys(); d.hasNext(); ) {
                String id = d.next();
                docs.put(collection + "/" + id, (Map<String, Object>) fromJson(byId.get(id), seed));
            }
        }
        JSONArray paths = root.optJSONArray("cached");
        for (int i = 0; paths != null && i < paths.length(); i++) cached.add(paths.getString(i));
    }

    private Object fromJson(Object json, boolean seed) throws JSONException {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            if (object.has("__timestamp")) return new Timestamp(object.getLong("__timestamp"), object.optInt("__nanos"));
            Map<String, Object> out = new LinkedHashMap<>();
            for (Iterator<String> k = object.keys(); k.hasNext(); ) {
                String key = k.next();
                out.put(key, fromJson(object.get(key), seed));
            }
            return out;
        }
        if (json instanceof JSONArray) {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) out.add(fromJson(((JSONArray) json).get(i), seed));
            return out;
        }
        if (json == JSONObject.NULL) return null;
        if (json instanceof Integer) return ((Integer) json).longValue();
        if (seed && json instanceof String && ((String) json).startsWith(SEED_IMAGE)) {
            return seedImage(((String) json).substring(SEED_IMAGE.length()));
        }
        return json;
    }

    private static Object toJson(Object value) throws JSONException {
        if (value instanceof Map) {
            JSONObject out = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put(String.valueOf(e.getKey()), toJson(e.getValue()));
            return out;
        }
        if (value instanceof List) {
            JSONArray out = new JSONArray();
            for (Object item : (List<?>) value) out.put(toJson(item));
            return out;
        }
        if (value instanceof Timestamp) {
            return new JSONObject().put("__timestamp", ((Timestamp) value).getSeconds())
                    .put("__nanos", ((Timestamp) value).getNanoseconds());
        }
        return value == null ? JSONObject.NULL : value;
    }

    private void save() {
        if (dir == null) return;
        try {
            JSONObject collections = new JSONObject();
            for (Map.Entry<String, Map<String, Object>> e : docs.entrySet()) {
                String collection = e.getKey().substring(0, e.getKey().lastIndexOf('/'));
                JSONObject byId = collections.optJSONObject(collection);
                if (byId == null) collections.put(collection, byId = new JSONObject());
                byId.put(idOf(e.getKey()), toJson(e.getValue()));
            }
            JSONObject root = new JSONObject().put("collections", collections).put("cached", new JSONArray(cached));
            dir.mkdirs();
            File tmp = new File(dir, "db.json.tmp");
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                out.write(root.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (!tmp.renameTo(new File(dir, "db.json"))) Log.e(TAG, "could not replace db.json");
        } catch (IOException | JSONException e) {
            Log.e(TAG, "could not save the local document store", e);
        }
    }

    /** Writes a plain 90x120 PNG of one colour (RRGGBB) for seed data and returns its file:// URL. */
    private String seedImage(String hex) {
        File folder = new File(dir != null ? dir : new File(System.getProperty("java.io.tmpdir"), "firestore-standin"),
                "seed-images");
        File file = new File(folder, hex + ".png");
        try {
            int rgb = Integer.parseInt(hex, 16), width = 90, height = 120;
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    z.write(0);
                    for (int x = 0; x < width; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2)
                    .put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            folder.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                png.writeTo(out);
            }
        } catch (IOException | NumberFormatException e) {
            Log.e(TAG, "could not write seed image " + hex, e);
        }
        return Uri.fromFile(file).toString();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}

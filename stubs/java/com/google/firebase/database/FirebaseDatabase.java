/*
 * Small stand-in for the Firebase Realtime Database client library (com.google.firebase.database),
 * written for this project: an in-memory tree shared by the whole process, with only the members
 * the app calls.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Entry point to the tree. The tree holds nested TreeMaps whose leaves are Strings, Booleans, Longs
 * and Doubles; an empty map or null is no value, and such nodes are pruned. Every read and write
 * holds one lock. Listeners are called on the main looper, like Firebase's callbacks.
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static final Object LOCK = new Object();
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final List<Registration> registrations = new ArrayList<>();
    private static Object root;
    private static long lastPushTime;
    private static long pushSequence;

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }

    /** A lasting listener on one location. */
    private static class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    /**
     * Replaces the value at path (null removes it) and tells every lasting listener whose value
     * changed, above, at or below path.
     */
    static void write(List<String> path, Object value) {
        Object normalized = normalize(value);
        synchronized (LOCK) {
            List<Object> before = new ArrayList<>();
            for (Registration registration : registrations) {
                before.add(copy(valueAt(root, registration.path)));
            }
            root = setAt(root, path, 0, normalized);
            List<Registration> current = new ArrayList<>(registrations);
            for (int i = 0; i < current.size(); i++) {
                Object after = copy(valueAt(root, current.get(i).path));
                if (!Objects.equals(before.get(i), after)) {
                    deliver(current.get(i).path, current.get(i).listener, after, current.get(i));
                }
            }
        }
    }

    /** Registers a lasting listener and sends it the current value. */
    static void addListener(List<String> path, ValueEventListener listener) {
        synchronized (LOCK) {
            Registration registration = new Registration(path, listener);
            registrations.add(registration);
            deliver(path, listener, copy(valueAt(root, path)), registration);
        }
    }

    static void removeListener(List<String> path, ValueEventListener listener) {
        synchronized (LOCK) {
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Registration registration = registrations.get(i);
                if (registration.listener == listener && registration.path.equals(path)) {
                    registrations.remove(i);
                }
            }
        }
    }

    /** Sends the current value once. */
    static void readOnce(List<String> path, ValueEventListener listener) {
        synchronized (LOCK) {
            deliver(path, listener, copy(valueAt(root, path)), null);
        }
    }

    /**
     * Posts the value to the main looper. A lasting listener removed before the post runs gets
     * nothing.
     */
    private static void deliver(List<String> path, ValueEventListener listener, Object value,
                                Registration registration) {
        DataSnapshot snapshot = new DataSnapshot(new DatabaseReference(path), value);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (registration != null) {
                synchronized (LOCK) {
                    if (!registrations.contains(registration)) return;
                }
            }
            listener.onDataChange(snapshot);
        });
    }

    /**
     * A key of 8 characters of time and 12 of sequence, from an alphabet in ASCII order, so later
     * keys sort after earlier ones and no two keys of this process are equal.
     */
    static String nextPushKey() {
        synchronized (LOCK) {
            long now = Math.max(System.currentTimeMillis(), lastPushTime);
            pushSequence = now == lastPushTime ? pushSequence + 1 : 0;
            lastPushTime = now;
            StringBuilder key = new StringBuilder();
            for (int i = 7; i >= 0; i--) {
                key.append(PUSH_CHARS.charAt((int) ((now >>> (6 * i)) & 63)));
            }
            for (int i = 11; i >= 0; i--) {
                key.append(PUSH_CHARS.charAt((int) ((pushSequence >>> (6 * i)) & 63)));
            }
            return key.toString();
        }
    }

    /** Converts a value to the tree's form: maps to TreeMaps, whole numbers to Long. */
    private static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(entry.getValue());
                if (child != null) {
                    map.put(String.valueOf(entry.getKey()), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        throw new IllegalArgumentException("This stand-in stores maps, strings, booleans and numbers, not "
                + value.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    private static Object setAt(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<>();
        Object child = setAt(map.get(path.get(index)), path, index + 1, value);
        if (child == null) {
            map.remove(path.get(index));
        } else {
            map.put(path.get(index), child);
        }
        return map.isEmpty() ? null : map;
    }

    static Object valueAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    /** Deep copy of the maps, so a snapshot does not change with the tree. */
    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            map.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return map;
    }
}

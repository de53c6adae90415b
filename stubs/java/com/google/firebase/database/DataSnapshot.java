/*
 * Small stand-in for the Firebase Realtime Database client library (com.google.firebase.database),
 * written for this project: an in-memory tree shared by the whole process, with only the members
 * the app calls.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The value at one location when it was read. Children come in key order.
 */
public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    /** A Map for a node with children, else the String, Boolean, Long or Double; null if absent. */
    public Object getValue() {
        return value;
    }

    /** The value as the given type; a value of another type throws ClassCastException. */
    public <T> T getValue(Class<T> valueType) {
        return valueType.cast(value);
    }

    public boolean exists() {
        return value != null;
    }

    public DataSnapshot child(String path) {
        List<String> keys = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return new DataSnapshot(ref.child(path), FirebaseDatabase.valueAt(value, keys));
    }

    public Iterable<DataSnapshot> getChildren() {
        if (!(value instanceof Map)) {
            return Collections.emptyList();
        }
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            children.add(new DataSnapshot(ref.child((String) entry.getKey()), entry.getValue()));
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + value + " }";
    }
}

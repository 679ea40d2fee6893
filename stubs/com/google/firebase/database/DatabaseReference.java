// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase:firebase-database,
// not served here). A reference is a path; setValue keeps the value under that path in memory, and
// the value listeners of that path and of the paths above it hear of it, as the database's would.
package com.google.firebase.database;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DatabaseReference {
    static final Map<String, Object> VALUES = new ConcurrentHashMap<>();
    private static final Map<String, List<ValueEventListener>> LISTENERS = new ConcurrentHashMap<>();

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    /** A child under a new unique key, as the database makes for a list entry. */
    public DatabaseReference push() {
        return child(UUID.randomUUID().toString());
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public void setValue(Object value) {
        if (value == null) {
            VALUES.remove(path);
        } else {
            VALUES.put(path, value);
        }
        // This path and every path above it changed.
        for (String p = path; ; p = p.substring(0, p.lastIndexOf('/'))) {
            notifyListeners(p);
            if (!p.contains("/")) break;
        }
    }

    /** The listener hears the current value at once, then every change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        LISTENERS.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(listener);
        listener.onDataChange(new DataSnapshot(path));
        return listener;
    }

    /** The listener hears the current value once. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(new DataSnapshot(path));
    }

    public void removeEventListener(ValueEventListener listener) {
        List<ValueEventListener> listeners = LISTENERS.get(path);
        if (listeners != null) listeners.remove(listener);
    }

    private static void notifyListeners(String p) {
        List<ValueEventListener> listeners = LISTENERS.get(p);
        if (listeners == null) return;
        for (ValueEventListener l : listeners) {
            l.onDataChange(new DataSnapshot(p));
        }
    }
}

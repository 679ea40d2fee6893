// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase:firebase-database,
// not served here). A reference is a path; setValue keeps the value under that path in memory.
package com.google.firebase.database;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DatabaseReference {
    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(path + "/" + pathString);
    }

    public void setValue(Object value) {
        if (value == null) {
            VALUES.remove(path);
        } else {
            VALUES.put(path, value);
        }
    }
}

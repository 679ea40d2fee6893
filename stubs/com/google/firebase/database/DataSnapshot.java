// Stand-in for Firebase Realtime Database's DataSnapshot (not served here): the value kept at a
// path of the in-memory database (DatabaseReference), and the values directly under it.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DataSnapshot {
    private final String path;

    DataSnapshot(String path) {
        this.path = path;
    }

    public String getKey() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public boolean exists() {
        return DatabaseReference.VALUES.containsKey(path) || getChildrenCount() > 0;
    }

    public Object getValue() {
        return DatabaseReference.VALUES.get(path);
    }

    /** The value kept here when it is of that class, else null. */
    public <T> T getValue(Class<T> valueType) {
        Object value = getValue();
        return valueType.isInstance(value) ? valueType.cast(value) : null;
    }

    public long getChildrenCount() {
        return childPaths().size();
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (String p : childPaths()) children.add(new DataSnapshot(p));
        return children;
    }

    private List<String> childPaths() {
        String prefix = path + "/";
        List<String> paths = new ArrayList<>();
        for (String key : DatabaseReference.VALUES.keySet()) {
            if (key.startsWith(prefix)) {
                int end = key.indexOf('/', prefix.length());
                String child = end < 0 ? key : key.substring(0, end);
                if (!paths.contains(child)) paths.add(child);
            }
        }
        return paths;
    }
}

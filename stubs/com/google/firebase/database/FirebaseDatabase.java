// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served here).
// Only the instance is handed out; no database is reachable without a configured Firebase app.
// Its references keep what is written in memory, for this process only.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase("");
    private static final java.util.Map<String, FirebaseDatabase> BY_URL = new java.util.concurrent.ConcurrentHashMap<>();

    /** The paths of this database are kept under its url, apart from the default database's. */
    private final String root;

    private FirebaseDatabase(String root) {
        this.root = root;
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The database at url (one instance per url). */
    public static FirebaseDatabase getInstance(String url) {
        return BY_URL.computeIfAbsent(url, FirebaseDatabase::new);
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(root);
    }
}

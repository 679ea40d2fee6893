// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served here).
// Only the instance is handed out; no database is reachable without a configured Firebase app.
// Its references keep what is written in memory, for this process only.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }
}

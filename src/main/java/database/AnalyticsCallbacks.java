package database;

import com.google.firebase.database.DatabaseReference;

/**
 * The root of the app's Realtime Database, under which per-student values are written.
 */
public class AnalyticsCallbacks {
    public static DatabaseReference getInstance() {
        return DatabaseModule.INSTANCE.getDatabaseInstance().getReference();
    }
}

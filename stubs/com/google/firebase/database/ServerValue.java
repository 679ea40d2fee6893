// Stand-in for Firebase Realtime Database's ServerValue (not served here): TIMESTAMP is the placeholder the database swaps for its own time.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}

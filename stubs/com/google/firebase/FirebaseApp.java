// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common, not served here).
// No google-services configuration is bundled, so no Firebase app is ever registered.
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class FirebaseApp {
    public static List<FirebaseApp> getApps(Context context) {
        return Collections.emptyList();
    }
}

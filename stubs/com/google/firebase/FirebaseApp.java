// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common, not served here).
// The stand-ins of the Firebase services work without a project configuration, so the default
// app counts as registered from the start, as the library's init provider makes it.
package com.google.firebase;

import android.content.Context;

import java.util.Collections;
import java.util.List;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT_APP = new FirebaseApp();

    public static List<FirebaseApp> getApps(Context context) {
        return Collections.singletonList(DEFAULT_APP);
    }
}

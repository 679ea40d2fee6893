// Stand-in for Firebase Authentication's FirebaseAuth (not served here): signing in with a custom
// token needs Firebase's auth server, which can't be reached, so every sign-in task fails.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** A finished, failed sign-in: no auth server answers here. */
    public Task<AuthResult> signInWithCustomToken(String token) {
        return Tasks.forException(new IllegalStateException("Firebase sign-in is not available"));
    }
}

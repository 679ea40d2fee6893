// Stand-in for the Truecaller SDK's profile callback (com.truecaller.android.sdk, not served by
// any registry): the three results the app's sign-in screen receives.
package com.truecaller.android.sdk;

public interface ITrueCallback {
    void onSuccessProfileShared(TrueProfile trueProfile);

    void onFailureProfileShared(TrueError trueError);

    void onVerificationRequired(TrueError trueError);
}

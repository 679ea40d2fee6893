/*
 * Runs the token refresh as queued background work. The alarm receiver queues it under the job ID
 * from resources, and onHandleWork initialises AppPrefs before asking StudentApi to refresh the
 * sign-on token.
 */
package com.dornerio.tbapp.volley;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import com.dornerio.tbapp.R;
import app.network2.StudentApi;
import app.prefs.AppPrefs;

public class TokenRefreshService extends JobIntentService {
    public static void enqueueRefresh(Context context, Intent intent) {
        try {
            JobIntentService.enqueueWork(context, TokenRefreshService.class, context.getResources().getInteger(R.integer.TOKEN_REFRESH_JOB_ID), intent);
        } catch (Exception e) {
            // If queueing fails, the exception is only recorded, so no refresh runs for that
            // alarm.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        AppPrefs.init(getApplicationContext());
        new StudentApi().refreshSignonToken(this, true);
    }
}

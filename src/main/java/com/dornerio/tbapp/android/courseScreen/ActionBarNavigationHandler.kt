/*
 * Callable object whose invocation just runs onBackPressed on the activity passed in.
 */
package com.dornerio.tbapp.android.courseScreen

import androidx.appcompat.app.AppCompatActivity

object ActionBarNavigationHandler: (AppCompatActivity) -> Unit {

    override fun invoke(activity: AppCompatActivity) {
        activity.onBackPressed()
    }
}

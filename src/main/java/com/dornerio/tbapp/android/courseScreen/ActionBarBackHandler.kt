/*
 * Function object that, given an activity, hands off to its onBackPressed.
 */
package com.dornerio.tbapp.android.courseScreen

import androidx.appcompat.app.AppCompatActivity

object ActionBarBackHandler : (AppCompatActivity) -> Unit {
    override fun invoke(activity: AppCompatActivity) {
        activity.onBackPressed()
    }
}

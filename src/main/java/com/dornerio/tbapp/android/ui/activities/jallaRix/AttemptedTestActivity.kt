/*
 * Two launchers fill the extras, and onCreate passes them whole to JallaRixFragment, or an empty
 * Bundle when there are none. The toolbar always shows the all-attempted-tests title. The
 * notification launcher adds from_notification, while the super launcher adds isSuper = true
 * instead. Both store testId under targetId and userTestId under goalId.
 */
package com.dornerio.tbapp.android.ui.activities.jallaRix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.jallaRix.fragments.JallaRixFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The student's attempted tests (JallaRixFragment), which reads its extras as its arguments:
 * targetId and goalId, and isSuper for a goal's tests, which it lists by the goal.
 */
class AttemptedTestActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        setToolBarTitle(getString(R.string.all_attempted_tests), "")
        // Runs only on first creation, so a recreated activity keeps the fragment that the
        // fragment manager restored.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, JallaRixFragment.newInstance(intent.extras ?: Bundle()))
                .commit()
        }
    }

    companion object {
        fun startAttemptedTest(context: Context, fromNotification: Boolean, testId: String, userTestId: String) {
            val intent = Intent(context, AttemptedTestActivity::class.java)
                .putExtra("from_notification", fromNotification)
                .putExtra("targetId", testId)
                .putExtra("goalId", userTestId)
            context.startActivity(intent)
        }

        /**
         * Sets no from_notification extra, so the fragment finds that key absent rather than
         * false.
         */
        fun startForSuper(context: Context, testId: String, userTestId: String) {
            val intent = Intent(context, AttemptedTestActivity::class.java)
                .putExtra("targetId", testId)
                .putExtra("goalId", userTestId)
                .putExtra("isSuper", true)
            context.startActivity(intent)
        }
    }
}

package com.dornerio.tbapp.android.ui.activities.jallaRix

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * A test the student has attempted (testId, and the attempt userTestId); it shows which one.
 */
class AttemptedTestActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = listOfNotNull(intent.getStringExtra("test_id"), intent.getStringExtra("user_test_id")).joinToString("\n")
        })
    }

    companion object {
        fun startAttemptedTest(context: Context, fromNotification: Boolean, testId: String, userTestId: String) {
            val intent = Intent(context, AttemptedTestActivity::class.java)
                .putExtra("from_notification", fromNotification)
                .putExtra("test_id", testId)
                .putExtra("user_test_id", userTestId)
            context.startActivity(intent)
        }

        fun startForSuper(context: Context, testId: String, userTestId: String) {
            val intent = Intent(context, AttemptedTestActivity::class.java)
                .putExtra("test_id", testId)
                .putExtra("user_test_id", userTestId)
                .putExtra("is_super", true)
            context.startActivity(intent)
        }
    }
}

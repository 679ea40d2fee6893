package com.dornerio.tbapp.test

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.question.webview.TestAttemptSharedViewModel
import app.test.instructions.TestInstructionsFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.revampedTest.TestAttemptActivity

/**
 * The older test screen. It shows the test's instructions (TestInstructionsFragment in its
 * old-interface mode) unless show_instructions is false; once the student starts, the test goes
 * on in the attempt screen with the same extras.
 */
class TestQuestionsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!intent.getBooleanExtra("show_instructions", true)) {
            startAttempt()
            return
        }
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        ViewModelProvider(this).get(TestAttemptSharedViewModel::class.java).testStarted.observe(this) { started ->
            if (started == true) startAttempt()
        }
        val fragment = TestInstructionsFragment.newInstance(
            intent.getStringExtra("test_id") ?: "", intent.getBooleanExtra("is_from_pyp", false),
            intent.getStringExtra("pdf_id"), intent.getBooleanExtra("is_pdf_available", false), false,
            intent.getBooleanExtra("is_super", false), true
        )
        supportFragmentManager.beginTransaction().replace(container.id, fragment, "TestInstructionsFragment").commit()
    }

    private fun startAttempt() {
        // The paper card's access (can_test_unlock) is what the attempt screen reads as is_pyp_test_acessible.
        startActivity(Intent(this, TestAttemptActivity::class.java).putExtras(intent).putExtra("is_test", true)
            .putExtra("is_pyp_test_acessible", intent.getBooleanExtra("can_test_unlock", false)))
        finish()
    }

    companion object {
        fun start(context: Context?, testId: String?, from: String?) {
            context ?: return
            context.startActivity(
                Intent(context, TestQuestionsActivity::class.java).putExtra("test_id", testId).putExtra("from", from)
            )
        }
    }
}

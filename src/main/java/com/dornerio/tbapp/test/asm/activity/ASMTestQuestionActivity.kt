package com.dornerio.tbapp.test.asm.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The ASM test's question screen: the test (testId) in the language it was opened with, shown
 * with what it was opened with.
 */
class ASMTestQuestionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras ?: Bundle()
        setContentView(TextView(this).apply {
            text = extras.keySet().sorted().joinToString("\n") { "$it: ${extras.get(it)}" }
        })
    }

    companion object {
        fun start(context: Context, testId: String?, lang: String) {
            context.startActivity(
                Intent(context, ASMTestQuestionActivity::class.java)
                    .putExtra("test_id", testId).putExtra("lang", lang)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}

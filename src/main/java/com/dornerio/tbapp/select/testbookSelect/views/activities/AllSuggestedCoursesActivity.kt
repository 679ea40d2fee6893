package com.dornerio.tbapp.select.testbookSelect.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * All the suggested courses of the select page ("view all courses"); isStatic says whether the list
 * is the page's fixed one. It shows what it was opened with.
 */
class AllSuggestedCoursesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            text = "is_static: ${intent.getBooleanExtra(IS_STATIC, false)}"
        })
    }

    companion object {
        private const val IS_STATIC = "is_static"

        fun start(context: Context, isStatic: Boolean) {
            context.startActivity(Intent(context, AllSuggestedCoursesActivity::class.java).putExtra(IS_STATIC, isStatic))
        }
    }
}

/*
 * Hosts a SuggestedTestsFragment in the activity_your_exams_list layout under a toolbar titled
 * with the suggested_test_series string; start opens it from any Context.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import suggestedtests.SuggestedTestsFragment
import uiutils.ToolbarUtils

class SuggestedTestsActivity : BaseActivity() {
    companion object {
        /**
         * Starts the activity without extras, since the screen reads no input.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, SuggestedTestsActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_your_exams_list)
        setupToolbar()
        // Runs on every creation, including recreation, and replace swaps out any fragment already
        // in the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_fl, SuggestedTestsFragment())
            .commit()
    }

    private fun setupToolbar() {
        // The as cast throws if toolbar_actionbar is missing or is not a Toolbar.
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val title = getString(com.dornerio.tbapp.resource_module.R.string.suggested_test_series)
        ToolbarUtils.initToolbar(toolbar, title, "")
            .setOnClickListener { view -> onBackClicked(view) }
        setSupportActionBar(toolbar)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }
}

/*
 * Shows a screen titled with the enrolled_test_series string that hosts an
 * UnenrolledTestSeriesFragment, and start opens it. Both onCreate and onResume inflate the layout,
 * set up the toolbar and put a new fragment into fragment_container_fl, so each return to the
 * screen rebuilds it from scratch.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.pririria.UnenrolledTestSeriesFragment
import uiutils.ToolbarUtils

class PririRiaActivity : BaseActivity() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PririRiaActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enrolled_test_series_list)
        setupToolbar()
        // replace drops any fragment already in the container, so repeated calls leave exactly one
        // fragment there.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_fl, UnenrolledTestSeriesFragment())
            .commit()
    }

    override fun onResume() {
        super.onResume()
        setContentView(R.layout.activity_enrolled_test_series_list)
        setupToolbar()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_fl, UnenrolledTestSeriesFragment())
            .commit()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        val title = getString(com.dornerio.tbapp.resource_module.R.string.enrolled_test_series)
        // The subtitle is empty, and clicks on the view that initToolbar returns go back.
        ToolbarUtils.initToolbar(toolbar, title, "")
            .setOnClickListener { view -> onBackClicked(view) }
        setSupportActionBar(toolbar)
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }
}

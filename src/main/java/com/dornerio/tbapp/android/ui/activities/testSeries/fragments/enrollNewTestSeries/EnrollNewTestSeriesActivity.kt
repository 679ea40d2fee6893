/*
 * Shows the screen for enrolling in a new test series. onCreate inflates the layout, wires the
 * toolbar's back arrow and title, then adds EnrollNewTestSeriesFragment into its container on a
 * fresh start.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.enrollNewTestSeries

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.R.id as IDsR
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.resource_module.R.string as ResourceStrings
import com.dornerio.tbapp.ui.R.id as UiIds
import app.dalrenix.EnrollNewTestSeriesFragment
import app.ui.ext.addFragmentAnimated
import app.ui.util.setThrottledClickListener

class EnrollNewTestSeriesActivity : BaseActivity() {

    companion object {
        /**
         * Launches with a plain intent and no extras, so callers pass nothing but a context.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, EnrollNewTestSeriesActivity::class.java))
        }
    }


    private fun setupToolbar() {


        // The back arrow calls onBackPressed, so it leaves the screen the same way system back
        // does.
        findViewById<ImageView>(UiIds.back_arrow_iv).setThrottledClickListener {
            onBackPressed()
        }

        findViewById<TextView>(UiIds.title_tv).text =
            getString(ResourceStrings.enroll_new_test_series)

    }

    private fun initFragment() {

        addFragmentAnimated(
            this,
            IDsR.enroll_new_test_series_container,
            EnrollNewTestSeriesFragment(),
            "EnrollNewTestSeriesFragment"
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enroll_new_test_series)

        // This must run after setContentView, because findViewById looks up the toolbar views in
        // the inflated layout.
        setupToolbar()

        // After a recreation the restored fragment is already there.
        if (savedInstanceState == null) initFragment()
    }
}

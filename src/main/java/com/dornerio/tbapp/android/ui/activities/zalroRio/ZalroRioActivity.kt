/*
 * Shows a ZalroRioFragment for the CLASS_TYPE extra under a "Tests" toolbar whose subtitle depends
 * on that type. When the type equals "TBPass", the subtitle states the included-test count from
 * remote config; otherwise it states how many tests, taken from the count extra, are not included.
 * Each resume logs a screen view to Analytics.
 */
package com.dornerio.tbapp.android.ui.activities.zalroRio

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.resource_module.R
import events.ScreenViewEvent
import app.ui.ext.replaceFragmentWithoutAnimation
import testpass.series.ZalroRioFragment
import uiutils.ToolbarUtils

class ZalroRioActivity : BaseActivity() {
    companion object {
        private const val COUNT_EXTRA = "count"
    }

    private val passType = "TBPass"
    private val notIncludedType = "notIncluded"
    private var currentType = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.dornerio.tbapp.R.layout.activity_test_pass)
        init()
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackEvent(ScreenViewEvent("Test Pass Series"), this)
    }

    private fun init() {
        // currentType has to be set before setupToolbar, since buildSubtitle compares it with
        // passType.
        currentType = getClassType()
        setupToolbar()
        initFragment()
    }

    private fun initFragment() {
        // After recreation the fragment manager already holds the fragment, so a new one is added
        // only when the container is empty.
        var passFragment = supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.fragment_container_fl) as ZalroRioFragment?
        if (null == passFragment) {
            passFragment = ZalroRioFragment.newInstance(getClassType())
            replaceFragmentWithoutAnimation(this, com.dornerio.tbapp.R.id.fragment_container_fl, passFragment)
        }
    }

    private fun getCount() = intent.extras!!.getString(COUNT_EXTRA)

    /**
     * Throws if the intent has no extras or no CLASS_TYPE.
     */
    private fun getClassType() = intent.extras!!.getString("CLASS_TYPE")!!

    private fun buildSubtitle() = if (currentType == passType) {
        getString(R.string.tests_included)
                .replace("{number}", RemoteConfigHelper.getInstance().includedTestsCount)
    } else {
        val count = getCount()!!
        // For count "1" this gives "1 ", the test string, and {are} replaced by "is"; for count
        // "3" it gives "3 ", the tests string, and "are".
        val areStr = if (count == "1") "is" else "are"
        var testText = "$count "
        testText += if (count == "1") "${getString(R.string.test)} " else "${getString(R.string.tests)} "
        testText += getString(R.string.not_included_in_pass)
                .replace("{are}", areStr)
        testText
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(com.dornerio.tbapp.R.id.toolbar_actionbar) as Toolbar
        ToolbarUtils.initToolbar(toolbar, "Tests", buildSubtitle()).setOnClickListener { view -> onBackClicked(view) }
        setSupportActionBar(toolbar)
    }

    private fun onBackClicked(view: View) = onBackPressed()
}

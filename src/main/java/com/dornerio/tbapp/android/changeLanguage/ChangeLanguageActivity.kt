/*
 * Shows the change-language screen and sets up its toolbar, analytics and back navigation.
 * onCreate sets the layout and then goes through onNewIntent, so the first launch and any later
 * intent run the same init. That init rebuilds the toolbar and puts in a new
 * ChangeLanguageFragment. onResume reports a screen view each time the screen comes back. Back,
 * from the system or the toolbar, checks the "dashboard_navigation" extra to choose between
 * opening the dashboard and the default back.
 */
package com.dornerio.tbapp.android.changeLanguage

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import app.ui.util.DimensionUtils
import events.ScreenViewEvent
import app.valtara.LegacyModule
import yn.ChangeLanguageFragment

class ChangeLanguageActivity : BaseActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.change_language_activity)
        // Calling onNewIntent here gives creation and new intents one setup path; init never reads
        // the intent passed in, so passing null changes nothing.
        onNewIntent(null)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        init()
    }

    override fun onResume() {
        super.onResume()
        Analytics.trackScreen(
            ScreenViewEvent("Change Language"),
            this
        )
    }

    override fun onBackPressed() {
        // A missing extra reads as false, which takes the default back path.
        if (intent?.getBooleanExtra("dashboard_navigation", false)!!) {
            LegacyModule.sendLegacyPair(
                Triple(
                    this,
                    "",
                    LegacyModule.NavigationDestination.START_DASHBOARD_ACTIVITY_FOR_RESTRICT_HAMBURGER,
                )
            )
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun init() {
        setupToolbar()
        initFragment()
    }

    private fun initFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.change_language_activity_container, ChangeLanguageFragment.newInstance())
            .commitNow()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar

        DimensionUtils.setToolbarWithTitles(
            toolbar,
            baseContext.getString(com.dornerio.tbapp.resource_module.R.string.change_language),
            ""
        ).setOnClickListener { onToolbarNavigationClick() }
        setSupportActionBar(toolbar)
    }

    private fun onToolbarNavigationClick() {
        onBackPressed()
    }
}

/*
 * Loads the shared fragment-container layout, sets up its toolbar as the action bar, and adds
 * NotificationFragment, which does the rest.
 */
package com.dornerio.tbapp.android.ui.activities.notification

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.ui.ext.replaceFragmentWithoutAnimation
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import notification.NotificationFragment
import uiutils.ToolbarUtils

/** The student's notifications: hosts NotificationFragment under a toolbar whose title goes back. */
class NotificationActivity : BaseActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout comes from the ui module's R, while the toolbar and container ids come from
        // the app's R.
        setContentView(com.dornerio.tbapp.ui.R.layout.activity_fragment_container)
        val toolbar = findViewById<Toolbar>(com.dornerio.tbapp.R.id.toolbar_actionbar)
        // The view that initToolbar returns gets the back action, so a tap on it behaves like the
        // system back.
        ToolbarUtils.initToolbar(toolbar, getString(com.dornerio.tbapp.R.string.notifications), "")
            .setOnClickListener { onBackPressed() }
        setSupportActionBar(toolbar)
        // Checking the container rather than savedInstanceState: after recreation the fragment
        // manager has already restored the fragment, so a second one is not added on top.
        if (supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.frameLayout) == null) {
            replaceFragmentWithoutAnimation(this, com.dornerio.tbapp.R.id.frameLayout, NotificationFragment())
        }
    }
}

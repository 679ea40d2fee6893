package com.dornerio.tbapp.android.selvoLia.download.tab

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R
import selvolia.DownloadedModulesFragment
import app.ui.ext.replaceFragmentWithoutAnimation

class SelvoLiaDownloadActivity : BaseActivity() {

    companion object {
        /**
         * Starts this activity for the given course
         * @param context context of the caller
         */
        fun start(context: Context, courseId: String) {
            val intent = Intent(context, SelvoLiaDownloadActivity::class.java)
            // This key must match the one read back in getCourseId.
            intent.putExtra("course_id", courseId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set first, because init and setupToolbar look up views and the
        // fragment container inside it.
        setContentView(com.dornerio.tbapp.R.layout.purchased_course_downloads_activity)
        init()
        setupToolbar()
    }

    /**
     * Initialises the initial setup of the screen
     */

    private fun init() {
        initFragment()
    }

    /**
     * Initialises the given fragment in this activity
     */
    private fun initFragment() {
        val fragment = supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.fragment_container_fl) as DownloadedModulesFragment?
        if (fragment == null) {
            replaceFragmentWithoutAnimation(com.dornerio.tbapp.R.id.fragment_container_fl, DownloadedModulesFragment.newInstance(
                getCourseId(),
                false,
                false
            ))
        }
    }

    /**
     * Gets the course id from the intent
     */
    private fun getCourseId(): String {
        return if (intent != null) {
            // When an intent exists, the "course_id" extra is required, and a missing extra throws
            // NullPointerException. An empty id is returned only when intent is null.
            intent?.getStringExtra("course_id")!!
        } else {
            ""
        }
    }

    /**
     * Sets the toolbar title and closes the activity on navigation icon click
     */
    private fun setupToolbar() {
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_title_tv).text = "Downloaded Modules"
        findViewById<TextView>(com.dornerio.tbapp.ui.R.id.toolbar_sub_title).visibility = View.GONE
        findViewById<ImageView>(com.dornerio.tbapp.ui.R.id.toolbar_navigation_iv).setOnClickListener { onBackPressed() }
    }

}

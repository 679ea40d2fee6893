/*
 * Builds its only view in code, a FrameLayout given the frameLayout id, and puts a new
 * DownloadedCoursesFragment in it. The fragment is added only when that container holds none, so a
 * fragment restored after a configuration change is kept rather than stacked under a new one.
 */
package com.dornerio.tbapp.android.downloads

import android.os.Bundle
import android.widget.FrameLayout
import app.download.courses.DownloadedCoursesFragment
import app.ui.ext.replaceFragmentWithoutAnimation
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The vault's downloads: hosts DownloadedCoursesFragment (the downloaded courses, under the page's
 * own toolbar).
 */
class DownloadCourseActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = com.dornerio.tbapp.R.id.frameLayout })
        if (supportFragmentManager.findFragmentById(com.dornerio.tbapp.R.id.frameLayout) == null) {
            replaceFragmentWithoutAnimation(this, com.dornerio.tbapp.R.id.frameLayout, DownloadedCoursesFragment.newInstance())
        }
    }
}

/*
 * Puts the practice title on the toolbar and, on first creation only, places a new
 * PracticeFragment in the layout's frameLayout. The fragment takes no arguments, so launch sends
 * no extras.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import practice3.PracticeFragment

/**
 * The old practice section, opened from the study tab's "go to old practice" row: the practice
 * courses (PracticeFragment).
 */
class PracticeGlobalActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        setToolBarTitle(getString(R.string.practice), "")
        // Skipped after recreation, when the fragment manager has already put the fragment back in
        // frameLayout.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, PracticeFragment.newInstance())
                .commit()
        }
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, PracticeGlobalActivity::class.java))
        }
    }
}

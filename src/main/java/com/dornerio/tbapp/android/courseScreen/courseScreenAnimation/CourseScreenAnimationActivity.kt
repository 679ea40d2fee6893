/*
 * Hosts CourseScreenAnimationFragment and passes it the launching intent's extras unchanged.
 */
package com.dornerio.tbapp.android.courseScreen.courseScreenAnimation

import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import sollalor.CourseScreenAnimationFragment

class CourseScreenAnimationActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = intent.extras
        setContentView(R.layout.course_screen_animation_activity)

        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the one already shown, so it is not added twice.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, CourseScreenAnimationFragment.newInstance(bundle!!))
                    .commitNow()
        }
    }

}

package com.dornerio.tbapp.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

/**
 * The signed-in user's home: hosts the courses tab below the toolbar whose titles the tab sets.
 * The extras (such as the page to open from a deep link) stay on the intent for the screens to
 * read. The tab is made from its class name, so the dashboard (and the application and launcher
 * that name it) build before the tab's own screens do; until the tab is in the build, opening the
 * dashboard fails with ClassNotFoundException.
 */
class DashboardActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.frameLayout, supportFragmentManager.fragmentFactory.instantiate(classLoader, COURSES_TAB))
                .commit()
        }
    }

    companion object {
        private const val COURSES_TAB = "app.coursestab.CoursesTabFragment"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, bundle: Bundle? = null) {
            val intent = Intent(context, DashboardActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithBundle(context: Context, bundle: Bundle) = start(context, bundle)

        @JvmStatic
        fun startDashboard(context: Context?, bundle: Bundle) {
            context?.let { start(it, bundle) }
        }
    }
}

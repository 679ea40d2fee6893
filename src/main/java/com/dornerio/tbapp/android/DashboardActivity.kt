package com.dornerio.tbapp.android

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.coursestab.CoursesTabFragment

/**
 * The signed-in user's home: hosts the courses tab. The extras (such as the page to open from a
 * deep link) stay on the intent for the screens to read.
 */
class DashboardActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, CoursesTabFragment.newInstance())
                .commit()
        }
    }

    companion object {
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

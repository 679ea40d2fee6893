/*
 * Taps the filter opener twice before the main looper runs, and expects exactly one
 * FilterDialogFragment to be added.
 */
package com.example.filter_dialog

import android.os.Looper
import android.widget.TextView
import app.filter.FilterDialogFragment
import appcontext.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FilterActivityTest {

    @Test
    fun twoQuickTapsShowTheFilterDialogOnce() {
        // AppContextHolder is initialised before the activity is built.
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FilterActivity::class.java).setup().get()
        val opener = activity.findViewById<TextView>(R.id.test_tv)

        // The second tap comes before the first one's dialog is on screen.
        opener.performClick()
        opener.performClick()
        // Only now do posted fragment transactions run, so both taps have landed before any dialog
        // was added.
        shadowOf(Looper.getMainLooper()).idle()

        // A count of 2 here would mean each tap added its own dialog.
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<FilterDialogFragment>().size)
    }
}

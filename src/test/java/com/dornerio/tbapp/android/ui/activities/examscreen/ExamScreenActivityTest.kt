package com.dornerio.tbapp.android.ui.activities.examscreen

import android.content.Intent
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import app.examscreen.SpecificExamFragment
import com.dornerio.tbapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ExamScreenActivityTest {

    @Test
    fun anExamPageTheServerCannotBeReachedForShowsAnEmptyStateInsteadOfTheTabs() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ExamScreenActivity::class.java)
            .putExtra("exam_id", "ssc-cgl")
        val activity = Robolectric.buildActivity(ExamScreenActivity::class.java, intent).setup().get()

        val fragment = activity.supportFragmentManager.fragments.single()
        assertTrue(fragment is SpecificExamFragment)

        val root = fragment.requireView()
        val end = System.currentTimeMillis() + 20_000
        fun emptyStateShown() =
            root.findViewById<View>(R.id.empty_state_no_network_container).visibility == View.VISIBLE ||
                root.findViewById<View>(R.id.empty_state_error_container).visibility == View.VISIBLE
        while (!emptyStateShown() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(emptyStateShown())
        assertEquals(View.GONE, root.findViewById<View>(R.id.tabs).visibility)
    }
}

/*
 * Parses a current-activity response with Gson and binds it to a ContinueWhereLeftViewHolder, then
 * taps its continue layout. The listener only records the bundle it receives, which shows that the
 * tap passes on the item's section id and the course id given to bind. The test also checks the
 * question count text built from TotalQuestions and the type text built from the section name.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContinueWhereLeftViewHolderTest {

    @Test
    fun aQuizToContinueShowsItsQuestionCountAndOpensInItsSection() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val item = Gson().fromJson(
            """{"success":true,"data":{"currentActivity":{"moduleId":"m1","moduleName":"Quiz 1",
               "moduleType":"Quiz","sectionId":"s1","sectionName":"Algebra","TotalQuestions":"25"}}}""",
            CurrentActivityData::class.java
        )
        // Stays null if the tap never reaches the listener, and the section and course assertions
        // then fail.
        var opened: SelvoLiaModuleBundle? = null
        val listener = object : CourseModuleListener {
            override fun onModuleClicked(bundle: SelvoLiaModuleBundle) { opened = bundle }
            // Only onModuleClicked matters to this test; the other callbacks do nothing.
            override fun scrollToAnalytics() {}
            override fun onScheduleCtaClicked() {}
        }

        val holder = ContinueWhereLeftViewHolder.create(LayoutInflater.from(context), FrameLayout(context))
        holder.bind(item, listener, context.resources, "c1", "Course")
        holder.binding.continueLayout.performClick()

        // TotalQuestions arrives as the string "25" and is shown with the Qs suffix.
        assertEquals("25 Qs", holder.binding.detailsText.text.toString())
        assertEquals("Algebra | ", holder.binding.typeText.text.toString())
        assertEquals("s1", opened?.sectionId)
        assertEquals("c1", opened?.courseId)
    }
}

/*
 * Checks that rebinding a WhatWillYouGetViewHolder to another course replaces the rows in
 * main_container instead of appending to them. The first course, parsed with Gson into
 * OnlineCoursesX, has two main content values; the second has one.
 */
package app.viewholders

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.pageScreen.OnlineCoursesX
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WhatWillYouGetViewHolderTest {

    @Test
    fun aRowBoundToAnotherCourseShowsOnlyThatCoursesContents() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val row = WhatWillYouGetViewHolder.create(activity, LayoutInflater.from(activity), FrameLayout(activity))
        val courses = { json: String -> Gson().fromJson(json, OnlineCoursesX::class.java) }
        row.bind(courses("""{"mainContents":[{"value":"Live classes"},{"value":"Notes"}]}"""))
        row.bind(courses("""{"mainContents":[{"value":"Mock tests"}]}"""))

        val rows = row.itemView.findViewById<LinearLayout>(R.id.main_container)
        // Appending would leave 2 + 1 = 3 children, so the single child must be the second
        // course's "Mock tests".
        assertEquals(1, rows.childCount)
        assertEquals("Mock tests", rows.getChildAt(0).findViewById<TextView>(R.id.whatsIncludeTv).text.toString())
    }
}

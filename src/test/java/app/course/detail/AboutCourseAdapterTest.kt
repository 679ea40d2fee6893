/*
 * Checks how AboutCourseAdapter renders each kind of about-the-course item. The cases are a course
 * description with its pointer grid, an instructor with a YouTube video, an instructor row rebound
 * to a teacher without videos, and the what-you-get rows. Each test submits a list and idles the
 * main looper so the submission is applied. It then builds and binds a holder by hand through
 * holderAt instead of laying out a RecyclerView. Layout checks measure the item at exactly 1080
 * wide and at most 1920 tall, then lay it out.
 */
package app.course.detail

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.course.Instructor
import com.google.gson.Gson
import com.dornerio.tbapp.models.course.aboutTheCourse.CourseDetails
import com.dornerio.tbapp.models.velviRa.CourseDetailPointerItem
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetData
import com.dornerio.tbapp.models.videoPlayer.VideoPlayerBundle
import com.dornerio.video_module.commonVideo.CommonVideoActivity
import course.viewholders.AboutCourseDescriptionViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velvira.viewholders.InstructorViewHolder

@RunWith(RobolectricTestRunner::class)
class AboutCourseAdapterTest {

    /**
     * JUnit creates a new test instance for each test, so every test gets its own activity,
     * adapter and started-activity queue.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private val adapter = AboutCourseAdapter(activity, activity.supportFragmentManager, "About The Course")

    /**
     * Creates a holder of the view type at that position inside a throwaway FrameLayout parent,
     * then binds it: the same two calls a RecyclerView would make.
     */
    private fun holderAt(position: Int): RecyclerView.ViewHolder {
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    @Test
    fun theCourseDescriptionShowsItsPointersInAGrid() {
        val pointers = arrayListOf(CourseDetailPointerItem("a.png", "Live classes"), CourseDetailPointerItem("b.png", "Mock tests"))
        adapter.submitList(listOf(CourseDetails("Data Science", "Learn it live", pointers)))
        // Idling lets the list submission finish before positions are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val holder = holderAt(0) as AboutCourseDescriptionViewHolder
        val grid = holder.itemView.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.course_detail_getting_live_table)
        // Builds and binds the grid's second row by hand. The cast is needed because the grid's
        // adapter is typed with an unknown holder type.
        val row = grid.adapter!!.let { it.onCreateViewHolder(grid, it.getItemViewType(1)).also { h -> (it as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(h, 1) } }
        assertEquals(2, grid.adapter!!.itemCount)
        assertEquals("Mock tests", row.itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.pointer_title).text.toString())

        // The heading, the description and the grid stand in a column, the row as tall as its content.
        val item = holder.itemView
        item.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST))
        item.layout(0, 0, item.measuredWidth, item.measuredHeight)
        val title = item.findViewById<TextView>(com.dornerio.tbapp.R.id.title)
        val desc = item.findViewById<TextView>(com.dornerio.tbapp.R.id.desc)
        // The view with id desc holds the heading and the view with id title holds the
        // description, so the pair is read in that order.
        assertEquals(listOf("Data Science", "Learn it live"), listOf(desc.text.toString(), title.text.toString()))
        // Because the height was measured AT_MOST 1920, a measured height under 1920 shows the row
        // wraps its content instead of filling the bound.
        assertTrue(title.top >= desc.bottom && grid.top >= title.bottom && item.measuredHeight < 1920)
    }

    @Test
    fun aTeachersYoutubeVideoPlaysByItsId() {
        // The instructor is parsed from JSON with one Youtube video whose embed URL has the video
        // id before its query parameters.
        val teacher = Gson().fromJson("{\"name\":\"Asha\",\"videoInfo\":[{\"name\":\"Intro\",\"hostingMedium\":\"Youtube\"," +
            "\"url\":\"https://www.youtube.com/embed/abc123?autoplay=1&modestbranding=1&rel=0\"}]}", Instructor::class.java)
        adapter.submitList(listOf(teacher))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val holder = holderAt(0) as InstructorViewHolder
        holder.itemView.findViewById<android.view.View>(com.dornerio.tbapp.R.id.play_btn).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(CommonVideoActivity::class.java.name, started.component?.className)
        // The id handed on is the embed URL's last path segment without its query string: abc123
        // from /embed/abc123?autoplay=1….
        assertEquals("abc123", started.getParcelableExtra<VideoPlayerBundle>(CommonVideoActivity.EXTRA_BUNDLE)?.videoId)
    }

    @Test
    fun aTeacherRowReusedForATeacherWithoutVideosPlaysNoVideo() {
        // Parses an Instructor from JSON with Gson.
        val teacher = { json: String -> Gson().fromJson(json, Instructor::class.java) }
        adapter.submitList(listOf(teacher("{\"name\":\"Asha\",\"videoInfo\":[{\"name\":\"Intro\",\"hostingMedium\":\"Youtube\"," +
            "\"url\":\"https://www.youtube.com/embed/abc123?autoplay=1&modestbranding=1&rel=0\"}]}"), teacher("{\"name\":\"Ravi\",\"videoInfo\":[]}")))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val holder = holderAt(0)
        // Rebinds the holder made for the first teacher to the second, whose videoInfo list is
        // empty, as a recycled row would be.
        adapter.onBindViewHolder(holder, 1)
        holder.itemView.findViewById<android.view.View>(com.dornerio.tbapp.R.id.play_btn).performClick()

        // Neither a launch nor the earlier video title may carry over from the first bind.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("", holder.itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.video_title).text.toString())
    }

    @Test
    fun aWhatYouGetRowWithNothingListedShowsAnEmptyList() {
        // A WhatWillYouGetData with default fields lists nothing.
        adapter.submitList(listOf(WhatWillYouGetData()))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val list = holderAt(0).itemView.findViewById<RecyclerView>(com.dornerio.tbapp.R.id.list)
        // The inner list still gets an adapter, with zero items.
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun theWhatYouGetRowShowsWhatTheCourseGivesUnderItsHeading() {
        // A default WhatYouGotItem is bound; the three lines expected below are not set by the
        // test, so they come from the row itself.
        adapter.submitList(listOf(com.dornerio.tbapp.models.course.aboutTheCourse.WhatYouGotItem()))
        shadowOf(android.os.Looper.getMainLooper()).idle()

        val item = holderAt(0).itemView
        item.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST))
        item.layout(0, 0, item.measuredWidth, item.measuredHeight)
        // Every direct child of the item view is treated as a TextView.
        val lines = (0 until (item as android.view.ViewGroup).childCount).map { item.getChildAt(it) as TextView }
        assertEquals(listOf("Live classes", "Study notes", "Mock tests"),
            lines.map { it.text.toString() })
        // zipWithNext pairs neighbouring lines, so each line must start at or below the one before
        // it, and layout must give every line a non-zero size.
        assertTrue(lines.zipWithNext().all { (a, b) -> b.top >= a.bottom } && lines.all { it.height > 0 && it.width > 0 })
    }
}

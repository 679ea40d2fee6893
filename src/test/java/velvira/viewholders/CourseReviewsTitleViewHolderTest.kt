/*
 * Two tests bind a student reviews heading and check what it shows. They cover the title resolved
 * from a string resource, the rating text, and how many avatar slots become visible for a given
 * number of reviewer image URLs. The first test uses two URLs and the second uses four.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.velviRa.CourseStudentsReviewsTitleItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseReviewsTitleViewHolderTest {

    @Test
    fun theHeadingShowsItsTextsAndOneAvatarPerReviewer() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = CourseReviewsTitleViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity))

        // The item carries a string resource id, a rating string, a subtitle and a list of avatar
        // URLs; R.string.free must resolve to "Free" in the title.
        holder.bind(CourseStudentsReviewsTitleItem(R.string.free, "4.5", "Average rating",
            listOf("https://example.org/a.png", "https://example.org/b.png")))

        val root = holder.itemView
        assertEquals("Free", root.findViewById<TextView>(R.id.reviews_title).text.toString())
        assertEquals("4.5", root.findViewById<TextView>(R.id.rating_text).text.toString())
        // With two URLs, the second avatar slot is shown and the third is hidden with GONE, so it
        // takes no space.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.second_user_image).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.third_user_image).visibility)
    }

    @Test
    fun fourReviewersShowTheFirstThreeAvatars() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val holder = CourseReviewsTitleViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity))

        holder.bind(CourseStudentsReviewsTitleItem(R.string.free, "4.5", "Average rating",
            listOf("https://example.org/a.png", "https://example.org/b.png", "https://example.org/c.png", "https://example.org/d.png")))

        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.first_user_image).visibility)
        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(R.id.third_user_image).visibility)
    }
}

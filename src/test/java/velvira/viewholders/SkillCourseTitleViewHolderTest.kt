/*
 * Robolectric test that builds the course-title view holder and binds it to a title info with a
 * title, a null second value, a rating of "4.5" and two tags. It then reads the views back and
 * checks that the title and rating labels show the given text and that the tag label is visible
 * with the first of the two tags, "Bestseller".
 */
package velvira.viewholders

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.velviRa.SkillCourseTitleInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SkillCourseTitleViewHolderTest {

    @Test
    fun theHeaderShowsTheRatingAndOnlyTheFirstTag() {
        // The holder is inflated against this themed wrapper of the test application, not the bare
        // application, so the layout resolves its theme attributes from an AppCompat light theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val holder = SkillCourseTitleViewHolder.create(LayoutInflater.from(context), FrameLayout(context), context)

        holder.bind(
            SkillCourseTitleInfo(
                "Excel basics", null, "4.5",
                listOf(SkillCourseTitleInfo.Tag("Bestseller", "#FF8800"), SkillCourseTitleInfo.Tag("New", "#00AA00"))
            )
        )

        // Both rating_layout and tag_layout contain a view with the id label_tv, so each label is
        // looked up inside its own container. Searching itemView for label_tv alone would return
        // whichever match comes first.
        val rating = holder.itemView.findViewById<View>(R.id.rating_layout).findViewById<TextView>(R.id.label_tv)
        val tag = holder.itemView.findViewById<View>(R.id.tag_layout).findViewById<TextView>(R.id.label_tv)
        assertEquals("Excel basics", holder.itemView.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals("4.5", rating.text.toString())
        assertEquals(View.VISIBLE, tag.visibility)
        assertEquals("Bestseller", tag.text.toString())
    }
}

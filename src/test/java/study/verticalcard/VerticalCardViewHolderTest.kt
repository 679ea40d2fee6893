/*
 * Robolectric test that binds a VerticalCard to a VerticalCardViewHolder inside a bare activity
 * and checks the shown title and hidden progress bar. It then clicks the card and reads the next
 * activity the host was asked to start.
 */
package study.verticalcard

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import android.os.Looper
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerticalCardViewHolderTest {

    @Test
    fun lessonCardShowsTheLessonAndOpensItAsAContinuedLesson() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = VerticalCardViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity), null)
        val card = VerticalCard(id = "L1", sectionId = "S9", title = "Motion", subTitle = "3 videos", action = "AllChapters")
        // The "continue" argument given here is expected to come back as the "continueLesson"
        // category checked below.
        holder.bind(card, "continue")

        assertEquals("Motion", holder.itemView.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.progress_bar).visibility)

        holder.itemView.findViewById<View>(R.id.card_container).performClick()
        // TBApplication's study collector opens the lesson.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity is null if nothing was started on this activity, so a missing start
        // fails as a null dereference rather than as an assertion.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LessonsExploreActivity::class.java.name, started.component?.className)
        // The card's id is expected as "module_id" and its sectionId as "course_id".
        assertEquals("L1", started.getStringExtra("module_id"))
        assertEquals("S9", started.getStringExtra("course_id"))
        assertEquals("continueLesson", started.getStringExtra("category"))
    }
}

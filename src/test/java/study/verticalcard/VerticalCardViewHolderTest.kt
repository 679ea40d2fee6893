package study.verticalcard

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import channels.ChannelRegistry
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.galveVan.components.VerticalCard
import com.dornerio.tbapp.models.params.LessonExploreActivityParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VerticalCardViewHolderTest {

    @Test
    fun lessonCardShowsTheLessonAndOpensItAsAContinuedLesson() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = VerticalCardViewHolder.create(LayoutInflater.from(activity), FrameLayout(activity), null)
        val card = VerticalCard(id = "L1", sectionId = "S9", title = "Motion", subTitle = "3 videos", action = "AllChapters")
        holder.bind(card, "continue")

        assertEquals("Motion", holder.itemView.findViewById<TextView>(R.id.title_tv).text.toString())
        assertEquals(View.GONE, holder.itemView.findViewById<View>(R.id.progress_bar).visibility)

        holder.itemView.findViewById<View>(R.id.card_container).performClick()
        val params = ChannelRegistry.study.tryReceive().getOrThrow().second as LessonExploreActivityParams
        assertEquals("L1", params.moduleId)
        assertEquals("S9", params.courseId)
        assertEquals("continueLesson", params.category)
    }
}

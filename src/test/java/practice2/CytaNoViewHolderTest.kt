package practice2

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.practice2.CytaNoViewHolder
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CytaNoViewHolderTest {

    @Test
    fun continueCardShowsItsTextsAndProgress() {
        val app = RuntimeEnvironment.getApplication()
        val holder = CytaNoViewHolder.create(LayoutInflater.from(app), FrameLayout(app), null)
        val card = ChapterPracticeCard(
            chapterId = "p1", subId = "s1", subTitle = "Algebra", chapterName = "Practice 1",
            chapterTitle = "Equations", chapterSub = "5 of 20 questions", accuracy = "87.9", speed = 90f,
            questions = 20, attemptedQuestions = 5, accuracyState = 1, speedState = 0,
            studentPics = emptyList(), iconUrl = "", completedUserCount = 0, type = "continue",
            languages = emptyList()
        )

        holder.bind(card)

        val root = holder.itemView
        fun text(id: Int) = root.findViewById<android.widget.TextView>(id).text.toString()
        assertEquals("Practice 1", text(com.dornerio.tbapp.R.id.title_tv))
        assertEquals("5 of 20 questions", text(com.dornerio.tbapp.R.id.sub_title_tv))
        assertEquals("Equations  |  Algebra", text(com.dornerio.tbapp.R.id.chapter_section_tv))
        assertEquals("87%", text(com.dornerio.tbapp.R.id.accuracy_tv))
        assertEquals("1.5 Min/Q", text(com.dornerio.tbapp.R.id.speed_tv))
        val bar = root.findViewById<android.widget.ProgressBar>(com.dornerio.tbapp.R.id.progress_bar)
        assertEquals(20, bar.max)
        assertEquals(5, bar.progress)
    }
}

/*
 * Checks how CytaNoViewHolder binds a ChapterPracticeCard and lays it out. For a "continue" card,
 * accuracy "87.9" is shown as "87%", so the fraction is cut off rather than rounded. A speed of 90
 * is shown as "1.5 Min/Q", which is 90 / 60. The section line joins chapterTitle and subTitle as
 * "Equations  |  Algebra". The progress bar runs from 0 to questions, 20, with progress equal to
 * attemptedQuestions, 5. The layout checks stack the main views top to bottom, place the title
 * right of the icon and give the card a bottom margin. A "next" card with student pictures shows
 * the pictures row and the completed count.
 */
package practice2

import android.view.LayoutInflater
import android.widget.FrameLayout
import app.practice2.CytaNoViewHolder
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import org.junit.Assert.assertEquals
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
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

        // Laid out as a card: the icon beside the title over the chapter, then accuracy and speed,
        // the progress bar across, and Continue; the next card stands apart.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        root.layout(0, 0, 1000, root.measuredHeight)
        // Sums left and top up the parent chain to get each view's position relative to the card's
        // root. The recursion ends at the root.
        fun at(v: View): IntArray = if (v === root) intArrayOf(0, 0) else at(v.parent as View).let { intArrayOf(it[0] + v.left, it[1] + v.top) }
        fun view(id: Int) = root.findViewById<View>(id)
        val title = view(com.dornerio.tbapp.R.id.title_tv)
        val continueText = (view(com.dornerio.tbapp.R.id.continue_layout) as ViewGroup).getChildAt(0) as TextView
        assertEquals("Continue", continueText.text.toString())
        // These views are listed in the order they are expected to appear from top to bottom.
        val column = listOf(title, view(com.dornerio.tbapp.R.id.chapter_section_tv), view(com.dornerio.tbapp.R.id.accuracy_tv), bar, continueText)
        column.forEach { assertTrue(it.width > 0 && it.height > 0) }
        // Each view must start at or below the bottom edge of the view above it, so no two of them
        // overlap vertically.
        column.zipWithNext().forEach { (upper, lower) -> assertTrue(at(lower)[1] >= at(upper)[1] + upper.height) }
        // The title must start at or after the practice-number icon's right edge.
        assertTrue(at(title)[0] >= at(view(com.dornerio.tbapp.R.id.ic_practice_number_iv))[0] + view(com.dornerio.tbapp.R.id.ic_practice_number_iv).width)
        // The bar must span more than half the card's width. A positive bottom margin on the card
        // keeps it apart from the next card in a list.
        assertTrue(bar.width > root.width / 2 && (root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin > 0)
    }

    @Test
    fun aNextCardWithTwoStudentPicturesShowsHowManyCompletedIt() {
        val app = RuntimeEnvironment.getApplication()
        val holder = CytaNoViewHolder.create(LayoutInflater.from(app), FrameLayout(app), null)
        val card = ChapterPracticeCard(
            chapterId = "p1", subId = "s1", subTitle = "Algebra", chapterName = "Practice 1",
            chapterTitle = "Equations", chapterSub = "20 questions", accuracy = "0", speed = 0f,
            questions = 20, attemptedQuestions = 0, accuracyState = 0, speedState = 0,
            studentPics = listOf("https://img/a.png", "https://img/b.png"), iconUrl = "", completedUserCount = 2,
            type = "next", languages = emptyList()
        )

        holder.bind(card)

        assertEquals(View.VISIBLE, holder.itemView.findViewById<View>(com.dornerio.tbapp.R.id.user_images_layout).visibility)
        // Only the presence of "2" in the text is checked, so the wording around the count is free
        // to change.
        assertTrue(holder.itemView.findViewById<TextView>(com.dornerio.tbapp.R.id.completed_students_tv).text.contains("2"))
    }
}

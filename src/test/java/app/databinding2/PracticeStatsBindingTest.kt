/*
 * A Robolectric test that inflates the practice-analysis stats layout through DataBindingUtil and
 * checks that the app's binding mapper returns PracticeStatsBindingImpl for it. It then binds a
 * CytaNoQuestionsStats object and checks the four count texts. Finally it lays out the card and
 * checks that the four label rows are stacked in order.
 */
package app.databinding2

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PracticeStatsBindingTest {

    @Test
    fun appMapperBindsTheStatsCardAndItShowsTheCounts() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        // Inflating with a null parent and attachToRoot false returns the binding for the layout's
        // own root view.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.course_practice_analysis_item_question_stats, null, false)

        // The class is asserted first so that a wrong mapper result shows up as a failed
        // assertion, not as a ClassCastException on the cast below.
        assertTrue(binding is PracticeStatsBindingImpl)
        val card = binding as CytaNoAnalysisItemQuestionStatsBinding
        assertEquals(R.id.correct_tv, card.correctTv.id)

        card.setStats(CytaNoQuestionsStats(correctQuestionCount = 3, partialCorrectQuestionCount = 1,
            wrongQuestionCount = 2, skippedQuestionCount = 4))
        // Data binding applies setStats lazily, and executePendingBindings writes the texts now,
        // so the reads below see 3, 1, 2 and 4.
        card.executePendingBindings()

        assertEquals("3", card.correctTv.text.toString())
        assertEquals("1", card.partialCorrectTv.text.toString())
        assertEquals("2", card.wrongTv.text.toString())
        assertEquals("4", card.skippedTv.text.toString())

        // Each count stands beside its label, the rows one under another.
        card.root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        // The 0 passed as the height spec above is UNSPECIFIED mode with size 0, so measuredHeight
        // is the card's natural height, which layout then uses.
        card.root.layout(0, 0, 1080, card.root.measuredHeight)
        // The list order (correct, wrong, partial, skipped) is the expected top-to-bottom order.
        // Each row is the parent of its count view, and the row's first child is the label.
        val rows = listOf(card.correctTv, card.wrongTv, card.partialCorrectTv, card.skippedTv).map { it.parent as ViewGroup }
        assertEquals(listOf("Correct", "Incorrect", "Partially correct", "Skipped"),
            rows.map { (it.getChildAt(0) as TextView).text.toString() })
        // For every adjacent pair, the upper row must have a positive height and the lower row
        // must start at or below the upper row's bottom.
        rows.zipWithNext().forEach { (upper, lower) -> assertTrue(upper.height > 0 && lower.top >= upper.bottom) }
    }
}

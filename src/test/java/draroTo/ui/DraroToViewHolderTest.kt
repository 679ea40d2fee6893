/*
 * Binds one finished test attempt into a DraroToViewHolder and checks the rank, skipped count,
 * accuracy, score, remark and the partial-answer count group shown on the card.
 */
package draroTo.ui

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tests.draroTo.Data
import com.dornerio.tbapp.models.tests.draroTo.DraroTo
import com.dornerio.tbapp.models.tests.draroTo.DraroToResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testpromotion.TestPromotionViewModel

@RunWith(RobolectricTestRunner::class)
class DraroToViewHolderTest {

    @Test
    fun finishedTestShowsItsRankCountsAndAccuracyWithPartialAnswersAtHalf() {
        // Gives inflation an AppCompat theme to resolve the layout's attributes from.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        val holder = DraroToViewHolder.create(LayoutInflater.from(context), FrameLayout(context))
        val attempt = DraroTo(
            tid = "t1", name = "Mock 1", type = "TEST", totalQues = 60, maxMarks = 100, marks = 45.0,
            correct = 40, wrong = 6, partial = 4, rank = 12, totalStudents = 900, isAnalysisGenerated = true
        )

        holder.bind(DraroToResponse(Data(attempt)), TestPromotionViewModel(context.resources), object : DraroToViewHolder.ClickListener {
            override fun onAction() {}
        })

        val card = holder.itemView
        fun text(id: Int) = card.findViewById<android.widget.TextView>(id).text.toString()
        assertEquals("12", text(R.id.rank))
        // Skipped is derived: 60 questions minus 40 correct, 6 wrong and 4 partial leaves 10.
        assertEquals("10", text(R.id.skipped_count_tv))
        // 84% matches partial answers counted at half: (40 + 4 × 0.5) / (40 + 6 + 4) = 42 / 50.
        assertEquals("84%", text(R.id.accuracy_per))
        assertEquals("45/100", text(R.id.score_tv))
        // The expected remark is read from resources, so the check follows the app's own wording.
        assertEquals(context.getString(R.string.excellent), text(R.id.remark_tv))
        assertEquals(View.VISIBLE, card.findViewById<View>(R.id.count_layout_group_partial).visibility)
    }
}

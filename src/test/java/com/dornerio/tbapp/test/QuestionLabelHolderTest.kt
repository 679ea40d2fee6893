/*
 * Inflates the question label grid cell under the app theme, binds it through QuestionLabelHolder
 * and reads, through Robolectric's shadow, which drawable resource the index label's background
 * was created from. One test binds results against a correct option of B. The other binds a cell
 * to an answered question and then rebinds it to a question with no response, expecting the
 * background to be cleared.
 */
package com.dornerio.tbapp.test

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.TextView
import com.dornerio.tbapp.models.misc.TestAnswer
import com.dornerio.tbapp.models.misc.TestResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

@RunWith(RobolectricTestRunner::class)
class QuestionLabelHolderTest {

    /**
     * Binds a result at position 0 and returns the label background's resource id. The label shows
     * position plus one, so position 0 must read 1. The marked option is passed as given: B
     * matches the answer and any other letter does not.
     */
    private fun resultBackground(markedOption: String): Int {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.dornerio.tbapp.R.style.AppTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.grid_item_test_question_label, null)
        val answer = TestAnswer().apply { correctOption = "B" }
        val response = TestResponse(false, markedOption, 30, null, null)
        QuestionLabelHolder(view, true).bindResult(response, 0, answer, false, false)
        val label = view.findViewById<TextView>(R.id.question_label_index)
        assertEquals("1", label.text.toString())
        return shadowOf(label.background).createdFromResId
    }

    @Test
    fun aResultCellShowsWhetherTheMarkedOptionWasRight() {
        assertEquals(ResourceR.drawable.circle_correct_drawable, resultBackground("B"))
        assertEquals(ResourceR.drawable.circle_wrong_drawable, resultBackground("C"))
    }

    @Test
    fun aCellReusedForAnUnseenQuestionLosesTheAnsweredBackground() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), com.dornerio.tbapp.R.style.AppTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.grid_item_test_question_label, null)
        val holder = QuestionLabelHolder(view, false)
        holder.bindQuestion(TestResponse(false, "B", 30, null, null), 0, null, false)
        val label = view.findViewById<TextView>(R.id.question_label_index)
        assertEquals(ResourceR.drawable.circle_blue_test, shadowOf(label.background).createdFromResId)

        // The grid gives the same cell to question 2, not yet seen: it is plain again, as laid out.
        holder.bindQuestion(null, 1, null, false)
        assertEquals("2", label.text.toString())
        assertEquals(null, label.background)
    }
}

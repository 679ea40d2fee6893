/*
 * Creates a ScholarshipSubtitleViewHolder, binds a survey subtitle item that holds a string
 * resource id, and checks that the row shows that string resolved against the same context.
 */
package app.scholarship.adapters

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.scholarshipTest.survey.ScholarshipSurveySubtitleItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ScholarshipSubtitleViewHolderTest {

    @Test
    fun surveySubtitleRowIsBoundThroughTheScholarshipMapperAndShowsItsText() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)

        val holder = ScholarshipSubtitleViewHolder.create(LayoutInflater.from(context), FrameLayout(context))
        // The item carries a resource id rather than text, so the bind must resolve it to a
        // string.
        holder.bind(ScholarshipSurveySubtitleItem(R.string.scholarship_survey_subtitle))

        assertEquals(
            context.getString(R.string.scholarship_survey_subtitle),
            holder.itemView.findViewById<android.widget.TextView>(R.id.subtitle_text).text.toString()
        )
    }
}

/*
 * Binds a ScholarshipSurveyAdapter's rows for survey questions backed by a real
 * ScholarshipSurveyViewModel. Each question row holds a RadioGroup in its options container with
 * one button per option. The first test picks the second option and reads the recorded answer from
 * the view model. The second rebinds one holder to a later question and checks that only that
 * question's options remain.
 */
package app.scholarship.survey

import android.widget.FrameLayout
import android.widget.RadioGroup
import app.prefs.AppPrefs
import app.scholarship.adapters.ScholarshipSurveyViewHolder
import com.dornerio.tbapp.models.scholarshipTest.survey.Option
import com.dornerio.tbapp.models.scholarshipTest.survey.Question
import com.dornerio.tbapp.models.scholarshipTest.survey.SurveyAnswers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ScholarshipSurveyAdapterTest {

    @Test
    fun aQuestionRowOffersItsOptionsAndRecordsThePick() {
        val app = RuntimeEnvironment.getApplication()
        // AppPrefs is initialised before the view model is built, since the view model may read
        // it.
        AppPrefs.init(app)
        val viewModel = ScholarshipSurveyViewModel(app.resources)
        // Adding an answer for q1 before the pick gives the view model an entry for that question,
        // which the final assertion expects to be the only answer.
        viewModel.addAnswer("q1")
        val adapter = ScholarshipSurveyAdapter(viewModel)
        val question = Question("q1", "Which class are you in?", listOf(Option(true, "o1", "10th"), Option(true, "o2", "12th")), null)
        adapter.submitList(listOf<Any>(question))
        ShadowLooper.idleMainLooper()
        val parent = FrameLayout(app)
        // Going through getItemViewType makes the cast also check that a Question maps to the
        // ScholarshipSurveyViewHolder row type.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(0)) as ScholarshipSurveyViewHolder
        adapter.bindViewHolder(holder, 0)

        // The first child of the options container is the RadioGroup the bind built for this
        // question.
        val options = holder.itemView.findViewById<FrameLayout>(com.dornerio.tbapp.scholarship_module.R.id.options_container)
            .getChildAt(0) as RadioGroup
        assertEquals(2, options.childCount)
        // the option's click is debounced against the clock, which starts near zero here
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Clicking the second button picks option o2.
        options.getChildAt(1).performClick()
        ShadowLooper.idleMainLooper()

        // The single answer's mo list holds only o2, so the pick is recorded under q1's answer.
        assertEquals(listOf("o2"), (viewModel.getSurveyAnswers().value as SurveyAnswers).answers.single().mo)
    }

    @Test
    fun aRowReusedForTheNextQuestionShowsOnlyThatQuestionsOptions() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        val adapter = ScholarshipSurveyAdapter(ScholarshipSurveyViewModel(app.resources))
        adapter.submitList(listOf<Any>(
            Question("q1", "Which class are you in?", listOf(Option(true, "o1", "10th"), Option(true, "o2", "12th")), null),
            Question("q2", "Do you take coaching?", listOf(Option(true, "o3", "Yes")), null)))
        ShadowLooper.idleMainLooper()
        val holder = adapter.createViewHolder(FrameLayout(app), adapter.getItemViewType(0)) as ScholarshipSurveyViewHolder
        adapter.bindViewHolder(holder, 0)
        // Rebinding the same holder to q2 must replace q1's RadioGroup rather than add a second
        // one.
        adapter.bindViewHolder(holder, 1)

        val container = holder.itemView.findViewById<FrameLayout>(com.dornerio.tbapp.scholarship_module.R.id.options_container)
        assertEquals(1, container.childCount)
        // q2 has one option, so the remaining group holds exactly one button.
        assertEquals(1, (container.getChildAt(0) as RadioGroup).childCount)
    }
}

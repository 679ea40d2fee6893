/*
 * Robolectric tests for the previous-year-paper card holder. Binding a paper parsed from JSON
 * fills the title, the action label and the summary line, and rebinding the same holder must reset
 * what the previous paper set. A tap on a card whose paper has a PDF starts the test screen or the
 * analysis screen; a PDF button inside that screen then starts the PDF screen with the paper's
 * pdfId. Every test calls AppContextHolder.init and AppPrefs.init on the Robolectric application
 * before it creates a holder.
 */
package pyp.dashboard.adapter

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.asmtest.TestSharedViewModel
import app.prefs.AppPrefs
import app.solutions.filter.TestSolutionFragment
import app.test.instructions.TestInstructionsFragment
import appcontext.AppContextHolder
import com.dornerio.tbapp.android.ui.activities.pdfViewer.pyp.PreviousYearPaperPDFActivity
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Robolectric runner provides real Android views and a main looper that the tests advance by
 * hand with shadowOf(...).idle().
 */
@RunWith(RobolectricTestRunner::class)
class IndividualTargetCardViewHolderTest {

    @Test
    fun paperCardShowsItsActionAndTheMatchingSummary() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val holder = IndividualTargetCardViewHolder.create(app, LayoutInflater.from(app), FrameLayout(app), null)
        // getBinding returns the binding attached to the inflated item view; the !! fails the test
        // at once if the item was not inflated through data binding.
        val binding = holder.itemView.let { androidx.databinding.DataBindingUtil.getBinding<binding.ItemPypIndividualTargetCardsBinding>(it)!! }

        // An unattempted paper's summary joins question count, duration and total marks with
        // bullets: 100, 60 and 200 give "100 Qs • 60 mins • 200 marks".
        holder.bind(paper("""{"title":"SSC CGL 2019","status":"unattempted","questionCount":100,"duration":60,"totalMark":200}"""), 0, null)
        assertEquals("SSC CGL 2019", binding.titleTv.text.toString())
        assertEquals("Start test", binding.actionBtnTv.text.toString())
        assertEquals("100 Qs • 60 mins • 200 marks", binding.testInfoTv.text.toString())

        // Rebinding the same holder to a completed paper changes the label and turns the summary
        // into marks and rank: 120.5 of 200 keeps its decimal, and 34000 attempts are shortened to
        // "34K".
        holder.bind(paper("""{"title":"SSC CGL 2018","status":"completed","totalMark":200,"marksOfUser":120.5,"userRank":12,"totalAttempts":34000}"""), 0, null)
        assertEquals("View results", binding.actionBtnTv.text.toString())
        assertEquals("Marks 120.5/200 • Rank 12/34K", binding.testInfoTv.text.toString())
    }

    @Test
    fun aCardReusedForAPaperWithNoCutoffShowsNoCutoffMark() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        val holder = IndividualTargetCardViewHolder.create(app, LayoutInflater.from(app), FrameLayout(app), null)
        val binding = androidx.databinding.DataBindingUtil.getBinding<binding.ItemPypIndividualTargetCardsBinding>(holder.itemView)!!

        // The first paper carries an overall cut-off list, so the indicator is shown. The second
        // has no cutOffs, so the reused holder must hide the indicator rather than keep the
        // earlier state.
        holder.bind(paper("""{"title":"SSC CGL 2018","status":"completed","totalMark":200,"marksOfUser":120,"cutOffs":{"overAll":{"cutOffs":[{"category":"General","lowerBound":130}]}}}"""), 0, null)
        assertEquals(android.view.View.VISIBLE, binding.cutOffIndicator.visibility)
        holder.bind(paper("""{"title":"SSC CGL 2019","status":"completed","totalMark":200,"marksOfUser":150}"""), 0, null)
        assertEquals(android.view.View.GONE, binding.cutOffIndicator.visibility)
    }

    /**
     * Gson builds the paper from JSON; fields absent from the JSON are simply not set.
     */
    private fun paper(json: String) = Gson().fromJson(json, YearWiseTest.Test::class.java)

    /** A tap on a verified student's card of a paper with a PDF: the screen it starts, with the card's own intent. */
    private fun <T : Activity> openFromCard(status: String, screen: Class<T>): T {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        // A verified mobile number is the student state named in the doc comment above.
        AppPrefs.setMobileVerified("9876543210")
        // A plain Activity hosts the holder so that the card's startActivity has a real activity
        // context.
        val list = Robolectric.buildActivity(Activity::class.java).setup().get()
        val holder = IndividualTargetCardViewHolder.create(list, LayoutInflater.from(list), FrameLayout(list), null)
        holder.bind(paper("""{"id":"t1","title":"SSC CGL 2019","status":"$status","isPdfAvailable":true,"pdfId":"p1"}"""), 0, null)
        holder.itemView.performClick()
        // nextStartedActivity pops the intent the click started; if nothing started it is null,
        // and the !! on component fails the test.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        // The screen is built from the card's own intent, and the main looper is idled so work
        // posted during setup has run before the activity is returned.
        return Robolectric.buildActivity(screen, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** The paper's PDF screen, once its button has sent the paper on through the test channel. */
    private fun startedPdfScreen(): Intent {
        var started: Intent? = null
        // Polls up to 100 times, 50 ms apart (about 5 s), because the PDF screen is started by
        // asynchronous work. Once an intent is found, the ?: keeps it and the remaining passes
        // neither sleep nor idle.
        repeat(100) {
            started = started ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            if (started == null) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        }
        // If nothing started within the polls, this fails with a class-name mismatch against null.
        assertEquals(PreviousYearPaperPDFActivity::class.java.name, started?.component?.className)
        return started!!
    }

    @Test
    fun theInstructionsOfAPaperWithAPdfOpenThatPdf() {
        val activity = openFromCard("unattempted", TestQuestionsActivity::class.java)
        // Publishing an empty successful instructions result straight into the activity's shared
        // view model gives the instructions fragment data without any load.
        ViewModelProvider(activity).get(TestSharedViewModel::class.java).instructionsResult.value =
            RequestResult.Success(mutableListOf<Any>())
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if no fragment is attached under that tag.
        val instructions = activity.supportFragmentManager.findFragmentByTag("TestInstructionsFragment") as TestInstructionsFragment
        instructions.requireView().findViewById<android.view.View>(com.dornerio.tbapp.ui.R.id.viewPdfCTA).performClick()
        // The pyp_id extra must carry the card's pdfId "p1".
        assertEquals("p1", startedPdfScreen().getStringExtra("pyp_id"))
    }

    @Test
    fun theSolutionsOfAnAttemptedPaperWithAPdfOpenThatPdf() {
        val activity = openFromCard("completed", TestAnalysis2Activity::class.java)
        // Page 1 of the pager holds the solutions; passing false skips the scroll animation so the
        // page is set at once.
        activity.findViewById<ViewPager2>(com.dornerio.tbapp.test.R.id.view_pager).setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails if there are zero solution fragments or more than one.
        val solutions = activity.supportFragmentManager.fragments.filterIsInstance<TestSolutionFragment>().single()
        solutions.binding.pdfButton.performClick()
        assertEquals("p1", startedPdfScreen().getStringExtra("pyp_id"))
    }
}

package com.dornerio.tbapp.test.asm

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.asm.submission.SubmissionAnimationDialogFragment
import app.asmtest.AsmTestSharedViewModel
import app.testseries.instructions.AsmInstructionsFragment
import asm.test.submit.AsmTestSubmitDialog
import asmtest.questions.SectionQuestionsFragment
import com.dornerio.tbapp.models.tests.asm.ASMTestQuestionHeader
import com.dornerio.tbapp.models.tests.asm.Option
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMViewPagerFragmentDetails
import com.dornerio.tbapp.models.tests.asm.customClasses.CompTestQuestion
import com.dornerio.tbapp.models.tests.asm.customClasses.DalvaBexTestOptionsList
import com.dornerio.tbapp.models.tests.asm.customClasses.SectionDetails
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.asm.activity.ASMTestQuestionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ASMTestQuestionActivityTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The section pages' requests for their questions, and how many of them have failed. */
    private var questionRequests = 0
    private var failedQuestionRequests = 0

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
    }

    /** Waits for the screen's own request, which cannot reach the server, to fail. */
    private fun awaitError(data: LiveData<*>) {
        idleUntil { data.value is RequestResult.Error<*> }
        assertTrue(data.value is RequestResult.Error<*>)
    }

    private fun RecyclerView.laidOut(): RecyclerView {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        return this
    }

    /**
     * The ASM test as the test attempt screen opens it, loaded with two sections: Reasoning with
     * instructions, then English.
     */
    private fun openTest(): Pair<ASMTestQuestionActivity, AsmTestSharedViewModel> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ASMTestQuestionActivity::class.java)
            .putExtra("test_id", "t1").putExtra("lang", "English")
        val activity = Robolectric.buildActivity(ASMTestQuestionActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[AsmTestSharedViewModel::class.java]
        assertEquals("t1", viewModel.getTestId())
        viewModel.dalvaBexQuestions.observeForever {
            if (it is RequestResult.Loading) questionRequests++ else if (it is RequestResult.Error) failedQuestionRequests++
        }
        awaitError(viewModel.getViewPagerFragmentDetailsLiveData())

        viewModel.getSectionDetailsMap()[1] = SectionDetails().apply {
            title = "Reasoning"; totalQuestionsCount = 1; instructions = "Read each question carefully"
        }
        viewModel.getSectionDetailsMap()[2] = SectionDetails().apply { title = "English"; totalQuestionsCount = 1 }
        viewModel.getViewPagerFragmentDetailsLiveData().value = RequestResult.Success(Unit)
        idle()
        return activity to viewModel
    }

    @Test
    fun theTestOpensOnItsSectionsInstructionsAndNextShowsTheSectionsQuestionsAndNavigator() {
        val (activity, viewModel) = openTest()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(0, pager.currentItem)
        assertTrue(activity.supportFragmentManager.fragments.any { it is AsmInstructionsFragment })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.next_button).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.submit_button).visibility)

        activity.findViewById<View>(R.id.next_button).performClick()
        idle()
        assertEquals(1, pager.currentItem)
        assertEquals(1, viewModel.getPageIndexLiveData().value)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.submit_button).visibility)

        // The section's page asks for its questions; they come back as the repository builds them.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SectionQuestionsFragment>()
            .single { it.requireArguments().getInt("section_number") == 1 }
        // Every page that asks (the next section's page, made ahead, asks too) fails first.
        idleUntil { questionRequests > 0 && failedQuestionRequests == questionRequests }
        assertTrue(viewModel.dalvaBexQuestions.value is RequestResult.Error<*>)
        val option = { id: Int, text: String -> Option(null, text, "q1", id, "s~1~q~1") }
        viewModel.instructionMap[1] = mutableListOf<Any>(
            CompTestQuestion("Which number comes next: 2, 4, 8?", "Which number comes next: 2, 4, 8?"),
            ASMTestQuestionHeader("q1", "1", "s~1~q~1", false, "", 1),
            DalvaBexTestOptionsList(arrayListOf(option(1, "12"), option(2, "16")), "", false, 1, "q1")
        )
        viewModel.dalvaBexQuestions.value = RequestResult.Success(viewModel.instructionMap)
        idle()
        val questions = page.requireView().findViewById<RecyclerView>(R.id.recycler_view).laidOut()
        assertEquals(3, questions.adapter!!.itemCount)
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.save_and_next_mb).visibility)

        // The navigator in the drawer shows both sections, the current one with its counts.
        val navigator = activity.findViewById<View>(R.id.nav_container).findViewById<RecyclerView>(R.id.recycler_view).laidOut()
        assertEquals(2, navigator.adapter!!.itemCount)
        assertEquals(View.VISIBLE, navigator.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.details_layout).visibility)
        assertEquals(View.GONE, navigator.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.details_layout).visibility)
    }

    @Test
    fun submittingTheTestStopsItsTimerAndClosesTheScreenOnceTheServerTakesIt() {
        val (activity, viewModel) = openTest()
        activity.findViewById<View>(R.id.next_button).performClick()
        idle()

        activity.findViewById<View>(R.id.submit_button).performClick()
        idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("ASMTestSubmitDialogFragment") as AsmTestSubmitDialog
        val counts = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view).laidOut()
        assertTrue(counts.adapter!!.itemCount > 0)

        dialog.requireView().findViewById<View>(R.id.proceed_mb).performClick()
        idle()
        assertTrue(viewModel.isTimeUp())
        assertTrue(dialog.childFragmentManager.fragments.any { it is SubmissionAnimationDialogFragment })

        // The submit cannot reach the server here; then the server's answer comes in.
        awaitError(viewModel.submitResultLiveData)
        viewModel.submitResultLiveData.value = RequestResult.Success(Unit)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aResumedTestOpensOnTheFirstPageOfItsCurrentSectionAndGivesItTheTimeLeft() {
        val viewModel = AsmTestSharedViewModel()
        viewModel.getSectionDetailsMap()[1] = SectionDetails().apply { instructions = "Read" }
        viewModel.getSectionDetailsMap()[2] = SectionDetails()
        viewModel.getSectionDetailsMap()[3] = SectionDetails()
        viewModel.viewPagerFragments.addAll(listOf(
            ASMViewPagerFragmentDetails(1, true, "Read"), ASMViewPagerFragmentDetails(1, false),
            ASMViewPagerFragmentDetails(2, false), ASMViewPagerFragmentDetails(3, false)
        ))
        viewModel.getRepository().setTimeLeft(420)

        assertEquals(2, viewModel.getSectionPageIndex("s~2~q~5"))
        assertEquals(420, viewModel.viewPagerFragments[2].sectionTime)
        assertEquals(0, viewModel.getSectionPageIndex("s~1~q~1"))
        assertEquals(420, viewModel.viewPagerFragments[1].sectionTime)
        assertEquals(0, viewModel.getSectionPageIndex(""))
    }
}

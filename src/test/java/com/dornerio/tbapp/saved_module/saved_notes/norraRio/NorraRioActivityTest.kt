package com.dornerio.tbapp.saved_module.saved_notes.norraRio

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.saved.viewmodel.NorraRioViewModel
import com.dornerio.tbapp.models.norraRio.SavedQuestionActivityParams
import com.dornerio.tbapp.models.norraRio.Subject
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionData
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.saved_module.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import saved.questions.details.NorraRioFragment
import saved.questions.details.SavedSubjectQuestionDetailsViewPagerFragment

@RunWith(RobolectricTestRunner::class)
class NorraRioActivityTest {

    private fun idleUntil(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theSubjectsListOpensASubjectsQuestions() {
        val activity = Robolectric.buildActivity(NorraRioActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity).get(NorraRioViewModel::class.java)
        // The list's own request (sent only online; Robolectric's device has no internet) must
        // land first: wait while it runs rather than for an error that offline never comes.
        idleUntil { viewModel.subjectsState.value !is RequestResult.Loading<*> }

        viewModel.subjectsState.value = RequestResult.Success(mutableListOf<Any>(Subject(3, "s1", "Physics")))
        shadowOf(Looper.getMainLooper()).idle()
        val subjects = activity.supportFragmentManager.findFragmentByTag("NorraRioSubjectFragment")!!
        val list = findList(subjects.requireView())!!.apply { measure(0, 0); layout(0, 0, 1000, 2000) }
        assertEquals(1, list.adapter!!.itemCount)

        // The row's click is throttled against the clock's start: let a second pass first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.saved_notes_fragment_container) is NorraRioFragment)
        assertEquals("Physics", activity.subjectName)
        assertEquals("s1", viewModel.subjectId)
    }

    @Test
    fun aTappedQuestionOpensOnItsPage() {
        val question = SavedQuestionListData(
            id = "q1", qid = "q1", title = "Saved",
            data = SavedQuestionData(null, null, null, null, null, null, null, "What is 2 + 2?", null, null, null)
        )
        val params = SavedQuestionActivityParams().apply {
            openQuestionViewPager = true
            savedQuestionListData = question
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), NorraRioActivity::class.java)
            .putExtra("pageBundle", params)
        val activity = Robolectric.buildActivity(NorraRioActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = activity.supportFragmentManager.findFragmentByTag("QuestionsReAttemptFragment")
            as SavedSubjectQuestionDetailsViewPagerFragment
        assertEquals(1, pager.binding.viewPager.adapter!!.count)
    }
}

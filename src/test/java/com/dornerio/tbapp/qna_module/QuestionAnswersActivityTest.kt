package com.dornerio.tbapp.qna_module

import android.app.Activity
import android.os.Looper
import app.prefs.AppPrefs
import app.qna.questionpage.OpenQuestionAction
import appcontext.AppContextHolder
import com.dornerio.tbapp.models.questionAnswersPage.RelatedMcq
import com.dornerio.tbapp.qna_module.questionAnswersMcq.QuestionAnswersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qna.module.QnaFragment

@RunWith(RobolectricTestRunner::class)
class QuestionAnswersActivityTest {

    @Test
    fun theRoutersQuestionOpensTheAnswersPageOnIt() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        QuestionAnswersActivity.launch(opener, "q42", isMcq = false)
        val intent = shadowOf(opener).nextStartedActivity

        // Not made visible: the page is Compose content, which these tests don't render.
        val activity = Robolectric.buildActivity(QuestionAnswersActivity::class.java, intent).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentByTag(QnaFragment.getTag()) as QnaFragment
        assertEquals("q42", page.requireArguments().getString("question_id"))
        assertEquals(false, page.requireArguments().getBoolean("is_mcq"))
    }

    @Test
    fun aRelatedMcqOpensItsOwnPageAsAnMcqPage() {
        val opener = Robolectric.buildActivity(Activity::class.java).setup().get()
        OpenQuestionAction(opener, RelatedMcq("tag7", "Percentages")).invoke()

        val started = shadowOf(opener).nextStartedActivity
        assertEquals(QuestionAnswersActivity::class.java.name, started.component!!.className)
        assertEquals("tag7", started.getStringExtra("question_id"))
        assertTrue(started.getBooleanExtra("is_mcq", false))
    }
}

package com.dornerio.tbapp.test.solutions.reattemptScreen

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import app.zentano.QuestionsReAttemptFragment
import app.zentano.ReAttemptQuestionsSharedViewModel
import appcontext.AppContextHolder
import com.dornerio.tbapp.analytics.AnalyticsCallbacks
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dornerio.tbapp.models.misc.Questions
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers.Answer
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.questions.Question
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoData
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoQuestionItem
import com.dornerio.tbapp.network.RequestResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuestionsReattemptActivityTest {

    private fun item(id: String, num: String, section: String) =
        ZentaNoQuestionItem(id, num, section, Question(id = id, HTMLValue = "Question $num"), Answer(), Questions.QuestionState.CORRECT)

    @Test
    fun theScreenPagesThroughTheLoadedQuestionsAndASectionFilterNarrowsThem() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.init(app)
        AppPrefs.init(app)
        AnalyticsCallbacks.remoteConfig = FirebaseRemoteConfig.getInstance()
        val intent = Intent(app, QuestionsReattemptActivity::class.java)
            .putExtra("key_test_id", "t1").putExtra("key_test_name", "Mock Test").putExtra("ques_id", "q2")
        val activity = Robolectric.buildActivity(QuestionsReattemptActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.single() as QuestionsReAttemptFragment
        val viewModel = ViewModelProvider(activity)[ReAttemptQuestionsSharedViewModel::class.java]

        val data = ZentaNoData(arrayListOf(item("q1", "1", "Maths"), item("q2", "2", "Maths"), item("q3", "3", "English")))
        viewModel.allTestQuestionsResult.value = RequestResult.Success(data)
        shadowOf(Looper.getMainLooper()).idle()
        val binding = fragment.binding
        assertEquals("Mock Test", binding.toolbarBinding.titleText.text.toString())
        assertEquals(3, binding.durationPager.adapter!!.count)
        assertEquals(1, binding.durationPager.currentItem)
        binding.testTabs.nextButton.performClick()
        assertEquals(View.INVISIBLE, binding.testTabs.nextButton.visibility)

        viewModel.applyFilter("English", data)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, binding.durationPager.adapter!!.count)
    }
}

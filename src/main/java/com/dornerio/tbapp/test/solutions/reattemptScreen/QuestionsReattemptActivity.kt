/*
 * Hosts a question re-attempt screen and keeps the screen on. It also decides whether Back leaves
 * at once or first shows a filter. Launch extras go straight to the fragment created in
 * initFragment. On every creation the activity gets the shared view model, observes its feedback
 * result and submits a feedback request for the test. For quizzes, Back is held back once when the
 * result has no data: it sets filterVisible on the view model instead.
 */
package com.dornerio.tbapp.test.solutions.reattemptScreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.zentano.QuestionsReAttemptFragment
import app.zentano.ReAttemptQuestionsSharedViewModel
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.test.R

class QuestionsReattemptActivity : BaseActivity() {

    companion object {
        /**
         * The extra keys set here are the keys that getTestId, isQuiz and isLive read later.
         * Nothing is put under lesson_id, parent_id or parent_type.
         */
        fun start(
            context: Context,
            testId: String,
            testName: String,
            quesId: String,
            selectedLang: String,
            isQuiz: Boolean = false,
            courseId: String,
            isFromPromotionActivity: Boolean = false,
            isLive: Boolean = false,
        ) {
            context.startActivity(
                Intent(
                    context,
                    QuestionsReattemptActivity::class.java
                ).apply {
                    putExtra("key_test_id", testId)
                    putExtra("key_test_name", testName)
                    putExtra("ques_id", quesId)
                    putExtra("selected_lang", selectedLang)
                    putExtra("is_quiz", isQuiz)
                    putExtra("course_id", courseId)
                    putExtra("is_from_promotion_activity", isFromPromotionActivity)
                    putExtra("is_live", isLive)
                }
            )
        }

        /**
         * This path puts lesson and parent ids but no course_id or is_live, so isLive() returns
         * false and feedback is requested with type quizzes.
         */
        fun startFromLesson(
            context: Context,
            testId: String,
            testName: String,
            quesId: String,
            selectedLang: String,
            parentId: String,
            parentType: String,
            lessonId: String,
            isQuiz: Boolean = false,
            isFromPromotionActivity: Boolean = false,
        ) {
            context.startActivity(
                Intent(context, QuestionsReattemptActivity::class.java).apply {
                    putExtra("key_test_id", testId)
                    putExtra("key_test_name", testName)
                    putExtra("ques_id", quesId)
                    putExtra("selected_lang", selectedLang)
                    putExtra("lesson_id", lessonId)
                    putExtra("parent_type", parentType)
                    putExtra("parent_id", parentId)
                    putExtra("is_quiz", isQuiz)
                    putExtra("is_from_promotion_activity", isFromPromotionActivity)
                }
            )
        }
    }

    lateinit var reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel
    /**
     * Starts true, so Back works normally until a feedback result reports null data.
     */
    private var hasFeedbackData = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_reattempt)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        init()
    }

    private fun startFeedbackRequest() {
        requestFeedback()
    }

    private fun observeFeedback() {
        reAttemptQuestionsSharedViewModel.feedbackResult
            .observe(this) { feedback ->
                if (feedback is Feedbacks) {
                    // Only a Feedbacks result changes the flag. A result of any other type leaves
                    // it as it was.
                    hasFeedbackData = feedback.data != null
                }
            }
    }

    /**
     * initViewModel must run before observeFeedback and startFeedbackRequest, because both use the
     * lateinit view model.
     */
    private fun init() {
        initFragment()
        initViewModel()
        observeFeedback()
        startFeedbackRequest()
    }

    private fun initFragment() {
        val bundle = intent.extras
        // The null check stops a second fragment being added when the activity is recreated and
        // the old one is restored. Without extras, no fragment is added at all.
        if (bundle != null && supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, QuestionsReAttemptFragment.newInstance(bundle))
                .commit()
        }
    }

    private fun initViewModel() {
        // Scoped to this activity, so fragments that request it through requireActivity() share
        // this instance and its filterVisible value.
        reAttemptQuestionsSharedViewModel =
            ViewModelProvider(this).get(
                ReAttemptQuestionsSharedViewModel::class.java
            )
    }

    fun isQuiz(): Boolean {
        val bundle = intent.extras
        // Returns false when the activity was started without extras.
        return bundle != null && bundle.getBoolean("is_quiz", false)
    }

    fun isLive(): Boolean {
        val bundle = intent.extras
        return bundle != null && bundle.getBoolean("is_live", false)
    }

    private fun requestFeedback() {
        val params = FeedbackRequestParams().apply {
            // A missing test id is sent as an empty docId rather than skipping the request.
            docId = getTestId() ?: ""
            type = if (isLive()) {
                "liveQuizzes"
            } else {
                "quizzes"
            }
            collection = "tests"
            innerType = ""
        }

        reAttemptQuestionsSharedViewModel.submitFeedback(params)
    }

    fun getTestId(): String? {
        val bundle = intent.extras
        var testId: String? = null
        if (bundle != null) {
            testId = bundle.getString("key_test_id")
        }
        return testId
    }

    override fun onBackPressed() {
        // A quiz whose feedback had null data gets one interception. The first Back sets
        // filterVisible to true and resets the flag, and the second Back finishes normally.
        // Non-quiz screens always go back at once.
        if (hasFeedbackData || !isQuiz()) {
            super.onBackPressed()
        } else {
            reAttemptQuestionsSharedViewModel.filterVisible.value = true
            hasFeedbackData = true
        }
    }
}

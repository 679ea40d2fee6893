/*
 * Shows one question of a question pager in a WebView, switching between a normal rendering and a
 * reattempt rendering. create stores the position, both page callbacks and the shared data. When
 * the view is created, init fetches the activity-scoped shared view model, reads its initial
 * reattempt flag, subscribes to it and renders. A change to the reattempt flag re-renders the
 * question. A new selected index updates currentIndex without re-rendering. Like/dislike results
 * toggle the vote on the matching question and call the page's script to redraw the control.
 */
package app.zentano

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ZentaNoBinding
import app.ui.ext.toRefreshable
import app.ui.util.ToastUtils
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.QuestionRenderer
import com.dornerio.tbapp.base_question.ReattemptTestQuestionPage
import com.dornerio.tbapp.base_question.TestQuestionsPage
import com.dornerio.tbapp.base_question.ToastHelper
import com.dornerio.tbapp.models.misc.TestQuizPracticeUtils
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoData
import com.dornerio.tbapp.models.tests.zentaNo.ZentaNoQuestionItem
import com.dornerio.tbapp.models.tests.zentaNo.SolutionLikeDislikedItem
import com.dornerio.tbapp.test.R

class ZentaNoFragment : BaseFragment() {

    /**
     * These four fields are set directly on the instance by create rather than through a Bundle;
     * currentIndex stays -1 until create assigns it.
     */
    private var testQuestionsPage: TestQuestionsPage? = null
    private var reattemptPage: ReattemptTestQuestionPage? = null
    private var questionData: ZentaNoData? = null
    private var currentIndex = -1
    /**
     * Inflated in onCreateView, so it must not be read before the view exists.
     */
    lateinit var binding: ZentaNoBinding
    /**
     * Taken from the activity, so every page fragment shares one instance.
     */
    lateinit var reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel


    companion object {
        fun create(
            i: Int,
            testQuestionPage: TestQuestionsPage,
            reattemptTestQuestionPage: ReattemptTestQuestionPage,
            data: ZentaNoData
        ): ZentaNoFragment {
            val fragment = ZentaNoFragment()
            fragment.currentIndex = i
            fragment.testQuestionsPage = testQuestionPage
            fragment.reattemptPage = reattemptTestQuestionPage
            fragment.questionData = data
            return fragment
        }
    }

    /**
     * False until init copies initialLoad from the shared view model.
     */
    private var reattemptEnabled = false

    private fun init() {

        // The view model must exist before initialLoad is read and observers are added.
        // updateQuestionView runs last so the first render uses the initial flag.
        initViewModel2()
        reattemptEnabled = reAttemptQuestionsSharedViewModel.initialLoad
        initViewModelObservers()
        updateQuestionView()
    }

    private fun initViewModelObservers() {


        // Tied to viewLifecycleOwner, so updates stop when this fragment's view is destroyed.
        reAttemptQuestionsSharedViewModel.reattemptEnabled
            .toRefreshable()
            .observe(viewLifecycleOwner, { enabled: Boolean ->
                setReattemptEnabled(enabled)
            })

        // Expects a non-null index. It changes which question later renders and like/dislike
        // checks use, but does not render on its own.
        reAttemptQuestionsSharedViewModel.selectedIndex
            .toRefreshable()
            .observe(viewLifecycleOwner, { selectedIndex: Int? ->
                currentIndex = selectedIndex!!
            })

        reAttemptQuestionsSharedViewModel.likeDislikeResult
            .toRefreshable()
            .observe(viewLifecycleOwner, { result: SolutionLikeDislikedItem ->
                handleSolutionLikeDisliked(result)
            })
    }

    private fun setReattemptEnabled(enabled: Boolean) {
        reattemptEnabled = enabled
        updateQuestionView()
    }
    private fun loadTestQuestion(webView: WebView) {
        questionData.let {
            // Renders nothing unless there is data, a non-empty question list and a page callback;
            // questionNum is converted with toInt before rendering.
            if (it != null && it.questionsList.size > 0 && testQuestionsPage != null) {
                val singleQuestion = it.questionsList[currentIndex]
                QuestionRenderer.renderTestQuestion(
                    testQuestionsPage!!,
                    webView,
                    singleQuestion.questionNum.toInt(),
                    singleQuestion.question,
                    singleQuestion.response,
                    singleQuestion.speedStatus,
                    singleQuestion.attemptStatus,
                    singleQuestion.showCalculator,
                    singleQuestion.correctStudentCount,
                    currentIndex,
                    reAttemptQuestionsSharedViewModel.hasActiveFilters()
                )
            }
        }
    }

    private fun loadReattemptQuestion(webView: WebView, showAnswer: Boolean) {
        questionData.let {
            if (it != null && it.questionsList.size > 0 && reattemptPage != null) {
                val singleQuestion = it.questionsList[currentIndex]
                // Same inputs as the normal rendering, plus showAnswer to control whether the
                // answer is revealed.
                QuestionRenderer.renderReattemptQuestion(
                    reattemptPage!!,
                    webView,
                    singleQuestion.questionNum.toInt(),
                    singleQuestion.question,
                    singleQuestion.response,
                    singleQuestion.speedStatus,
                    singleQuestion.attemptStatus,
                    singleQuestion.showCalculator,
                    singleQuestion.correctStudentCount,
                    showAnswer,
                    currentIndex,
                    reAttemptQuestionsSharedViewModel.hasActiveFilters()
                )
            }
        }
    }

    /**
     * Example: a numeric question goes to the numeric check, a "mamcq" question counts only when
     * all chosen options are correct, and any other type compares correctOption with the marked
     * option. A null or empty markedOption gives false for every type, including mamcq.
     */
    private fun isCorrectlyAnswered(questionItem: ZentaNoQuestionItem): Boolean {
        val markedOption = questionItem.response.studentResponse.markedOption
        val isInt = questionItem.question.isNum

        return markedOption != null && !TextUtils.isEmpty(markedOption) && if (isInt) ToastHelper.isNumericAnswerCorrect(
            questionItem.response.studentResponse.markedOption!!,
            questionItem.response, questionItem.question
        ) else if (questionItem.question.type != null && questionItem.question.type == "mamcq") {
            ToastHelper.getMultiAnswerState(
                questionItem.response.studentResponse.multiMarkedOptions,
                questionItem.response.multiCorrectOptions
            ) == TestQuizPracticeUtils.MAMCQ_STATE_ALLCORRECT
        } else {
            questionItem.response.correctOption == markedOption
        }
    }

    private fun updateQuestionView() {

        val questionWebView = binding.webViewQuestion
        questionData.let {
            if (it != null) {
                // Skips rendering when the index is past the end of the list.
                if (it.questionsList.size > currentIndex) {
                    val singleQuestion = it.questionsList[currentIndex]
                    val isCorrectlyAnswered = isCorrectlyAnswered(singleQuestion)
                    // Multi-answer questions answered wrongly are reopened with the answer shown
                    if(!reattemptEnabled) {
                        // With reattempt off, only mamcq questions depend on correctness; every
                        // other type always gets the normal rendering.
                        if (singleQuestion.question.type == "mamcq") {
                            when(isCorrectlyAnswered) {
                                true -> {
                                    loadTestQuestion(questionWebView)
                                }
                                false -> {
                                    loadReattemptQuestion(questionWebView, true)
                                }
                            }
                        } else {
                            loadTestQuestion(questionWebView)
                        }
                    } else {
                        // With reattempt on, every question type gets the reattempt rendering with
                        // the answer hidden.
                        loadReattemptQuestion(questionWebView, false)
                    }
                }
            }
        }
    }

    private fun initViewModel2() {
        reAttemptQuestionsSharedViewModel = ViewModelProvider(requireActivity()).get(ReAttemptQuestionsSharedViewModel::class.java)
    }

    private fun handleSolutionLikeDisliked(solutionLikeDislikedItem: SolutionLikeDislikedItem) {
        // Acts only when the result targets this fragment's current question, so other pages in
        // the pager ignore it.
        if ( solutionLikeDislikedItem.isLiked != null && questionData != null && currentIndex == solutionLikeDislikedItem.currentItem) {
            val v = binding.webViewQuestion
            val isLiked = solutionLikeDislikedItem.isLiked as Int?
            v.post {
                questionData!!.let {
                    val question = (it.questionsList[solutionLikeDislikedItem.currentItem] as ZentaNoQuestionItem)
                    val alreadyLiked = question.response.votes
                    // Votes toggle. With votes 0, a like shows the like, toasts and sets votes to
                    // 1; a second like then shows the inactive state and resets votes to 0. A
                    // dislike mirrors this with -1, and any other isLiked value changes nothing.
                    if (isLiked != null && isLiked == 1) {
                        if (alreadyLiked != 1) {
                            v.loadUrl("javascript:showLikeOnSolution()")
                            ToastUtils.showToast(context, "Liked this Solution")
                            (questionData!!.questionsList[solutionLikeDislikedItem.currentItem] as ZentaNoQuestionItem).response.votes = 1
                        } else {
                            v.loadUrl("javascript:showInactiveLikeDislikeOnSolution()")
                            (questionData!!.questionsList[solutionLikeDislikedItem.currentItem] as ZentaNoQuestionItem).response.votes = 0
                        }
                    } else if (isLiked != null && isLiked == -1) {
                        if (alreadyLiked != -1) {
                            v.loadUrl("javascript:showDislikeOnSolution()")
                            ToastUtils.showToast(context, "Disliked this Solution")
                            (questionData!!.questionsList[solutionLikeDislikedItem.currentItem] as ZentaNoQuestionItem).response.votes = -1
                        } else {
                            v.loadUrl("javascript:showInactiveLikeDislikeOnSolution()")
                            (questionData!!.questionsList[solutionLikeDislikedItem.currentItem] as ZentaNoQuestionItem).response.votes = 0
                        }
                    }
                }
            }
        }
    }



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false; the fragment manager adds the returned root to the
        // container.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_question_reattempt,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because binding and viewLifecycleOwner both exist by this point, and the
        // observers need viewLifecycleOwner.
        init()
    }
}

package app.testseries

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.testseries.binding.TestSeriesTestCardBinding
import app.livetest.ongoing.LiveTestViewModel
import app.testseries3.BaseTestSeriesModule
import app.leaderboard.AttemptMoreClickListener
import app.testseries.sections.SectionViewModel
import app.testseries3.SectionRepository
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import helpers.CtaHelper
import testseries.sections.SectionActions

/**
 * The card of one test in a test list: the exam it is for, its title, questions and duration, its
 * languages and its saved state, and a call to action (start, resume or analysis). A tap starts
 * the test through BaseTestSeriesModule, whose collector opens the test screens; a submitted test,
 * or any test of an attempted-tests list, opens its analysis instead.
 */
class TestSeriesSectionItemHolder(
    val context: Context,
    val binding: TestSeriesTestCardBinding,
    private val sectionRepository: SectionRepository?,
    private val isAttemptedTest: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /** Told of a tap on a locked test of a section page (see bindItemDefaults). */
    private var sectionActions: SectionActions? = null

    /**
     * A row of a test series' section page: a test of a bought (enrolled) super series starts with
     * the goal given as subjectId and sourceId; a tap on a locked test goes to the view model.
     */
    fun bindItemDefaults(
        item: Any,
        position: Int,
        isEnrolled: Boolean,
        subjectId: String?,
        sourceId: String?,
        viewModel: SectionActions? = null
    ) {
        sectionActions = viewModel
        when (item) {
            is TestSeriesSectionTest -> bindTestSeriesTest(item, isEnrolled, subjectId, sourceId)
            is SuggestedTests -> bindSuggestedTests(item, isEnrolled, subjectId, sourceId)
        }
    }

    /**
     * A suggested test of an analysis list: a previous-year-paper suggestion (isPyp) reports its call
     * to action to pypListener, when given; a locked test reports to clickListener.
     */
    fun bindSuggestedTestsDefaults(
        shouldShowTest: SuggestedTests,
        isPyp: Boolean,
        pypListener: AttemptMoreClickListener? = null,
        clickListener: SectionActions? = null
    ) {
        sectionActions = clickListener
        bindSuggestedTests(shouldShowTest)
        if (isPyp && pypListener != null) {
            binding.startTestButton.setOnClickListener {
                pypListener.onCtaClicked(context, binding.startTestButton.text.toString())
            }
        }
    }

    /** Binds a test or a suggested test; the label names the list the test is opened from. */
    fun bindItem(item: Any, position: Int, from: String? = null) {
        when (item) {
            is TestSeriesSectionTest -> bindTestSeriesTest(item, label = from)
            is SuggestedTests -> bindSuggestedTests(item, label = from)
        }
    }

    fun bindSuggestedTests(
        suggestedTests: SuggestedTests,
        principle: Boolean = false,
        goalId: String? = null,
        goalTitle: String? = null,
        label: String? = null
    ) {
        suggestedTests.testSeriesSectionTest?.let {
            it.isResumable = suggestedTests.isResumbleTest
            bindTestSeriesTest(it, principle, goalId, goalTitle, label)
        }
    }

    /** principle marks a test of a goal's (super) pass: it starts with that goal's id and title. */
    fun bindTestSeriesTest(
        test: TestSeriesSectionTest,
        principle: Boolean = false,
        goalId: String? = null,
        goalTitle: String? = null,
        label: String? = null
    ) {
        if (principle) {
            test.isSuper = true
            test.goalId = goalId
            test.goalTitle = goalTitle
        }
        sectionRepository?.prepareTest(test)
        sectionRepository?.updateTestStatus(test)
        binding.setSectionTest(test)
        binding.examsTagText.text = test.examName
        binding.testTitleText.text = test.title
        binding.testInfoText.text = "${test.questionCount} Qs • ${test.duration ?: 0} mins"
        binding.languageInfoText.text = languagesText(test.languages)
        binding.saveIcon.setImageResource(
            if (test.isSaved) com.dornerio.tbapp.resource_module.R.drawable.ic_basic_bookmarked
            else com.dornerio.tbapp.resource_module.R.drawable.ic_basic_bookmark
        )
        binding.startTestButton.text = context.getString(
            if (isAttemptedTest) com.dornerio.tbapp.resource_module.R.string.analysis
            else CtaHelper.TestSeriesHelper.getLiveTestCta(test)
        )
        val open = View.OnClickListener { openTest(test, label ?: test.from) }
        binding.root.setOnClickListener(open)
        binding.startTestButton.setOnClickListener(open)
    }

    private fun openTest(test: TestSeriesSectionTest, label: String?) {
        val actions = sectionActions
        if (actions != null && test.canUnlockTest == false) {
            actions.onUnlockClicked(context, context.getString(R.string.unlock_test))
            return
        }
        if (isAttemptedTest || test.submittedTest != null) {
            BaseTestSeriesModule.emitTriple(
                Triple(context, test.id, BaseTestSeriesModule.NavigationTarget.START_TEST_ANALYSIS_ACTIVITY)
            )
        } else {
            BaseTestSeriesModule.emitTriple(
                Triple(
                    context,
                    TestQuestionsActivityBundle(test, true, label),
                    BaseTestSeriesModule.NavigationTarget.START_SECTION_TEST_VIEW_HOLDER
                )
            )
        }
    }

    /** One language alone, two joined, more as the first two and a count; "English" when none. */
    private fun languagesText(languages: List<String>?): String = when {
        languages.isNullOrEmpty() -> "English"
        languages.size == 1 -> languages[0]
        languages.size == 2 -> "${languages[0]}, ${languages[1]}"
        else -> "${languages[0]}, ${languages[1]} + ${languages.size - 2} more"
    }

    companion object {
        @JvmField
        val layoutId: Int = R.layout.test_series_section_item_test

        val viewType: Int get() = layoutId

        fun viewType(): Int = layoutId

        fun getLayoutId(): Int = layoutId

        /** A row of a section page, whose locked tests report to the section view model. */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewModel: SectionViewModel,
            sectionRepository: SectionRepository
        ): TestSeriesSectionItemHolder = create(context, inflater, parent, null as FragmentManager?, sectionRepository)

        /**
         * A live test's card of the live tests list; the card's own tap starts or opens the test, so
         * the list's view model is not told of it.
         */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager?,
            resourceHelper: SectionRepository?,
            @Suppress("UNUSED_PARAMETER") viewModel: LiveTestViewModel
        ): TestSeriesSectionItemHolder = create(context, inflater, parent, fragmentManager, resourceHelper)

        /** The section repository readies each test for its card (its exam and status). */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            fragmentManager: FragmentManager?,
            resourceHelper: SectionRepository? = null,
            sectionRepository: SectionRepository? = null,
            isAttemptedTest: Boolean = false
        ): TestSeriesSectionItemHolder {
            val binding = DataBindingUtil.inflate<TestSeriesTestCardBinding>(inflater, layoutId, parent, false)
            return TestSeriesSectionItemHolder(context, binding, resourceHelper ?: sectionRepository, isAttemptedTest)
        }
    }
}

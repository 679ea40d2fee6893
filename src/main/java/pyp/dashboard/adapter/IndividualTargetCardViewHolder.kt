/*
 * Renders one previous-year-paper test as a card inside a RecyclerView and turns taps on the card
 * into the matching screen or download. bind stores the section index and, for a non-null test,
 * runs bindTest, which fills the title, action label, subtitle, badges, syllabus and language
 * hints, and score bar, then installs the card click handler. resolveStatusLabel maps the test
 * status to a localized label. That label is shown on the button and is also the key that
 * bindProgress, buildSubtitle and openTest compare against, so display and action always agree.
 * Info popups hide themselves after five seconds, and label tags and the cut-off marker are placed
 * in posted runnables once views have measured widths.
 */
package pyp.dashboard.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.asmtest.TestModule
import helpers.CtaHelper
import app.prefs.AppPrefs
import app.pyp.PreviousYearPaperViewModel
import app.testseries.binding.CustomTagBinding
import app.ui.util.DimensionUtils as DimenUtils
import app.ui.ext.getClassName
import app.ui.util.ResultFormatter
import app.ui.util.ToastUtils
import app.ui.util.setThrottledClickListener
import analytics.AnalyticsEvent
import binding.ItemPypIndividualTargetCardsBinding
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse.Data.YearWiseTest
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.testapp.mobileverification.MobileVerificationUtil
import de.greenrobot.event.EventBus

/**
 * Holds one card's binding. The optional listener receives the selected position, section and test
 * id just before a test is opened.
 */
class IndividualTargetCardViewHolder(
    private val context: Context,
    private val binding: ItemPypIndividualTargetCardsBinding,
    private val listener: PreviousYearPaperViewModel?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Resource id of the subtitle template last chosen by buildSubtitle; stays -1 until an action
     * button has been bound.
     */
    private var infoStringId: Int = -1
    /**
     * Section this card belongs to, kept from bind so openTest can report it together with
     * adapterPosition.
     */
    private var sectionIndex: Int? = 0

    fun bind(
        test: YearWiseTest.Test?,
        sectionIndex: Int? = 0,
        lifecycle: Lifecycle?,
        source: String? = null,
        isSuper: Boolean = false,
        goalId: String? = null,
        goalTitle: String? = null
    ) {
        // Stored before the null check, so even a null test updates the section used by later
        // clicks.
        this.sectionIndex = sectionIndex

        // Nothing is bound for a null test.
        test?.apply {
            bindTest(this, lifecycle, source, isSuper, goalId, goalTitle)
        }
    }

    private fun bindTest(
        test: YearWiseTest.Test,
        lifecycle: Lifecycle?,
        source: String? = null,
        isSuper: Boolean = false,
        goalId: String? = null,
        goalTitle: String? = null
    ) {
        binding.titleTv.text = test.title

        // The action label and subtitle are set only for a non-null, non-empty status.
        // bindProgress still resolves the status on its own below.
        test.status?.let {
            if (it.isNotEmpty()) {
                bindActionButton(test)
            }
        }

        bindDetails(test)
        setCardClickListener(test, lifecycle, source, isSuper, goalId, goalTitle)
    }

    /**
     * Resolves the label once and uses the same text for the button and for choosing the subtitle
     * template.
     */
    private fun bindActionButton(test: YearWiseTest.Test) {
        val actionText = resolveStatusLabel(test)
        binding.actionBtnTv.text = actionText
        binding.testInfoTv.text = buildSubtitle(actionText, test)

        // Tapping the subtitle shows rank over total attempts as a toast.
        binding.testInfoTv.setOnClickListener {
            showRankAndAttempts(test, it)
        }
    }

    private fun bindDetails(test: YearWiseTest.Test) {
        binding.testDetailsLayout.visibility = View.VISIBLE
        // Both popups start hidden on every bind, so a popup left open on a recycled view is
        // cleared.
        binding.languageInfoPopup.visibility = View.GONE

        bindBadges(test)
        bindSyllabus(test)
        bindLanguages(test)
        bindProgress(test)
    }

    private fun bindBadges(test: YearWiseTest.Test?) {
        if (test?.isFree == true) {
            binding.freeTagTv.visibility = View.VISIBLE
        } else {
            binding.freeTagTv.visibility = View.GONE
        }

        if (test?.isPdfAvailable == true) {
            binding.pdfTagTv.visibility = View.VISIBLE
        } else {
            binding.pdfTagTv.visibility = View.GONE
        }

        // Old tags are cleared right away, but new ones are added in a posted runnable because
        // addLabelTags needs measured widths of the row and the action button.
        binding.labelTagsLayout.removeAllViews()
        binding.labelTagsLayout.post {
            addLabelTags(test)
        }
    }

    private fun addLabelTags(test: YearWiseTest.Test?) {
        val buttonWidth = binding.actionBtnLayout.width
        // Space available for tags is the row width minus the button width. For example, a 900px
        // row with a 200px button leaves 700. Tags then leave 400 and 100, so both are added, and
        // the third takes it to -200 and is dropped. Once the budget is negative, every later tag
        // is skipped too.
        var maxTagWidth = binding.tagsRowLayout.width - buttonWidth

        test?.labelTags?.forEach { labelTag ->
            val tagBinding = DataBindingUtil.inflate<CustomTagBinding>(
                LayoutInflater.from(itemView.context),
                com.dornerio.tbapp.base_test_series_module.R.layout.custom_tag,
                binding.labelTagsLayout, false
            )
            // The tag is inflated and titled even when it is then left out for lack of space.
            tagBinding.tagTitleTv.text = labelTag?.title

            // Each tag takes 300px of the row space left beside the action button
            maxTagWidth -= 300
            if (maxTagWidth > 0) {
                binding.labelTagsLayout.addView(tagBinding.root)
            }
        }
    }

    private fun bindSyllabus(test: YearWiseTest.Test) {
        if (!test.description.isNullOrEmpty()) {
            binding.syllabusInfoTv.visibility = View.VISIBLE

            // The throttled listener opens the description popup only when there is a description
            // to show.
            binding.syllabusInfoTv.setThrottledClickListener {
                showDescriptionPopup(test)
            }
        } else {
            binding.syllabusInfoTv.visibility = View.GONE
        }
    }

    private fun bindLanguages(test: YearWiseTest.Test) {
        // The language line appears if either test or PDF languages exist. buildLanguageSummary
        // picks which list to summarize.
        if (!test.languages.isNullOrEmpty() || !test.pdfLanguages.isNullOrEmpty()) {
            binding.languageInfoTv.visibility = View.VISIBLE

            binding.languageInfoTv.text = buildLanguageSummary(test)
            binding.languageInfoTv.setThrottledClickListener {
                showLanguageInfoPopup(test)
            }
        } else {
            binding.languageInfoTv.visibility = View.GONE
        }
    }

    private fun bindProgress(test: YearWiseTest.Test) {
        // The score bar is drawn only when the status resolves to the view-results label, which
        // means a completed test.
        val statusText = resolveStatusLabel(test)

        if (statusText == context.getString(viewResultsStringId)) {
            // Missing marks count as 0.0 and missing total marks as 0, so the bar still gets a max
            // and a progress value.
            val marks = test.marksOfUser?.toDouble() ?: 0.0
            val totalMarks = test.totalMark?.toInt() ?: 0

            // The cut-off row is picked by the user's stored category, falling back to "General".
            var currentCategory = AppPrefs.getCategory() ?: "General"
            val currentOverAllCutOff = test.cutOffs?.overAll?.cutOffs?.find {
                it?.category == currentCategory
            }

            // Theme value 1 selects the dark green drawable, and any other value selects the light
            // one.
            if (AppPrefs.getTheme() == 1) {
                binding.attemptedPb.progressDrawable = ContextCompat.getDrawable(
                    context, R.drawable.greenprogress_dark
                )
            } else binding.attemptedPb.progressDrawable =
                ContextCompat.getDrawable(context, R.drawable.greenprogress_light)

            // The marker is hidden first and shown again only by showCutOffMarker for a matching
            // cut-off whose lower bound is positive.
            binding.cutOffIndicator.visibility = View.GONE
            currentOverAllCutOff?.apply {
                // Elvis binds tighter than <, so marks are compared with the lower bound, or with
                // 0 if it is missing. Scoring below the cut-off switches the bar to yellow.
                if (marks < lowerBound?.toInt() ?: 0) {
                    if (AppPrefs.getTheme() == 1) {
                        binding.attemptedPb.progressDrawable = ContextCompat.getDrawable(
                            context,
                            com.dornerio.tbapp.resource_module.R.drawable.progress_bar_line_yellow_dark
                        )
                    } else binding.attemptedPb.progressDrawable =
                        ContextCompat.getDrawable(
                            context,
                            com.dornerio.tbapp.resource_module.R.drawable.progress_bar_line_yellow_light
                        )
                }

                showCutOffMarker(test, this)
            }

            // Negative marks override any green or yellow choice with a faint red background at
            // alpha 50.
            if (marks < 0) {
                binding.attemptedPb.progressDrawable =
                    ContextCompat.getDrawable(
                        context,
                        com.dornerio.tbapp.resource_module.R.drawable.bg_rounded_border_light_red_5dp
                    )
                binding.attemptedPb.progressDrawable.alpha = 50
            }

            // max is set here, after showCutOffMarker posted its runnable. That runnable runs
            // later, so it reads this max. Fractional marks are truncated, for example 45.5 out of
            // 100 gives progress 45.
            binding.attemptedPb.max = totalMarks
            binding.attemptedPb.progress = marks.toInt()
            binding.attemptedPb.visibility = View.VISIBLE

        } else {
            binding.attemptedPb.visibility = View.GONE
            binding.cutOffIndicator.visibility = View.GONE
        }
    }

    private fun showCutOffMarker(
        test: YearWiseTest.Test,
        currentOverAllCutOff: YearWiseTest.Test.CutOffs.OverAll.CutOff
    ) {
        // Only a positive cut-off gets a marker, and a missing lower bound counts as 0.
        val cutOffMarks = (currentOverAllCutOff.lowerBound?.toFloat() ?: 0f)
        if (cutOffMarks > 0f) {
            // Posted so the bar has its laid-out width. The marker's start margin is width divided
            // by max, times the cut-off. For example, 600px, max 100 and cut-off 40 give a 240px
            // margin.
            binding.attemptedPb.post {
                val scaledCutOffMarks =
                    (binding.attemptedPb.width.toFloat() / binding.attemptedPb.max) * cutOffMarks
                (binding.cutOffIndicator.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                    marginStart = scaledCutOffMarks.toInt()
                    // The params are assigned back so the new margin is applied to the view.
                    binding.cutOffIndicator.layoutParams = this
                }
            }
            binding.cutOffIndicator.visibility = View.VISIBLE
        } else binding.cutOffIndicator.visibility = View.GONE
    }

    private fun buildLanguageSummary(test: YearWiseTest.Test) =
        if (test.isPdfAvailable == true && test.isTestAvailable == false) {
            var summary = ""
            val languages = test.pdfLanguages?.size ?: 0
            test.pdfLanguages?.forEachIndexed { index, language ->
                if (index < 2) {
                    // Only the first two names are joined, with a leading space. For example,
                    // [English, Hindi, Tamil, Bengali] gives " English, Hindi +2 more", and
                    // [English] gives " English".
                    summary += if (index == 0) " $language" else ", $language"
                }
            }

            if (languages > 2) "$summary +${languages - 2} more"
            else summary
        } else {
            var summary = ""
            val languages = test.languages?.size ?: 0
            test.languages?.forEachIndexed { index, language ->
                if (index < 2) {
                    summary += if (index == 0) " $language" else ", $language"
                }
            }

            if (languages > 2) "$summary +${languages - 2} more"
            else summary
        }

    /**
     * Picks the attempted or unattempted template from the same label comparison as bindProgress,
     * and records which one in infoStringId.
     */
    private fun buildSubtitle(actionText: String, test: YearWiseTest.Test): String {
        val totalQuestions = test.questionCount
        val duration = test.duration
        val totalMarks = test.totalMark
        val totalAttempts = test.totalAttempts
        val userMarks = test.marksOfUser
        val userRank = test.userRank

        return if (actionText == context.getString(viewResultsStringId)) {
            // Rank and attempt counts go through ResultFormatter, while marks, questions and
            // minutes are inserted as plain values.
            val rank = ResultFormatter.format(userRank)
            val formattedTotalAttempt = ResultFormatter.format(totalAttempts)
            infoStringId = R.string.testInfo_attempted
            // Placeholders are replaced by literal text. For example, "{marksScored}/{totalMarks}"
            // with 72 and 100 becomes "72/100".
            context.getString(infoStringId).replace("{marksScored}", "$userMarks")
                .replace("{totalMarks}", "$totalMarks")
                .replace("{totalAttempts}", formattedTotalAttempt)
                .replace("{rank}", rank)
        } else {
            infoStringId = R.string.testInfo_unattempted
            context.getString(infoStringId)
                .replace("{totalQs}", "$totalQuestions")
                .replace("{minutes}", "$duration")
                .replace("{totalMarks}", "$totalMarks")
        }
    }

    /**
     * Besides returning the label, this sets testInfoTv's visibility. PDF-only cases make it
     * INVISIBLE, which keeps its space in the layout, and other known statuses make it VISIBLE.
     */
    private fun resolveStatusLabel(test: YearWiseTest.Test): String {
        return when {
            // An empty status and "unattempted" behave the same: download for PDF-only tests,
            // otherwise start.
            test.status.equals("") -> {
                if (test.isPdfAvailable == true && test.isTestAvailable == false) {
                    binding.testInfoTv.visibility = View.INVISIBLE
                    context.getString(downloadPdfStringId)
                } else {
                    binding.testInfoTv.visibility = View.VISIBLE
                    context.getString(startTestStringId)
                }
            }

            test.status.equals("unattempted") -> {
                if (test.isPdfAvailable == true && test.isTestAvailable == false) {
                    binding.testInfoTv.visibility = View.INVISIBLE
                    context.getString(downloadPdfStringId)
                } else {
                    binding.testInfoTv.visibility = View.VISIBLE
                    context.getString(startTestStringId)
                }
            }

            // Resumable and completed tests get their labels regardless of PDF availability.
            test.status.equals("resumable") -> {
                binding.testInfoTv.visibility = View.VISIBLE
                context.getString(resumeTestStringId)
            }

            test.status.equals("completed") -> {
                binding.testInfoTv.visibility = View.VISIBLE
                context.getString(viewResultsStringId)
            }

            // open_target also falls back to the download label for PDF-only tests.
            test.status.equals("open_target") -> {
                if (test.isPdfAvailable == true && test.isTestAvailable == false) {
                    binding.testInfoTv.visibility = View.INVISIBLE
                    context.getString(downloadPdfStringId)
                } else {
                    binding.testInfoTv.visibility = View.VISIBLE
                    context.getString(openTargetStringId)
                }
            }

            else -> ""
        }
    }

    private fun showLanguageInfoPopup(test: YearWiseTest.Test) {
        // Only one popup is shown at a time, so the syllabus popup is closed first.
        binding.syllabusInfoPopup.visibility = View.GONE

        (binding.languageInfoPopup.layoutParams as ConstraintLayout.LayoutParams)
            .apply {
                // The start margin is 50dp when a description exists and 0 when it does not.
                if (test.description.isNullOrEmpty()) this.marginStart = DimenUtils.dpToPx(0)
                else this.marginStart = DimenUtils.dpToPx(50)
            }.also {
                binding.languageInfoPopup.layoutParams = it
            }

        // Prepare info string
        var languageInfoText = ""
        // Each list is built as "• Label : a, b, " and the final two characters are cut off. For
        // example, [English, Hindi] gives "• Tests : English, Hindi".
        if (test.isPdfAvailable == true && test.isTestAvailable == false) {
            languageInfoText += "• Pdf : "
            test.pdfLanguages?.forEach {
                languageInfoText += "$it, "
            }
            languageInfoText = languageInfoText.subSequence(0, languageInfoText.length - 2).toString()
        } else {
            languageInfoText += "• Tests : "
            test.languages?.forEach {
                languageInfoText += "$it, "
            }
            languageInfoText = languageInfoText.subSequence(0, languageInfoText.length - 2).toString()

            // For a test that is not PDF-only, a non-null PDF language list adds a second line
            // below the test languages.
            if (test.pdfLanguages != null) {
                var pdfLanguageInfoText = ""
                pdfLanguageInfoText += "• Pdf : "
                test.pdfLanguages?.forEach {
                    pdfLanguageInfoText += "$it, "
                }
                languageInfoText += "\n" + pdfLanguageInfoText.subSequence(0, pdfLanguageInfoText.length - 2).toString()
            }
        }

        binding.languageInfoPopupTv.text = languageInfoText
        binding.languageInfoPopup.visibility = View.VISIBLE

        // Hide after 5 seconds
        binding.languageInfoPopup.postDelayed(
            {
                hideLanguageInfoPopup()
            },
            5000L
        )
    }

    private fun hideLanguageInfoPopup() {
        binding.languageInfoPopup.visibility = View.GONE
    }

    private fun showDescriptionPopup(test: YearWiseTest.Test) {
        binding.languageInfoPopup.visibility = View.GONE

        // Prepare info string
        binding.syllabusInfoPopupTv.text = "• ${test.description}"
        binding.syllabusInfoPopup.visibility = View.VISIBLE

        // Hide after 5 seconds
        binding.syllabusInfoPopup.postDelayed(
            {
                hideDescriptionPopup()
            },
            5000L
        )
    }

    private fun hideDescriptionPopup() {
        binding.syllabusInfoPopup.visibility = View.GONE
    }

    private fun openTest(
        test: YearWiseTest.Test,
        isSuper: Boolean = false,
        goalId: String? = null,
        goalTitle: String? = null
    ) {
        // The label is resolved again at click time, so the branch always matches what the button
        // shows.
        val actionText = resolveStatusLabel(test)
        val testId = test.id
        val isPdfAvailable = test.isPdfAvailable
        val canUnlock = test.canUnlockTest
        val showTestData: Test = CtaHelper.toTest(test)
        val pdfId = test.pdf
        val targetName = test.target?.getOrNull(0)?.title ?: ""
        // The listener is told the position, section and test id before any branch runs. This
        // happens even for a label with no matching branch, such as open target.
        listener?.setSelectedYearAndSkip(adapterPosition, sectionIndex)
        listener?.setCurrentTestId(testId)

        when (actionText) {
            // Start opens the question screen with instructions shown and with can_test_unlock
            // taken from the test.
            context.getString(startTestStringId) -> {
                Intent(context, TestQuestionsActivity::class.java).apply {
                    putExtra("test_id", testId)
                    putExtra("show_instructions", true)
                    putExtra("show_test_data", showTestData)
                    putExtra(
                        "test_activity_spec_exam",
                        AppPrefs.getLastAttemptedExam(
                            AppPrefs.getSelectedExam()
                                ?: ""
                        )
                    )
                    putExtra("is_pdf_available", isPdfAvailable)
                    putExtra("can_test_unlock", canUnlock)
                    putExtra("is_from_pyp", true)
                    putExtra("pdf_id", pdfId)
                    putExtra("test_name", test.title)
                    putExtra("target_name", targetName)
                    putExtra("is_super", isSuper)
                    putExtra("goal_title", goalTitle)
                    putExtra("goal_id", goalId)
                }.also {
                    context.startActivity(it)
                }
            }

            // Resume skips instructions and always passes can_test_unlock as true.
            context.getString(resumeTestStringId) -> {
                Intent(context, TestQuestionsActivity::class.java).apply {
                    putExtra("test_id", testId)
                    putExtra("show_instructions", false)
                    putExtra("show_test_data", showTestData)
                    putExtra(
                        "test_activity_spec_exam",
                        AppPrefs.getLastAttemptedExam(
                            AppPrefs.getSelectedExam()
                                ?: ""
                        )
                    )
                    putExtra("is_pdf_available", isPdfAvailable)
                    putExtra("can_test_unlock", true)
                    putExtra("is_from_pyp", true)
                    putExtra("pdf_id", pdfId)
                    putExtra("test_name", test.title)
                    putExtra("target_name", targetName)
                    putExtra("is_super", isSuper)
                    putExtra("goal_title", goalTitle)
                    putExtra("goal_id", goalId)
                }.also {
                    context.startActivity(it)
                }
            }

            context.getString(viewResultsStringId) -> {
                // Results open only when the test has an id. The PDF id is passed as the analysis
                // tag, or an empty tag when there is no PDF.
                test.id?.apply {
                    if (pdfId == null) {
                        TestAnalysis2Activity.open(
                            context = context,
                            testId = this,
                            analysisTag = ""
                        )
                    } else {
                        TestAnalysis2Activity.open(
                            context = context,
                            testId = this,
                            analysisTag = pdfId
                        )
                    }
                }
            }

            context.getString(downloadPdfStringId) -> {
                // Download does nothing without a PDF id. Otherwise it sends the context and a
                // viewer bundle carrying the id as rId through TestModule's channel.
                pdfId?.let {
                    TestModule.sendTestChannelData(
                        Pair(
                            context,
                            PDFViewerActivityBundle("", Uri.EMPTY, "", false, "", "", rId = it)
                        )
                    )
                }
            }
        }
    }

    private fun setCardClickListener(
        test: YearWiseTest.Test,
        lifecycle: Lifecycle?,
        source: String? = null,
        isSuper: Boolean = false,
        goalId: String? = null,
        goalTitle: String? = null
    ) {
        // Verified users open the test directly. Others get the verification dialog, and the test
        // opens only if its result reports success.
        itemView.setOnClickListener {
            if (AppPrefs.isMobileVerified()) {
                openTest(test, isSuper, goalId, goalTitle)
            } else {
                MobileVerificationUtil.buildAndShowDialog(
                    itemView.context,
                    lifecycle,
                    this@IndividualTargetCardViewHolder.getClassName(),
                    listener = object : MobileVerificationUtil.VerificationResultListener {
                        override fun onResult(isVerified: Boolean) {
                            if (isVerified) {
                                openTest(test, isSuper, goalId, goalTitle)
                            }
                        }
                    }
                )
            }
            // The analytics event is posted on every click, whether or not verification passes or
            // the test opens. It is tagged "search" for the "All Search" source and
            // "search_pyp_click" for any other source, including null.
            if (source == "All Search") {
                EventBus.getDefault()
                    .post(AnalyticsEvent(test, "search"))
            } else {
                EventBus.getDefault()
                    .post(AnalyticsEvent(test, "search_pyp_click"))
            }
        }
    }

    private fun showRankAndAttempts(test: YearWiseTest.Test, view: View) {
        // Nulls appear as the text "null", since the values go into a string template.
        ToastUtils.show(context, "${test.userRank}/${test.totalAttempts}")
    }

    companion object {
        /**
         * Label resource ids are shared by every holder and serve both as display text and as the
         * branch keys in openTest.
         */
        private var viewResultsStringId = R.string.view_results
        private var startTestStringId = R.string.start_test
        private var resumeTestStringId = R.string.resume_test
        private var downloadPdfStringId = R.string.download_pdf
        private var openTargetStringId = R.string.open_target

        /**
         * Inflates the card with attachToRoot false, leaving it to the RecyclerView to attach the
         * returned holder's view.
         */
        fun create(
            context: Context,
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            listener: PreviousYearPaperViewModel?
        ) =
            DataBindingUtil
                .inflate<ItemPypIndividualTargetCardsBinding>(
                    layoutInflater,
                    com.dornerio.tbapp.ui.R.layout.item_pyp_individual_target_cards,
                    parent,
                    false
                )
                .run { IndividualTargetCardViewHolder(context, this, listener) }
    }
}

/*
 * Renders one mini-analysis card in a RecyclerView from a DraroToResponse, and keeps a second,
 * off-screen share card whose bitmap and text are sent when the user shares. bind is the only
 * entry point. It picks either the live "result pending" state or the rank state, then fills the
 * background, message, counts, stats, header and click handlers. Last, it applies the
 * unfair-attempt and report-card overrides. Views are reused across rows, so each helper sets
 * visibility in both of its branches. bindHeader stores shareText, which the share click handler
 * reads later.
 */
package draroTo.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import binding.ItemMiniAnalysisBinding
import binding.ShareAttemptedLiveQuizBinding
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.libs.DateTimeUtils
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.tests.draroTo.DraroTo
import com.dornerio.tbapp.models.tests.draroTo.DraroToResponse
import com.dornerio.tbapp.resource_module.R as ResourceR
import viewextensions.setOnSafeClickListener
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import testpromotion.TestPromotionViewModel
import app.testseries3.BaseTestSeriesModule
import ui.DrawableTintHelper
import util.CalculatorView
import app.ui.util.DimensionUtils

/**
 * Holds two view trees: the list item from binding, and shareBinding, which is never attached to
 * the list.
 */
class DraroToViewHolder(private val binding: ItemMiniAnalysisBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Parent kept only in memory for the share layout, so it has a real parent to take layout
     * params from while it stays out of the RecyclerView.
     */
    private val container = RelativeLayout(itemView.context)
    /**
     * Inflated with attachToParent false and then added by hand in init. It is rendered to a
     * bitmap only when shareContainer is clicked.
     */
    private val shareBinding: ShareAttemptedLiveQuizBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(itemView.context), R.layout.share_attempted_live_quiz_test_layout, container, false
        )
    /**
     * Written by bindHeader on every bind and read by the share click listener, so the listener
     * shares the text of the row most recently bound.
     */
    private var shareText = ""
    private var analysisGenerated = false
    /**
     * Captured once at construction so that rows reused after a scholarship row can get their
     * original background back, instead of keeping the purple gradient.
     */
    private val defaultBackground = binding.container.background

    init {
        container.addView(shareBinding.root)
    }

    companion object {
        /**
         * Inflates without attaching to viewGroup because RecyclerView adds the item view itself.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DraroToViewHolder {
            val binding: ItemMiniAnalysisBinding =
                DataBindingUtil.inflate(
                    inflater, getLayoutRes(), viewGroup, false
                )
            return DraroToViewHolder(binding)
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return R.layout.item_mini_analysis
        }
    }

    fun bind(
        draroToResponse: DraroToResponse,
        testPromotionViewModel: TestPromotionViewModel,
        clickListener: ClickListener
    ) {

        // A null flag counts as not generated.
        analysisGenerated = draroToResponse.data.draroTo.isAnalysisGenerated ?: false
        with(draroToResponse.data.draroTo) {
            // The live state is shown only for live modules, and then only when the analysis is
            // not generated or compareDates returns 1 for (end time plus analysisAfter minutes,
            // now). Every other case shows the rank view.
            if ((!analysisGenerated || DateUtils.compareDates(
                    DateTimeUtils.addTime(
                        this.endTime,
                        this.analysisAfter, TimeUnit.MINUTES
                    ), Date()
                ) == 1) && draroToResponse.data.draroTo.isLiveModule
            ) bindLiveTimeState(this) else bindRankView(this)
            bindScholarshipBackground(this)
            bindScholarshipMessage(this)
            bindCounts(this)
            bindStats(this)
            bindHeader(this)
            // Called on every bind, so the listeners capture the current DraroTo and replace any
            // listeners set for an earlier row.
            setClickListeners(this, testPromotionViewModel)
        }

        // Runs after the block above so that its rank_withheld remark and warning icon replace
        // what bindStats and bindRankView wrote into the same views.
        if (draroToResponse.data.draroTo.isOutlier) bindUnfairAttempt(draroToResponse.data.draroTo)
        if (draroToResponse.data.draroTo.shouldShowWAReportCard) {
            binding.containerCta.visibility = View.VISIBLE
            binding.containerCta.setOnSafeClickListener {
                // The fourth argument is always the negation of the second, so the popup flag and
                // its opposite are both passed.
                testPromotionViewModel.setReportCardReminder(
                    draroToResponse.data.draroTo.tid,
                    draroToResponse.data.draroTo.shouldShowWAPopUp,
                    draroToResponse.data.draroTo.name,
                    !draroToResponse.data.draroTo.shouldShowWAPopUp,
                    draroToResponse.data.draroTo.globalWeldeZo
                )
                // Tells the host that the report-card action ran, after the view model has been
                // updated.
                clickListener.onAction()
            }
        } else {
            binding.containerCta.visibility = View.GONE
        }
    }

    private fun bindHeader(data: DraroTo) {
        val c = data.correct
        val w = data.wrong
        val p = data.partial
        val s = data.skipped

        // Duration is divided by 60 as an Int, so 3600 becomes 60 and 90 becomes 1. The fraction
        // is dropped.
        val durationMin = data.duration / 60

        shareBinding.title.text = data.name

        val subText = "${data.totalQues} ${binding.root.context.getString(ResourceR.string.questions)}   |   $durationMin ${
            binding.root.context.getString(ResourceR.string.mins)
        }   |   ${data.maxMarks} ${
            binding.root.context.getString(ResourceR.string.marks)
        }"
        shareBinding.subText.text = subText
        // Formatted with the default locale, unlike scoreTv in bindStats, which forces Locale.US.
        val marks = String.format("%.2f", data.marks)

        shareBinding.myScoreTv.text =
            "$marks/${data.maxMarks}"
        val tid = data.tid
        // The deep link path depends on type: QUIZ gets the live-quiz path and anything else the
        // live-test path, with tid appended.
        var slug = "exampleapp://home/live-test/"
        if (data.type == "QUIZ")
            slug = "exampleapp://home/live-quiz/"
        val deeplink = slug + tid

        // Fills the {testName}, {marks} and {deeplink} placeholders of the localized template. The
        // deep link is wrapped as a query parameter of the share URL.
        shareText = binding.root.context.getString(ResourceR.string.mini_analysis_share_text).replace("{testName}", data.name)
            .replace("{marks}", "$marks/${data.maxMarks}").replace(
                "{deeplink}",
                "https://link.example/SHARE_LINK_ID?\$deeplink_path=$deeplink"
            )
    }

    private fun setClickListeners(draroTo: DraroTo, testPromotionViewModel: TestPromotionViewModel) {
        binding.shareContainer.setOnClickListener {
            testPromotionViewModel.showFlagVisible()
            // Draws the share layout held in memory, which bindHeader has filled with the title,
            // sub text and score.
            val bitmap = CalculatorView.getBitmapFromView(shareBinding.root)
            CalculatorView.shareBitmap(
                binding.root.context,
                bitmap,
                shareText,
                "",
                binding.root.context.getString(ResourceR.string.share_with_friends),
                2,
                binding.root.context as BaseActivity
            )
        }


        binding.seeAnalysis.setOnClickListener {
            // TEST emits a navigation request to the analysis screen through BaseTestSeriesModule.
            // QUIZ asks the view model to show the report card. Any other type does nothing.
            when (draroTo.type) {
                "TEST" -> {
                    BaseTestSeriesModule.emitTriple(
                        Triple(
                            binding.root.context,
                            draroTo.tid,
                            BaseTestSeriesModule.NavigationTarget.START_TEST_ANALYSIS_ACTIVITY
                        )
                    )
                }
                "QUIZ" -> {
                    testPromotionViewModel.showReportCardSet()
                }
            }
        }
    }

    private fun bindRankView(data: DraroTo) {
        // Mirror of bindLiveTimeState: it shows the rank widgets and hides the result-time and
        // share widgets, so a reused row does not keep the other state's views.
        with(binding) {
            rankDescription.visibility = View.VISIBLE
            remarkTv.visibility = View.VISIBLE
            rank.visibility = View.VISIBLE
            participants.visibility = View.VISIBLE
            rankImg.visibility = View.VISIBLE
            seeAnalysis.visibility = View.VISIBLE
            resultOutTime.visibility = View.GONE
            resultOutCard.visibility = View.GONE
            resultOutTimeDesc.visibility = View.GONE
            shareContainer.visibility = View.GONE
            rank.text = data.rank.toString()

            // Both strings use totalStudents, filled into different templates.
            rankDescription.text = binding.root.context.getString(ResourceR.string.slash_participants)
                .replace("{participants}", data.totalStudents.toString())
            participants.text = binding.root.context.getString(ResourceR.string.x_participants)
                .replace("{count}", data.totalStudents.toString())
        }
    }

    /**
     * Picks the remark by strict thresholds: above 70 is excellent, 51–70 well done, 31–50 good,
     * and 30 or below need to improve. For example, accuracy 70 gets well done and 30 gets need to
     * improve.
     */
    private fun bindRemark(accuracy: Int) {
        with(binding) {
            when {
                accuracy > 70 -> {
                    remarkTv.text = binding.root.context.getString(ResourceR.string.excellent)
                    remarkTv.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            ResourceR.color.purple_9036FE
                        )
                    )
                    // Tints the remark's existing background with the 20op variant of the text
                    // colour.
                    DrawableTintHelper.tintDrawable(
                        itemView.context,
                        remarkTv.background,
                        ResourceR.color.purple_9036FE_20op
                    )
                }
                accuracy > 50 -> {
                    remarkTv.text = binding.root.context.getString(ResourceR.string.remark_well_done)
                    remarkTv.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            ResourceR.color.green_0F7E10
                        )
                    )
                    DrawableTintHelper.tintDrawable(
                        itemView.context,
                        remarkTv.background,
                        ResourceR.color.green_0F7E10_20op
                    )
                }
                accuracy > 30 -> {
                    remarkTv.text = binding.root.context.getString(ResourceR.string.remark_good)
                    remarkTv.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            ResourceR.color.green_65D166
                        )
                    )
                    DrawableTintHelper.tintDrawable(
                        itemView.context,
                        remarkTv.background,
                        ResourceR.color.green_65D166_20op
                    )
                }
                else -> {
                    remarkTv.text =
                        binding.root.context.getString(ResourceR.string.remark_need_to_improve)
                    remarkTv.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            ResourceR.color.yellow_F38E17
                        )
                    )
                    DrawableTintHelper.tintDrawable(
                        itemView.context,
                        remarkTv.background,
                        ResourceR.color.yellow_F38E17_20op
                    )
                }
            }
        }
    }

    private fun bindCounts(data: DraroTo) {
        with(data) {
            binding.apply {
                wrongCountTV.text = wrong.toString()
                correctCountTv.text = correct.toString()
                // The skipped count is derived rather than read from data.skipped. For example, 20
                // questions with 10 correct, 5 wrong and 2 partial gives 3.
                skippedCountTv.text = (totalQues - correct - wrong - partial).toString()

                // The partial row appears only when there is at least one partial answer, and is
                // hidden again on reused rows.
                if (data.partial > 0) {
                    countLayoutGroupPartial.visibility = View.VISIBLE
                    partialCountTv.text = data.partial.toString()
                } else {
                    countLayoutGroupPartial.visibility = View.GONE
                }
            }
        }
    }

    private fun bindStats(data: DraroTo) {
        with(data) {
            val correct = this.correct
            val wrong = this.wrong
            val partial = this.partial
            val skipped = this.skipped
            // Attempted means correct plus wrong plus partial. Skipped questions are left out.
            val total = correct + wrong + partial
            // Accuracy counts a partial as half correct. For example, 6 correct, 3 wrong and 2
            // partial gives (6 + 1) × 100 / 11 = 63.6, which truncates to 63.
            partial.toDouble().let { partialValue ->
                correct + (partialValue * 0.5)
            }.times(100).div(total).let {
                // no attempts give 0/0, shown as zero accuracy
                if (it.isNaN())
                    0
                else
                    it.toInt()
            }.let { accuracyCut ->
                binding.accuracyTv.text = total.let { attemp ->
                    binding.root.context.getString(ResourceR.string.attempts_count)
                        .replace("{attempted}", attemp.toString())
                }
                // Locale.US keeps "." as the separator that the split depends on. 42.0 formats as
                // "42.00" and is shown as "42", while 42.5 stays "42.50".
                binding.scoreTv.text = String.format(Locale.US, "%.2f", this@with.marks).let {
                    (if (it.split(".").size == 2 && it.split(".")[1] == "00")
                        it.split(".")[0]
                    else it).let { _marks ->
                        binding.root.context.getString(ResourceR.string.marks_count)
                            .replace("{marks}", _marks)
                            .replace("{total}", maxMarks.toString())
                    }
                }
                binding.accuracyPer.text = binding.root.context.getString(ResourceR.string.accuracy_percent)
                    .replace("{accuracy}", accuracyCut.toString())
                binding.speed.text = binding.root.context.getString(ResourceR.string.x_speed)
                    .replace("{count}", speed.toString())
                // Passes the truncated accuracy, so the remark thresholds apply to whole
                // percentages.
                bindRemark(accuracyCut)
            }
        }
    }

    private fun bindLiveTimeState(data: DraroTo) {
        with(binding) {
            rankDescription.visibility = View.GONE
            remarkTv.visibility = View.GONE
            rank.visibility = View.GONE
            participants.visibility = View.GONE
            rankImg.visibility = View.GONE
            seeAnalysis.visibility = View.GONE
            resultOutTime.visibility = View.VISIBLE
            resultOutCard.visibility = View.VISIBLE
            resultOutTimeDesc.visibility = View.VISIBLE
            shareContainer.visibility = View.VISIBLE
            with(data) {
                // Set first to the scheduled result time; the else branch below replaces it.
                resultOutTime.text = buildRankOutText(endTime, analysisAfter)
                val resultCalendar =
                    DateTimeUtils.addTime(
                        endTime,
                        analysisAfter,
                        TimeUnit.MINUTES
                    )
                // When compareDates returns 1, the description shows the formatted result time.
                // Otherwise generic "announced soon" texts are shown.
                if (DateUtils.compareDates(resultCalendar, Date()) == 1) {
                    resultOutTimeDesc.text = formatResultOutTime(endTime, analysisAfter)
                } else {
                    resultOutTime.text =
                        itemView.context.getString(ResourceR.string.will_be_announced_soon)
                    resultOutTimeDesc.text =
                        itemView.context.getString(ResourceR.string.detailed_analysis_available_soon)
                    resultOutTimeDesc.gravity = Gravity.CENTER_HORIZONTAL
                    // INVISIBLE rather than GONE, so the card still takes up its space in the
                    // layout.
                    resultOutCard.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun bindUnfairAttempt(data: DraroTo) {
        with(binding) {
            rankDescription.visibility = View.GONE
            remarkTv.visibility = View.VISIBLE
            // Rank is made INVISIBLE instead of GONE and narrowed to 1dp, so it still takes part
            // in layout while showing nothing.
            rank.visibility = View.INVISIBLE
            participants.visibility = View.VISIBLE
            rankImg.visibility = View.VISIBLE

            resultOutTime.visibility = View.GONE
            shareContainer.visibility = View.GONE

            rank.setWidth(DimensionUtils.dpToPx(1))

            with((remarkTv.layoutParams as ConstraintLayout.LayoutParams)) {
                marginStart = DimensionUtils.dpToPx(0)
                bottomMargin = DimensionUtils.dpToPx(45)
                // Assigning layoutParams back makes the view apply the changed margins.
                remarkTv.layoutParams = this
            }

            // Overrides the remark text, size and colours that bindRemark set earlier in the same
            // bind.
            remarkTv.text = itemView.context.getString(ResourceR.string.rank_withheld)
            remarkTv.textSize = 14f

            remarkTv.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    ResourceR.color.red
                )
            )
            DrawableTintHelper.tintDrawable(
                itemView.context,
                remarkTv.background,
                ResourceR.color.light_red
            )
            rankImg.setImageDrawable(itemView.context.getDrawable(ResourceR.drawable.ic_warning_red))
            TextViewCompat.setTextAppearance(participants, ResourceR.style.Body1SecondaryLeft)
            participants.text = itemView.context.getString(ResourceR.string.unfair_attempt)
        }
    }

    private fun bindScholarshipMessage(data: DraroTo) {
        if (data.isLiveModule) {
            binding.checkMessage.visibility = View.VISIBLE
            // For live modules, a scholarship message comes before the type check. A
            // non-scholarship TEST gets the live-test thanks, and every other type gets the
            // live-quiz thanks.
            if (data.isScholarship) binding.checkMessage.text =
                binding.root.context.getString(ResourceR.string.thankyou_for_taking_scholarshiptest)
            else if (data.type == "TEST")
                binding.checkMessage.text =
                    binding.root.context.getString(ResourceR.string.thankyou_for_taking_livetest)
            else
                binding.checkMessage.text =
                    binding.root.context.getString(ResourceR.string.thankyou_for_taking_livequiz)
        } else binding.checkMessage.visibility = View.GONE
    }

    private fun bindScholarshipBackground(data: DraroTo) {
        // Only scholarship rows get the gradient. Others get back the background saved at
        // construction.
        if (data.isScholarship)
            binding.container.setBackgroundResource(ResourceR.drawable.purple_gradient_bg)
        else
            binding.container.background = defaultBackground
    }

    /**
     * Puts the formatted result time into the rank-out template's {resultOutTime} placeholder.
     */
    private fun buildRankOutText(endTime: Date?, analysisAfter: Long): String {
        return binding.root.context.getString(ResourceR.string.rank_out_description_text)
            .replace("{resultOutTime}", formatResultOutTime(endTime, analysisAfter))
    }

    private fun formatResultOutTime(
        endTime: Date?,
        analysisAfter: Long
    ): String {
        // The result time is endTime plus analysisAfter minutes. For example, an end time of 10:00
        // with analysisAfter 90 gives 11:30.
        val resultCalendar = DateTimeUtils.addTime(endTime,
            analysisAfter,
            TimeUnit.MINUTES)
        // The time part goes through an RFC 3339 string before formatting, while the date part is
        // formatted straight from the computed value.
        val time = DateUtils.toRFC3339(resultCalendar)
        val am = DateTimeUtils.formatTime(time)
        val date = DateTimeUtils.formatDate(
            resultCalendar
        )
        // A null formatted date becomes an empty string in the {date} placeholder.
        return binding.root.context.getString(ResourceR.string.time_on_date)
            .replace("{time}", am).replace("{date}", date.orEmpty())
    }

    /**
     * Lets the host react after the report-card CTA has updated the view model.
     */
    interface ClickListener {
        fun onAction()
    }
}

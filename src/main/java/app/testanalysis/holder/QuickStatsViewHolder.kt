/*
 * Binds a test-analysis quick-stats card: rank, score, accuracy, attempt counts, percentile, a
 * T-score card and a cut-off footer. bind writes the plain numbers, then bindTScore, then
 * bindCutOffs. bindCutOffs registers an observer on the view model's pendingCategory and a click
 * listener that opens a category drop-down. When the observed category changes, bindCutOffRange
 * rewrites the footer text and shows or hides firstCard by comparing the score with that
 * category's range. The observer is kept in a field so that rebinding a reused holder can detach
 * it first.
 */
package app.testanalysis.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import app.ui.binding.CardListBinding
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2SingleAttemptQuickStatusItem
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.analysis2.cutoffDropDown.TestAnalysisCutOffDropDownFragment
import java.text.DecimalFormat
import test.analysis.TestAnalysis2ViewModel

class QuickStatsViewHolder(
    private val binding: CardListBinding
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the last observer added to pendingCategory. Without it, a recycled holder would keep
     * observers from earlier items writing into its views.
     */
    private var cutOffObserver: Observer<String>? = null

    companion object {
        val layoutId = R.layout.item_test_analysis_single_attempt_quick_stats_2

        fun create(inflater: LayoutInflater, parent: ViewGroup): QuickStatsViewHolder {
            val binding = DataBindingUtil.inflate<CardListBinding>(inflater, layoutId, parent, false)
            return QuickStatsViewHolder(binding)
        }
    }

    fun bind(
        item: TestAnalysis2SingleAttemptQuickStatusItem,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
        lifecycleOwner: LifecycleOwner
    ) {
        binding.apply {
            fourthSubtitle.text = "${item.securedRank}"
            sixthValueFour.text = "/" + "${item.totalStudents}"
            // A whole-valued score drops its decimal part, so 42.0 shows as "42" and 42.5 stays
            // "42.5". totalScore below follows the same rule.
            if (item.scoreSecured % 1.0 == 0.0) {
                fifthSubtitle.text = "${item.scoreSecured.toInt()}"
            } else {
                fifthSubtitle.text = "${item.scoreSecured}"
            }
            if (item.totalScore % 1.0 == 0.0) {
                sixthValueFive.text = "/" + "${item.totalScore.toInt()}"
            } else {
                sixthValueFive.text = "/" + "${item.totalScore}"
            }
            subtitleText.text = "${item.accuracy} %"
            labelTwo.text = "${item.attemptedQuesCount}"
            sixthValueThree.text = "/" + "${item.totalQuesCount}"
            thirdSubtitle.text = "${item.percentile} %"
            sixthValueOne.text = "${item.bestScore}"
            fifthValue.text = "${item.avgScore}"
            valueOne.text = "${item.correctQuestionCount}"
            footerTitle.text = "${item.incorrectQuestionCount}"
            // Unattempted questions are the total minus the attempted ones, for example 100 - 80 =
            // 20.
            sixthNote.text = "${(item.totalQuesCount - item.attemptedQuesCount)}"
            bindTScore(item)
            // bind only ever makes firstCard visible; bindCutOffRange is the path that can hide it
            // again.
            if (item.isCutOffCleared) {
                binding.firstCard.visibility = View.VISIBLE
            }
            bindCutOffs(item, viewModel, lifecycle, lifecycleOwner)
        }
    }

    private fun bindCutOffs(
        item: TestAnalysis2SingleAttemptQuickStatusItem,
        viewModel: TestAnalysis2ViewModel,
        lifecycle: Lifecycle,
        lifecycleOwner: LifecycleOwner
    ) {
        // The previous observer is detached before a new one is added, so each holder has at most
        // one active observer.
        cutOffObserver?.let { viewModel.pendingCategory.removeObserver(it) }
        cutOffObserver = null
        if (item.overAllCutOffList.isNotEmpty()) {
            // The category comes from AppPrefs and falls back to "General". It is a var captured
            // by both the observer and the click listener, so after a selection the drop-down
            // opens with the latest category.
            var defaultCategory = AppPrefs.getCategory() ?: "General"
            val observer = Observer<String> { category ->
                bindCutOffRange(item, category)
                defaultCategory = category
            }
            cutOffObserver = observer
            viewModel.pendingCategory.observe(
                lifecycleOwner,
                observer
            )
            binding.bottomLayout.setOnClickListener {
                TestAnalysisCutOffDropDownFragment(
                    viewModel,
                    defaultCategory,
                    lifecycle,
                    ContextCompat.getColor(
                        itemView.context,
                        com.dornerio.tbapp.resource_module.R.color.pale_grey
                    ),
                    true
                ).show(binding.footerIcon)
            }
            // Only entries whose category matches defaultCategory fill the footer. If none match,
            // bottomLayout and footerText keep whatever visibility they had before.
            for (it in item.overAllCutOffList) {
                if (it.category == defaultCategory) {
                    binding.bottomLayout.visibility = View.VISIBLE
                    binding.footerText.visibility = View.VISIBLE
                    // The "0.#" pattern keeps at most one decimal digit, so 45.0 prints "45" and
                    // 45.26 prints "45.3". A null bound becomes an empty string, giving text such
                    // as "-60".
                    val df = DecimalFormat("0.#")
                    binding.labelFour.text = defaultCategory
                    binding.footerText.text = "${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.test_analysis_cutoff)}: " +
                        "${it.lowerBound?.let { b -> df.format(b) }.orEmpty()}-${it.upperBound?.let { b -> df.format(b) }.orEmpty()}"
                }
            }
        } else {
            // With no cut-off data, the whole footer is hidden.
            binding.bottomLayout.visibility = View.GONE
            binding.footerText.visibility = View.GONE
        }
    }

    private fun bindTScore(item: TestAnalysis2SingleAttemptQuickStatusItem) {
        // The T-score card appears only when isASM is set and tScore is non-null; in every other
        // case it is hidden.
        if (item.isASM && item.tScore != null) {
            binding.sixthCard.visibility = View.VISIBLE
            val df = DecimalFormat("0.#")
            binding.sixthSubtitle.text = df.format(item.tScore)
        } else {
            binding.sixthCard.visibility = View.GONE
        }
    }

    /**
     * Called from the pendingCategory observer with the chosen category. It updates the label and
     * the range text for that category.
     */
    private fun bindCutOffRange(item: TestAnalysis2SingleAttemptQuickStatusItem, category: String) {
        if (item.overAllCutOffList.isNotEmpty()) {
            item.overAllCutOffList?.forEach {
                if (it.category == category) {
                    val df = DecimalFormat("0.#")
                    binding.labelFour.text = category
                    binding.footerText.text = "${itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.test_analysis_cutoff)}: " +
                        "${it.lowerBound?.let { b -> df.format(b) }.orEmpty()}-${it.upperBound?.let { b -> df.format(b) }.orEmpty()}"
                    // The cut-off score is the midpoint of the category's range
                    val cutOffScore: Double = if (it.lowerBound != null && it.upperBound != null) {
                        (it.lowerBound!! + it.upperBound!!) / 2.0
                    } else {
                        0.0
                    }
                    // For bounds 40 and 60 the cut-off is 50, so a score of 52 shows firstCard. If
                    // either bound is null the cut-off is 0.0, so any non-negative score shows the
                    // card.
                    if (item.scoreSecured >= cutOffScore) {
                        binding.firstCard.visibility = View.VISIBLE
                    } else {
                        binding.firstCard.visibility = View.GONE
                    }
                }
            }
        }
    }
}

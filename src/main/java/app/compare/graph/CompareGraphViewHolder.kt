/*
 * Draws one comparison bar chart inside a RecyclerView row, showing the user's, the topper's and
 * the average's value for one chosen stat, plus an optional horizontal strip of sections. bind
 * sets which stat chips are visible for the item and redraws the chart for the remembered chip. It
 * also wires every chip's tap to a handler that clears all chips, marks the tapped one and calls
 * updateScoreLabels. updateScoreLabels turns the largest of the three values into five evenly
 * spaced axis labels; bindGraphData then builds three capped bars, and setupGraph puts a fresh
 * CompareGraphAdapter on the inner list. Stats are matched by comparing the chip's displayed text,
 * so the chip labels act as keys, and selectedChip is the one piece of state shared between binds
 * and taps.
 */
package app.compare.graph

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTestAnalysisGraphParentBinding
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.GraphSelectedStats
import com.dornerio.tbapp.resource_module.R
import sections.SectionAnalysisAdapter
import section.SectionClickListener
import kotlin.math.ceil

/**
 * Holds one inflated parent row: build it with create, then call bind for each item the outer
 * adapter shows. Its fields persist across rebinds of a recycled row, so anything set for one item
 * carries into the next unless bind resets it.
 */
class CompareGraphViewHolder(val binding: ItemTestAnalysisGraphParentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Starts on the score chip and is kept across rebinds, so a recycled holder redraws whichever
     * stat was last chosen, unless that chip is hidden for the new item.
     */
    private var selectedChip: TextView = binding.testAnalysisCompareScore

    /**
     * Assigned only by setupGraph and replaced on every redraw; bind also checks whether it has
     * been assigned yet, so that the item decoration is added only once.
     */
    lateinit var adapter: CompareGraphAdapter

    /**
     * Rebuilt together with each new chart adapter; it is held only so that setupGraph can
     * configure it before attaching it.
     */
    private var layoutManager: SmoothScrollLayoutManager? = null

    /**
     * Stays null until the first sectional item is bound. After that it is reused with new lists
     * and keeps the click listener it was created with.
     */
    private var sectionAdapter: SectionAnalysisAdapter? = null

    /**
     * Added to the chart list a single time per holder; see the initialization check in bind.
     */
    private var itemDecoration: CompareGraphItemDecoration? = null

    /**
     * Order matters here. Chip visibilities are set first, because the fallback check below reads
     * the stored chip's visibility for this item. The chart is drawn before the listeners are set.
     * Listeners are replaced on every bind, so taps act on the current item and not on one this
     * holder showed earlier.
     */
    fun bind(
        compareGraphItem: CompareGraphItem,
        sectionClickListener: SectionClickListener
    ) {
        // The section strip is shown only for sectional items, and its list is filled only then,
        // so a hidden strip keeps whatever list it last held.
        if (compareGraphItem.isSectionalAnalysis)
            binding.sectionAnalysisLayout.visibility = View.VISIBLE
        else
            binding.sectionAnalysisLayout.visibility = View.GONE

        if (compareGraphItem.isSectionalAnalysis)
            setupSectionList(compareGraphItem, sectionClickListener)

        // The partial chip is shown only when the item has partially marked questions. Hiding it
        // also makes a stored partial selection fall back to the score chip further down.
        if (!compareGraphItem.doesContainPartialQuestions)
            binding.testAnalysisComparePartial.visibility = View.GONE
        else
            binding.testAnalysisComparePartial.visibility = View.VISIBLE
        // The t-score chip and its tooltip start hidden on every bind, so they appear only for ASM
        // items that carry a maxTScore. This also ensures maxTScore is non-null whenever the
        // t-score chip can remain selected, which bindGraphData relies on.
        binding.testAnalysisCompareTScore.visibility = View.GONE
        binding.tscoreInfoTooltip.visibility = View.GONE
        // ASM items hide the time chip, while every other item shows it.
        if (compareGraphItem.isASM) {
            binding.testAnalysisCompareTime.visibility = View.GONE
            compareGraphItem.maxTScore?.let {
                binding.testAnalysisCompareTScore.visibility = View.VISIBLE
                binding.tscoreInfoTooltip.visibility = View.VISIBLE
                // Shows the t-score info popup for five seconds
                DimensionUtils.setClickListener(binding.tscoreInfoTooltip) {
                    binding.tscoreInfoPopup.visibility = View.VISIBLE
                    // Each tap posts its own delayed hide on the popup view, 5000 ms after that
                    // tap.
                    binding.tscoreInfoPopup.postDelayed({
                        binding.tscoreInfoPopup.visibility = View.GONE
                    }, 5000)
                }
            }
        } else binding.testAnalysisCompareTime.visibility = View.VISIBLE
        // adapter is first assigned by the chart drawing that follows, so on a holder's first bind
        // this branch runs and adds the decoration, and later rebinds skip it rather than stacking
        // another one.
        if (!::adapter.isInitialized) {
            itemDecoration = CompareGraphItemDecoration()
            binding.compareGraphRecyclerView.addItemDecoration(
                itemDecoration!!
            )
        }

        // The stored chip is re-marked selected before the labels are computed from its text.
        // If that chip is hidden for this item, selection falls back to the score chip.
        // Otherwise, other chips' selected state is not reset here.
        if (selectedChip.visibility != View.VISIBLE) {
            deselectAllChips()
            selectedChip = binding.testAnalysisCompareScore
        }
        selectedChip.isSelected = true
        // Draws the chart right away, so a rebound row shows the stored stat without a tap. A
        // label that matches no chip leaves every axis label at 0 and builds no chart.
        updateScoreLabels(selectedChip.text, compareGraphItem)

        // Each handler receives this holder and the item captured for this bind; the View argument
        // is the chip that was tapped.
        binding.testAnalysisCompareAttempt.setOnClickListener {
            onAttemptChipClicked(this, compareGraphItem, it)
        }

        binding.testAnalysisCompareIncorrect.setOnClickListener {
            onIncorrectChipClicked(this, compareGraphItem, it)
        }

        binding.testAnalysisCompareCorrect.setOnClickListener {
            onCorrectChipClicked(this, compareGraphItem, it)
        }

        binding.testAnalysisCompareAccuracy.setOnClickListener {
            onAccuracyChipClicked(this, compareGraphItem, it)
        }

        binding.testAnalysisComparePartial.setOnClickListener {
            onPartialChipClicked(this, compareGraphItem, it)
        }

        binding.testAnalysisCompareScore.setOnClickListener {
            onScoreChipClicked(this, compareGraphItem, it)
        }

        binding.testAnalysisCompareTime.setOnClickListener {
            onTimeChipClicked(this, compareGraphItem, it)
        }
        // Wired even while the chip is hidden, but a GONE view receives no taps, so this handler
        // can run only for ASM items that have a maxTScore.
        binding.testAnalysisCompareTScore.setOnClickListener {
            onTScoreChipClicked(this, compareGraphItem, it)
        }
    }

    /**
     * Returns the largest of the three values plus 2, which leaves headroom above the tallest bar.
     * A tie goes to the earlier argument, which does not change the result. Example: 7, 12 and 9
     * give 14.
     */
    private fun maxWithPadding(a: Int, b: Int, c: Int): Int {
        return when {
            (a >= b && a >= c) -> a + 2
            (b >= a && b >= c) -> b + 2
            else -> c + 2
        }
    }

    /**
     * Maps a chip label to the padded maximum of the user, topper and average values for that
     * stat; the result is used only to size the axis. Branches are checked top to bottom against
     * each chip's current text, so if two chips share a label the first one wins, and a label
     * matching none gives 0. Every branch except t-score needs all three stat objects to be
     * non-null and throws otherwise.
     */
    private fun getSelectedStat(
        selectedStat: String,
        compareGraphItem: CompareGraphItem
    ): Int = when (selectedStat) {
        binding.testAnalysisCompareAttempt.text -> maxWithPadding(
            compareGraphItem.userStats!!.attempts,
            compareGraphItem.topperStats!!.attempts, compareGraphItem.avgStats!!.attempts
        )
        binding.testAnalysisCompareCorrect.text -> maxWithPadding(
            compareGraphItem.userStats!!.correct,
            compareGraphItem.topperStats!!.correct, compareGraphItem.avgStats!!.correct
        )
        binding.testAnalysisCompareIncorrect.text -> maxWithPadding(
            compareGraphItem.userStats!!.incorrect,
            compareGraphItem.topperStats!!.incorrect, compareGraphItem.avgStats!!.incorrect
        )
        binding.testAnalysisComparePartial.text -> maxWithPadding(
            compareGraphItem.userStats!!.partial,
            compareGraphItem.topperStats!!.partial, compareGraphItem.avgStats!!.partial
        )
        // Fractional accuracy, score and time are truncated toward zero before comparing. For
        // example, 87.9 counts as 87, and padding then makes it 89.
        binding.testAnalysisCompareAccuracy.text -> maxWithPadding(
            compareGraphItem.userStats!!.accuracy.toInt(),
            compareGraphItem.topperStats!!.accuracy.toInt(),
            compareGraphItem.avgStats!!.accuracy.toInt()
        )
        binding.testAnalysisCompareScore.text -> maxWithPadding(
            compareGraphItem.userStats!!.score.toInt(),
            compareGraphItem.topperStats!!.score.toInt(), compareGraphItem.avgStats!!.score.toInt()
        )
        binding.testAnalysisCompareTime.text -> maxWithPadding(
            compareGraphItem.userStats!!.time.toInt(),
            compareGraphItem.topperStats!!.time.toInt(), compareGraphItem.avgStats!!.time.toInt()
        )
        // Only t-score treats a missing stat object as 0 instead of throwing.
        binding.testAnalysisCompareTScore.text -> maxWithPadding(
            compareGraphItem.userStats?.tScore ?: 0,
            compareGraphItem.topperStats?.tScore ?: 0,
            compareGraphItem.avgStats?.tScore ?: 0
        )
        else -> 0
    }

    /**
     * On every call this builds a new chart adapter sized to the axis maximum (here selectedStat
     * is that number, not a label) and a new horizontal layout manager, then submits the three
     * bars. Any previous adapter and its list are replaced rather than updated.
     */
    private fun setupGraph(selectedStat: Int, graphStats: List<Any>) {
        adapter =
            CompareGraphAdapter(itemView.context, selectedStat)
        layoutManager =
            SmoothScrollLayoutManager(binding.compareGraphRecyclerView.context, RecyclerView.HORIZONTAL, false)
        // 0 is RecyclerView's horizontal orientation constant, matching the constructor argument
        // above.
        layoutManager!!.setOrientation(0)
        binding.compareGraphRecyclerView.layoutManager = layoutManager
        binding.compareGraphRecyclerView.adapter = adapter
        adapter.submitList(graphStats)
    }

    /**
     * Builds the three bars for the stat whose chip label matches selectedStat, always in the
     * order user, topper, average, and passes them to setupGraph with maxRange as the top of the
     * axis. Unlike getSelectedStat, a null stat object counts as 0 here. Each value is capped at
     * the item's ceiling for that stat, and only the user bar is flagged isSelf and gets its own
     * drawable.
     */
    private fun bindGraphData(
        selectedStat: String,
        compareGraphItem: CompareGraphItem,
        maxRange: Int
    ) = when (selectedStat) {
        binding.testAnalysisCompareAttempt.text -> {
            // Capped at maxQues. With maxQues 50, 53 attempts draw as 50 and 40 attempts stay 40.
            // The elvis operator applies to the else branch, so a null value becomes 0.
            val userPoints =
                if ((compareGraphItem.userStats?.attempts
                        ?: 0) > compareGraphItem.maxQues
                ) compareGraphItem.maxQues else compareGraphItem.userStats?.attempts
                    ?: 0
            val topperPoints =
                if ((compareGraphItem.topperStats?.attempts
                        ?: 0) > compareGraphItem.maxQues
                ) compareGraphItem.maxQues else compareGraphItem.topperStats?.attempts
                    ?: 0
            val averagePoints =
                if ((compareGraphItem.avgStats?.attempts
                        ?: 0) > compareGraphItem.maxQues
                ) compareGraphItem.maxQues else compareGraphItem.avgStats?.attempts
                    ?: 0
            // The list is typed Any because points is an Int for the count stats and a Float for
            // accuracy, score and time.
            val graphStats = arrayListOf<Any>().apply {
                add(
                    GraphSelectedStats(
                        points = userPoints, tag = itemView.context.getString(R.string.you),
                        color = R.drawable.top_rounded_14dp_blue_purple_1fa6cf, isSelf = true
                    )
                )
                add(
                    GraphSelectedStats(
                        points = topperPoints,
                        tag = itemView.context.getString(R.string.topper),
                        color = R.drawable.top_rounded_14dp_bluish_65c3e0
                    )
                )
                add(
                    GraphSelectedStats(
                        points = averagePoints,
                        tag = itemView.context.getString(R.string.test_analysis_average),
                        color = R.drawable.top_rounded_14dp_bluish_65c3e0
                    )
                )
            }
            setupGraph(maxRange, graphStats)
        }
        // Correct, incorrect and partial counts use the same maxQues cap and null fallback as
        // attempts.
        binding.testAnalysisCompareCorrect.text -> {
            val userPoints =
                if ((compareGraphItem.userStats?.correct
                        ?: 0) > compareGraphItem.maxQues
                ) compareGraphItem.maxQues else
                    compareGraphItem.userStats?.correct ?: 0
            val topperPoints =
                if ((compareGraphItem.topperStats?.correct
                        ?: 0) > compareGraphItem.maxQues
                ) compareGraphItem.maxQues else
                    compareGraphItem.topperStats?.correct ?: 0
            val averagePoints =
                if ((compareGraphItem.avgStats?.correct
                        ?: 0) > compareGraphItem.maxQues
                ) compareGraphItem.maxQues else
                    compareGraphItem.avgStats?.correct ?: 0
            val graphStats = arrayListOf<Any>().apply {
                add(
                    GraphSelectedStats(
                        points = userPoints, tag = itemView.context.getString(R.string.you),
                        color = R.drawable.top_rounded_14dp_algae_green, isSelf = true
                    )
                )
                add(
                    GraphSelectedStats(
                        points = topperPoints,
                        tag = itemView.context.getString(R.string.topper),
                        color = R.drawable.top_rounded_14dp_test_green
                    )
                )
                add(
                    GraphSelectedStats(
                        points = averagePoints,
                        tag = itemView.context.getString(R.string.test_analysis_average),
                        color = R.drawable.top_rounded_14dp_test_green
                    )
                )
            }
            setupGraph(maxRange, graphStats)
        }
        binding.testAnalysisCompareIncorrect.text -> {
            val userPoints =
                if ((compareGraphItem.userStats?.incorrect
                        ?: 0) > compareGraphItem.maxQues
                ) compareGraphItem.maxQues else
                    compareGraphItem.userStats?.incorrect ?: 0
            val topperPoints =
                if ((compareGraphItem.topperStats?.incorrect
                        ?: 0) > compareGraphItem.maxQues
                ) compareGraphItem.maxQues else
                    compareGraphItem.topperStats?.incorrect ?: 0
            val averagePoints =
                if ((compareGraphItem.avgStats?.incorrect
                        ?: 0) > compareGraphItem.maxQues
                ) compareGraphItem.maxQues else
                    compareGraphItem.avgStats?.incorrect ?: 0
            val graphStats = arrayListOf<Any>().apply {
                add(
                    GraphSelectedStats(
                        points = userPoints, tag = itemView.context.getString(R.string.you),
                        color = R.drawable.top_rounded_14dp_test_red, isSelf = true
                    )
                )
                add(
                    GraphSelectedStats(
                        points = topperPoints,
                        tag = itemView.context.getString(R.string.topper),
                        color = R.drawable.top_rounded_14dp_light_red
                    )
                )
                add(
                    GraphSelectedStats(
                        points = averagePoints,
                        tag = itemView.context.getString(R.string.test_analysis_average),
                        color = R.drawable.top_rounded_14dp_light_red
                    )
                )
            }
            setupGraph(maxRange, graphStats)
        }
        binding.testAnalysisComparePartial.text -> {
            val userPoints =
                if ((compareGraphItem.userStats?.partial
                        ?: 0) > compareGraphItem.maxQues
                ) compareGraphItem.maxQues else
                    compareGraphItem.userStats?.partial ?: 0
            val topperPoints =
                if ((compareGraphItem.topperStats?.partial
                        ?: 0) > compareGraphItem.maxQues
                ) compareGraphItem.maxQues else
                    compareGraphItem.topperStats?.partial ?: 0
            val averagePoints =
                if ((compareGraphItem.avgStats?.partial
                        ?: 0) > compareGraphItem.maxQues
                ) compareGraphItem.maxQues else
                    compareGraphItem.avgStats?.partial ?: 0
            val graphStats = arrayListOf<Any>().apply {
                add(
                    GraphSelectedStats(
                        points = userPoints, tag = itemView.context.getString(R.string.you),
                        color = R.drawable.top_rounded_14dp_pumpkin_orange, isSelf = true
                    )
                )
                add(
                    GraphSelectedStats(
                        points = topperPoints,
                        tag = itemView.context.getString(R.string.topper),
                        color = R.drawable.top_rounded_14dp_light_orange
                    )
                )
                add(
                    GraphSelectedStats(
                        points = averagePoints,
                        tag = itemView.context.getString(R.string.test_analysis_average),
                        color = R.drawable.top_rounded_14dp_light_orange
                    )
                )
            }
            setupGraph(maxRange, graphStats)
        }
        binding.testAnalysisCompareAccuracy.text -> {
            // Accuracy is capped at a fixed 100 rather than an item field. For example, 104.5
            // draws as 100, while 62.3 keeps its fraction.
            val userPoints =
                if ((compareGraphItem.userStats?.accuracy ?: 0.0f) > 100f) 100f else
                    compareGraphItem.userStats?.accuracy ?: 0.0f
            val topperPoints =
                if ((compareGraphItem.topperStats?.accuracy ?: 0.0f) > 100f) 100f else
                    compareGraphItem.topperStats?.accuracy ?: 0.0f
            val averagePoints =
                if ((compareGraphItem.avgStats?.accuracy ?: 0.0f) > 100f) 100f else
                    compareGraphItem.avgStats?.accuracy ?: 0.0f
            val graphStats = arrayListOf<Any>().apply {
                add(
                    GraphSelectedStats(
                        points = userPoints, tag = itemView.context.getString(R.string.you),
                        color = R.drawable.top_rounded_14dp_algae_green, isSelf = true
                    )
                )
                add(
                    GraphSelectedStats(
                        points = topperPoints,
                        tag = itemView.context.getString(R.string.topper),
                        color = R.drawable.top_rounded_14dp_light_green
                    )
                )
                add(
                    GraphSelectedStats(
                        points = averagePoints,
                        tag = itemView.context.getString(R.string.test_analysis_average),
                        color = R.drawable.top_rounded_14dp_light_green
                    )
                )
            }
            setupGraph(maxRange, graphStats)
        }
        binding.testAnalysisCompareScore.text -> {
            // Score is capped at maxMarks and keeps its fraction; values below that cap, including
            // negative ones, pass through unchanged.
            val userPoints =
                if ((compareGraphItem.userStats?.score
                        ?: 0.0f) > compareGraphItem.maxMarks
                ) compareGraphItem.maxMarks
                else compareGraphItem.userStats?.score ?: 0.0f
            val topperPoints =
                if ((compareGraphItem.topperStats?.score
                        ?: 0.0f) > compareGraphItem.maxMarks
                ) compareGraphItem.maxMarks
                else compareGraphItem.topperStats?.score ?: 0.0f
            val averagePoints =
                if ((compareGraphItem.avgStats?.score
                        ?: 0.0f) > compareGraphItem.maxMarks
                ) compareGraphItem.maxMarks
                else compareGraphItem.avgStats?.score ?: 0.0f
            val graphStats = arrayListOf<Any>().apply {
                add(
                    GraphSelectedStats(
                        points = userPoints, tag = itemView.context.getString(R.string.you),
                        color = R.drawable.top_rounded_14dp_bluish_purple, isSelf = true
                    )
                )
                add(
                    GraphSelectedStats(
                        points = topperPoints,
                        tag = itemView.context.getString(R.string.topper),
                        color = R.drawable.top_rounded_14dp_light_purple
                    )
                )
                add(
                    GraphSelectedStats(
                        points = averagePoints,
                        tag = itemView.context.getString(R.string.test_analysis_average),
                        color = R.drawable.top_rounded_14dp_light_purple
                    )
                )
            }
            setupGraph(maxRange, graphStats)
        }
        binding.testAnalysisCompareTime.text -> {
            // Time is capped at maxTime, using the same comparison and null fallback as score.
            val userPoints =
                if ((compareGraphItem.userStats?.time
                        ?: 0f) > compareGraphItem.maxTime
                ) compareGraphItem.maxTime
                else compareGraphItem.userStats?.time ?: 0f
            val topperPoints =
                if ((compareGraphItem.topperStats?.time
                        ?: 0f) > compareGraphItem.maxTime
                ) compareGraphItem.maxTime
                else compareGraphItem.topperStats?.time ?: 0f
            val averagePoints =
                if ((compareGraphItem.avgStats?.time
                        ?: 0f) > compareGraphItem.maxTime
                ) compareGraphItem.maxTime
                else
                    compareGraphItem.avgStats?.time ?: 0f
            val graphStats = arrayListOf<Any>().apply {
                add(
                    GraphSelectedStats(
                        points = userPoints, tag = itemView.context.getString(R.string.you),
                        color = R.drawable.top_rounded_14dp_light_mustard, isSelf = true
                    )
                )
                add(
                    GraphSelectedStats(
                        points = topperPoints,
                        tag = itemView.context.getString(R.string.topper),
                        color = R.drawable.top_rounded_14dp_light_yellow
                    )
                )
                add(
                    GraphSelectedStats(
                        points = averagePoints,
                        tag = itemView.context.getString(R.string.test_analysis_average),
                        color = R.drawable.top_rounded_14dp_light_yellow
                    )
                )
            }
            setupGraph(maxRange, graphStats)
        }
        binding.testAnalysisCompareTScore.text -> {
            // The user's t-score is drawn as given with no cap, while topper and average are
            // limited to maxTScore below.
            val userPoints =
                compareGraphItem.userStats?.tScore ?: 0
            // maxTScore!! holds here because bind shows the t-score chip only when maxTScore is
            // set, and otherwise moves the selection to score. Example: with maxTScore 70, a
            // topper at 82 draws as 70 and an average at 55 stays 55.
            val topperPoints =
                if ((compareGraphItem.topperStats?.tScore ?: 0) <= compareGraphItem.maxTScore!!)
                    compareGraphItem.topperStats?.tScore ?: 0
                else compareGraphItem.maxTScore!!
            val averagePoints =
                if ((compareGraphItem.avgStats?.tScore ?: 0) <= compareGraphItem.maxTScore!!)
                    compareGraphItem.avgStats?.tScore ?: 0
                else compareGraphItem.maxTScore!!
            val graphStats = arrayListOf<Any>().apply {
                add(
                    GraphSelectedStats(
                        points = userPoints, tag = itemView.context.getString(R.string.you),
                        color = R.drawable.bg_top_rounded_7dp_dodger_blue, isSelf = true
                    )
                )
                add(
                    GraphSelectedStats(
                        points = topperPoints,
                        tag = itemView.context.getString(R.string.topper),
                        color = R.drawable.bg_top_rounded_7dp_light_dodger_blue
                    )
                )
                add(
                    GraphSelectedStats(
                        points = averagePoints,
                        tag = itemView.context.getString(R.string.test_analysis_average),
                        color = R.drawable.bg_top_rounded_7dp_light_dodger_blue
                    )
                )
            }
            setupGraph(maxRange, graphStats)
        }
        else -> Unit
    }

    /**
     * Fills the horizontal section strip. The first call creates the adapter and layout manager
     * using this call's listener. Later calls reuse them and only swap the list, so a listener
     * passed on a later bind is not used. sectionList must be an ArrayList at runtime, or the cast
     * throws.
     */
    private fun setupSectionList(item: CompareGraphItem, sectionClickListener: SectionClickListener) {
        if (sectionAdapter == null) {
            sectionAdapter = SectionAnalysisAdapter(itemView.context, sectionClickListener)
            binding.sectionRecyclerView.layoutManager = SmoothScrollLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.sectionRecyclerView.adapter = sectionAdapter
            sectionAdapter?.submitList(item.sectionList as ArrayList<*>)
        } else {
            sectionAdapter?.submitList(item.sectionList as ArrayList<*>)
            sectionAdapter?.notifyDataSetChanged()
        }
        // Scrolls to the item's saved position, or to the first section when none is set, on every
        // sectional bind whether or not the adapter is new.
        binding.sectionRecyclerView.smoothScrollToPosition(item.scrollToPosition ?: 0)
    }

    /**
     * Derives the axis step from the padded maximum: step = ceil(max / 5), the labels are step × 1
     * to 5, and the chart top is step × 5, a multiple of 5 never below the padded maximum.
     * Example: attempts of 12, 10 and 9 pad to 14, 14 / 5.0 = 2.8, so the step is 3, the labels
     * are 3, 6, 9, 12, 15 and the chart top is 15. A padded maximum of 0 sets every label to 0.
     */
    private fun updateScoreLabels(selectedStat: CharSequence, compareGraphItem: CompareGraphItem) {
        val maxRange = (ceil(
            getSelectedStat(
                selectedStat.toString(), compareGraphItem
            ) / 5.0
        )).toInt()
        binding.axisLabelOneFifth.text = (maxRange * 1).toString()
        binding.axisLabelTwoFifths.text = (maxRange * 2).toString()
        binding.axisLabelThreeFifths.text = (maxRange * 3).toString()
        binding.axisLabelFourFifths.text = (maxRange * 4).toString()
        binding.axisLabelMax.text = (maxRange * 5).toString()
        bindGraphData(selectedStat.toString(), compareGraphItem, maxRange * 5)
    }

    /**
     * Every chip handler follows the same pattern. A tap on the chip that is already selected does
     * nothing. Otherwise all chips are cleared, this chip becomes the stored selection so later
     * rebinds redraw it, and the chart is rebuilt from the chip's own label. holder is always this
     * holder, as passed from bind.
     */
    private fun onAttemptChipClicked(
        holder: CompareGraphViewHolder,
        compareGraphItem: CompareGraphItem,
        view: View
    ) {
        if (!holder.binding.testAnalysisCompareAttempt.isSelected) {
            deselectAllChips()
            holder.selectedChip = holder.binding.testAnalysisCompareAttempt
            holder.binding.testAnalysisCompareAttempt.isSelected = true
            updateScoreLabels(holder.binding.testAnalysisCompareAttempt.text, compareGraphItem)
        }
    }

    /**
     * Same pattern as the attempt handler, with bars capped at maxQues.
     */
    private fun onIncorrectChipClicked(
        holder: CompareGraphViewHolder,
        compareGraphItem: CompareGraphItem,
        view: View
    ) {
        if (!holder.binding.testAnalysisCompareIncorrect.isSelected) {
            deselectAllChips()
            holder.selectedChip = holder.binding.testAnalysisCompareIncorrect
            holder.binding.testAnalysisCompareIncorrect.isSelected = true
            updateScoreLabels(holder.binding.testAnalysisCompareIncorrect.text, compareGraphItem)
        }
    }

    /**
     * Same pattern as the attempt handler, with bars capped at maxQues.
     */
    private fun onCorrectChipClicked(
        holder: CompareGraphViewHolder,
        compareGraphItem: CompareGraphItem,
        view: View
    ) {
        if (!holder.binding.testAnalysisCompareCorrect.isSelected) {
            deselectAllChips()
            holder.selectedChip = holder.binding.testAnalysisCompareCorrect
            holder.binding.testAnalysisCompareCorrect.isSelected = true
            updateScoreLabels(holder.binding.testAnalysisCompareCorrect.text, compareGraphItem)
        }
    }

    /**
     * Accuracy bars use the fixed cap of 100 whatever the item holds.
     */
    private fun onAccuracyChipClicked(
        holder: CompareGraphViewHolder,
        compareGraphItem: CompareGraphItem,
        view: View
    ) {
        if (!holder.binding.testAnalysisCompareAccuracy.isSelected) {
            deselectAllChips()
            holder.selectedChip = holder.binding.testAnalysisCompareAccuracy
            holder.binding.testAnalysisCompareAccuracy.isSelected = true
            updateScoreLabels(holder.binding.testAnalysisCompareAccuracy.text, compareGraphItem)
        }
    }

    /**
     * Reachable only while the partial chip is visible, which means only for items with partial
     * questions.
     */
    private fun onPartialChipClicked(
        holder: CompareGraphViewHolder,
        compareGraphItem: CompareGraphItem,
        view: View
    ) {
        if (!holder.binding.testAnalysisComparePartial.isSelected) {
            deselectAllChips()
            holder.selectedChip = holder.binding.testAnalysisComparePartial
            holder.binding.testAnalysisComparePartial.isSelected = true
            updateScoreLabels(holder.binding.testAnalysisComparePartial.text, compareGraphItem)
        }
    }

    /**
     * Score is also the chip that bind falls back to when the stored chip is hidden for a new
     * item.
     */
    private fun onScoreChipClicked(
        holder: CompareGraphViewHolder,
        compareGraphItem: CompareGraphItem,
        view: View
    ) {
        if (!holder.binding.testAnalysisCompareScore.isSelected) {
            deselectAllChips()
            holder.selectedChip = holder.binding.testAnalysisCompareScore
            holder.binding.testAnalysisCompareScore.isSelected = true
            updateScoreLabels(holder.binding.testAnalysisCompareScore.text, compareGraphItem)
        }
    }

    /**
     * Reachable only for non-ASM items, since bind hides the time chip for ASM items.
     */
    private fun onTimeChipClicked(
        holder: CompareGraphViewHolder,
        compareGraphItem: CompareGraphItem,
        view: View
    ) {
        if (!holder.binding.testAnalysisCompareTime.isSelected) {
            deselectAllChips()
            holder.selectedChip = holder.binding.testAnalysisCompareTime
            holder.binding.testAnalysisCompareTime.isSelected = true
            updateScoreLabels(holder.binding.testAnalysisCompareTime.text, compareGraphItem)
        }
    }

    /**
     * Reachable only for ASM items that have a maxTScore, which the maxTScore!! in bindGraphData
     * depends on.
     */
    private fun onTScoreChipClicked(
        holder: CompareGraphViewHolder,
        compareGraphItem: CompareGraphItem,
        view: View
    ) {
        if (!holder.binding.testAnalysisCompareTScore.isSelected) {
            deselectAllChips()
            holder.selectedChip = holder.binding.testAnalysisCompareTScore
            holder.binding.testAnalysisCompareTScore.isSelected = true
            updateScoreLabels(holder.binding.testAnalysisCompareTScore.text, compareGraphItem)
        }
    }

    /**
     * Clears the selected state of all eight chips, hidden ones included, so exactly one chip is
     * selected once a handler marks its own.
     */
    private fun deselectAllChips() {
        binding.testAnalysisCompareScore.isSelected = false
        binding.testAnalysisCompareAttempt.isSelected = false
        binding.testAnalysisComparePartial.isSelected = false
        binding.testAnalysisCompareAccuracy.isSelected = false
        binding.testAnalysisCompareCorrect.isSelected = false
        binding.testAnalysisCompareIncorrect.isSelected = false
        binding.testAnalysisCompareTime.isSelected = false
        binding.testAnalysisCompareTScore.isSelected = false
    }

    companion object {
        /**
         * The layout comes from the test module's resources, while the strings and drawables above
         * use the resource module's R.
         */
        val layoutResId = com.dornerio.tbapp.test.R.layout.item_test_analysis_graph_parent

        /**
         * Inflates the parent row without attaching it to parent, since RecyclerView attaches item
         * views itself, and wraps the binding in a new holder.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): CompareGraphViewHolder {
            val binding: ItemTestAnalysisGraphParentBinding =
                DataBindingUtil.inflate(inflater, layoutResId, parent, false)
            return CompareGraphViewHolder(
                binding
            )
        }
    }
}

/*
 * Drives a nested chapter list from one strengths-and-weaknesses item and two LiveData values of
 * the view model. bind sets up the inner adapter and observers once. It then shows only the tabs
 * whose flag is set and whose category exists in tagsHashMap, and selects the first.
 * selectCategory loads that category's chapters, all closed, and showChapters rebuilds the rows
 * with dividers and the opened chapter's questions. The holder keeps chapters and openedChapter
 * between calls, so the observers act on whichever category was chosen last.
 */
package app.testanalysis.strengths

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemTestAnalysis2StrengthsWeaknessesBinding
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.AddDividerItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterDetailsItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.ChapterQuestionsListItem
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.StrengthsAndWeaknessesItem
import com.dornerio.tbapp.test.R
import test.analysis.TestAnalysis2ViewModel

/**
 * The strengths and weaknesses card: a tab for each category the test has (Strong, Average,
 * Weak) and the chosen category's chapters, each with the share it got right. A chapter row
 * tapped while closed (the view model's chapterDetails) opens its question strip under it; tapped
 * while open (selectedChapter), closes it.
 */
class StrengthsAndWeaknessesViewHolder(private val binding: ItemTestAnalysis2StrengthsWeaknessesBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind. Once set, it also marks that the observers are registered.
     */
    private var adapter: ChapterAnalysisAdapter? = null
    private var chapters: List<ChapterItem> = emptyList()
    /**
     * Holds the name of the chapter whose question strip is showing, or null. The selectedChapter
     * observer compares against it to decide whether to close.
     */
    private var openedChapter: String? = null

    fun bind(item: StrengthsAndWeaknessesItem, lifecycleOwner: LifecycleOwner, viewModel: TestAnalysis2ViewModel) {
        // This guard keeps a rebind of a recycled holder from adding more observers. The observers
        // stay tied to the first lifecycleOwner and view model given, and later binds reuse the
        // adapter built with that view model.
        if (adapter == null) {
            adapter = ChapterAnalysisAdapter(itemView.context, viewModel)
            binding.chaptersRv.layoutManager = LinearLayoutManager(itemView.context)
            binding.chaptersRv.adapter = adapter
            // A non-null chapter opens by name and replaces any chapter already open, since
            // showChapters opens at most one name.
            viewModel.chapterDetails.observe(lifecycleOwner) { chapter ->
                if (chapter != null) showChapters(chapter.chapterName)
            }
            // Closes the list only when the selected chapter is the open one. A selection of any
            // other chapter is ignored here.
            viewModel.selectedChapter.observe(lifecycleOwner) { chapter ->
                if (chapter != null && chapter.chapterName == openedChapter) showChapters(null)
            }
        }
        // A tab survives only if its flag is true and the map holds that exact key. For example,
        // hasWeak true with no "Weak" key still hides the Weak tab.
        val tabs = listOf(
            Triple(binding.strongTab, "Strong", item.hasStrong),
            Triple(binding.averageTab, "Average", item.hasAverage),
            Triple(binding.weakTab, "Weak", item.hasWeak)
        ).filter { (_, category, has) -> has && item.tagsHashMap.containsKey(category) }
        // All three tabs are hidden first, so a tab shown for an earlier item does not linger
        // after recycling.
        listOf(binding.strongTab, binding.averageTab, binding.weakTab).forEach { it.visibility = View.GONE }
        tabs.forEach { (tab, category, _) ->
            tab.visibility = View.VISIBLE
            tab.text = category
            // Each listener captures the filtered tab list, so choosing one tab clears the
            // selected state of the others.
            tab.setOnClickListener { selectCategory(item, category, tabs.map { it.first }, tab) }
        }
        // When no tab survives, no category is selected and the chapter rows are not rebuilt.
        tabs.firstOrNull()?.let { (tab, category, _) -> selectCategory(item, category, tabs.map { it.first }, tab) }
    }

    private fun selectCategory(item: StrengthsAndWeaknessesItem, category: String, tabs: List<TextView>, chosen: TextView) {
        tabs.forEach { it.isSelected = it == chosen }
        // A missing key gives an empty list, and entries that are not ChapterItem are dropped.
        chapters = item.tagsHashMap[category].orEmpty().filterIsInstance<ChapterItem>()
        // Switching category always closes any open chapter.
        showChapters(null)
    }

    private fun showChapters(opened: String?) {
        openedChapter = opened
        val rows = mutableListOf<Any>()
        // Example: chapters A, B and C with B opened give the rows A, divider, B, B's questions,
        // divider, C. A divider goes between chapters, never before the first.
        chapters.forEachIndexed { index, chapter ->
            if (index > 0) rows.add(AddDividerItem())
            // Chapters are matched by name, so two chapters with the same name would open
            // together.
            val isOpened = chapter.chapterName == opened
            rows.add(ChapterDetailsItem(chapter.chapterName, chapter.correctPercentage, isOpened))
            if (isOpened) rows.add(ChapterQuestionsListItem(chapter.questions))
        }
        // submitList diffs the new rows against the previous list inside the inner adapter.
        adapter?.submitList(rows)
    }

    companion object factory {
        fun getLayoutId(): Int = R.layout.item_test_analysis2_strengths_weaknesses

        fun create(inflater: LayoutInflater, parent: ViewGroup): StrengthsAndWeaknessesViewHolder =
            StrengthsAndWeaknessesViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), parent, false))
    }
}

/*
 * Shows the solutions drawer as one list of two row kinds, keyed by layout id. getItemViewType
 * picks the layout from the item's class, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder binds only when holder and item agree. Taps never change the list here: they
 * call the shared solutions view model, and each new list submitted to the adapter is diffed by
 * DrawerDiff.
 */
package navdrawer

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.solutions.filter.TestSolutionSharedViewModel
import app.ui.binding.ItemNavDrawerQuestionBinding
import app.ui.binding.ItemNavDrawerSectionBinding
import app.zentano.ReAttemptQuestionsSharedViewModel
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerQuestionItem
import com.dornerio.tbapp.models.tests.solutions.drawer.TestSolutionNavDrawerSectionItem
import com.dornerio.tbapp.test.R

/**
 * The solutions drawer's rows: a section (title and its correct / incorrect / skipped counts; a tap
 * opens or closes its questions) and the questions under an opened section (a tap makes the
 * question the active one, which the solutions screen opens).
 */
class SolutionNavDrawerAdapter(
    private val reAttemptQuestionsSharedViewModel: ReAttemptQuestionsSharedViewModel,
    private val testSolutionSharedViewModel: TestSolutionSharedViewModel,
) : ListAdapter<Any?, RecyclerView.ViewHolder>(DrawerDiff) {

    /**
     * The layout id doubles as the view type; any item that is not a section, null included, gets
     * the question layout.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is TestSolutionNavDrawerSectionItem -> R.layout.item_nav_drawer_section
        else -> R.layout.item_nav_drawer_question
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.item_nav_drawer_section) {
            SectionHolder(DataBindingUtil.inflate(inflater, viewType, parent, false))
        } else {
            QuestionHolder(DataBindingUtil.inflate(inflater, viewType, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A holder and item of different kinds, such as a null item in a question row, bind
        // nothing and keep the row's earlier content.
        when {
            holder is SectionHolder && item is TestSolutionNavDrawerSectionItem -> holder.bind(item)
            holder is QuestionHolder && item is TestSolutionNavDrawerQuestionItem -> holder.bind(item)
        }
    }

    private inner class SectionHolder(private val binding: ItemNavDrawerSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TestSolutionNavDrawerSectionItem) {
            binding.sectionTitleTv.text = item.sectionTitle
            // The partial count is left out when null; for example correct 3, incorrect 1, partial
            // null and skipped 2 give "3 correct | 1 incorrect | 2 skipped".
            binding.sectionCountsTv.text = listOfNotNull(
                "${item.correct} correct", "${item.incorrect} incorrect",
                item.partial?.let { "$it partial" }, "${item.skipped} skipped"
            ).joinToString(" | ")
            // The wanted state is the opposite of isOpened as it was when bound; the view model
            // loads the section with it.
            itemView.setOnClickListener { testSolutionSharedViewModel.loadNavDrawerSection(item, !item.isOpened) }
        }
    }

    private inner class QuestionHolder(private val binding: ItemNavDrawerQuestionBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: TestSolutionNavDrawerQuestionItem) {
            binding.questionNumberTv.text = item.questionNumber.toString()
            binding.questionNameTv.text = item.questionName
            itemView.setOnClickListener { testSolutionSharedViewModel.setActiveQuestionId(item.quesId) }
        }
    }

    private object DrawerDiff : DiffUtil.ItemCallback<Any?>() {
        /**
         * Sections match by title and questions by id, so two sections sharing a title count as
         * one row; rows of different kinds never match.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = when {
            oldItem is TestSolutionNavDrawerSectionItem && newItem is TestSolutionNavDrawerSectionItem ->
                oldItem.sectionTitle == newItem.sectionTitle
            oldItem is TestSolutionNavDrawerQuestionItem && newItem is TestSolutionNavDrawerQuestionItem ->
                oldItem.quesId == newItem.quesId
            else -> false
        }

        /**
         * Contents compare with the items' equals, so a changed row redraws only if its class's
         * equals sees the change.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}

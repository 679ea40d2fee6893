/*
 * Shows a horizontal, scrolling row of items inside one row of an outer RecyclerView list. create
 * inflates the row layout through data binding, and bind sets up the inner list once, then hands
 * each new item list to the same adapter.
 */
package app.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import binding.SearchPypExamCategoriesDesignBinding
import com.dornerio.tbapp.ui.R

class ExamCategoriesViewHolder(private val context: Context, private val binding: SearchPypExamCategoriesDesignBinding) : RecyclerView.ViewHolder(binding.root) {


    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): ExamCategoriesViewHolder {

            val binding: SearchPypExamCategoriesDesignBinding = DataBindingUtil.inflate(inflater,
                    R.layout.search_pyp_exam_categories_design, parent, false)

            return ExamCategoriesViewHolder(context, binding)

        }
    }

    lateinit var itemList: List<Any>


    /**
     * There is one adapter per holder, so a recycled holder reuses it and only the list it shows
     * changes.
     */
    private val adapter = CalculatorView(context)

    fun bind(targets: ArrayList<*>) {
        this.itemList = targets as MutableList<Any>

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The inner list is set up only on the first bind, so the layout manager made above is
        // dropped on later binds.
        if (binding.recyclerView.adapter == null) {

            binding.recyclerView.layoutManager = layoutManager
            val animator = binding.recyclerView.itemAnimator
            if (animator is SimpleItemAnimator) {
                animator.supportsChangeAnimations = false
            }
            binding.recyclerView.adapter = adapter
        }
        adapter.submitList(itemList)
    }
}

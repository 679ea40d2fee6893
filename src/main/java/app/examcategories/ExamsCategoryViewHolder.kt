/*
 * Shows a horizontal list of exam categories inside one row of the test series explore page. bind
 * gives the inner list the shared view pool, a horizontal layout and a fresh adapter over the
 * response's categories. Each category's holder sends its tap to the ExploreListener's
 * selectCategory. The quick navigation listener passed to bind is not used.
 */
package app.examcategories

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quicknav.QuickNavClickListener
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryData
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import explore.ExploreListener

/**
 * The test series explore page's row of exam categories: a horizontal list of the categories'
 * names; a tapped category goes to the listener, which opens its tests.
 */
class ExamsCategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val list: RecyclerView = view.findViewById(R.id.exams_category_rv)

    /** The page's view model also goes fourth, as its quick navigation listener; the row has no tile for it. */
    @Suppress("UNUSED_PARAMETER")
    fun bind(
        listener: ExploreListener,
        data: TestCategoryResponse,
        pool: RecyclerView.RecycledViewPool,
        clickListener: QuickNavClickListener
    ) {
        // Sharing the pool lets the page's rows reuse category views that one another created.
        list.setRecycledViewPool(pool)
        list.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // A new adapter on each bind means a recycled row shows only the categories of the
        // response it is now bound to; a null category list gives an empty row.
        list.adapter = CategoryAdapter(data.data.orEmpty(), listener)
    }

    private class CategoryAdapter(
        private val categories: List<TestCategoryData>,
        private val listener: ExploreListener
    ) : RecyclerView.Adapter<CategoryHolder>() {
        override fun getItemCount() = categories.size
        /**
         * The layout id serves as the view type, so in the shared pool these holders are handed
         * only to lists asking for this layout.
         */
        override fun getItemViewType(position: Int) = R.layout.item_exam_category
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            CategoryHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_exam_category, parent, false))
        override fun onBindViewHolder(holder: CategoryHolder, position: Int) = holder.bind(categories[position], listener)
    }

    private class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val name: TextView = view.findViewById(R.id.exam_category_name)

        fun bind(category: TestCategoryData, listener: ExploreListener) {
            name.text = category.categoryName
            // The listener is set again on every bind, so a recycled holder reports the category
            // it now shows rather than an earlier one.
            itemView.setOnClickListener { listener.selectCategory(category) }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): ExamsCategoryViewHolder =
            ExamsCategoryViewHolder(inflater.inflate(R.layout.item_exams_category_rv, parent, false))
    }
}

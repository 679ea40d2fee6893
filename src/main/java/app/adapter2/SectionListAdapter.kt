/*
 * Shows a mixed list of MonthYear headers and TestSeriesSectionTest rows in a RecyclerView, with
 * submitted lists diffed by SectionDiffCallback. getItemViewType picks a view type from each
 * item's class, onCreateViewHolder builds the matching holder and onBindViewHolder binds it. Test
 * holders all receive the same lazily built SectionRepository. In quiz-only lists, binding
 * rewrites each test item's quiz flag and type before display.
 */
package app.adapter2

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.ui.MonthYear
import app.monthview.MonthYearViewHolder
import app.testseries3.SectionRepository
import app.course.adapter.SectionDiffCallback
import app.testseries.TestSeriesSectionItemHolder

class SectionListAdapter(
    private val resources: Resources,
    private val viewAllQuiz: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(SectionDiffCallback()) {

    /**
     * Set in submitList right after the list goes to ListAdapter, so it holds the newest submitted
     * list even while the background diff has not yet updated what getItem reads.
     */
    internal var items: List<Any>? = null

    @get:JvmName("resourceHelperLazy")
    private val resourceHelper by lazy {
        SectionRepository(
            resources
        )
    }

    private val viewTypeMonthYear = 1
    private val viewTypeTest = 2
    private val viewTypeUnknown = -1

    fun getItems() = items

    fun getResources() = resources

    fun getResourceHelper() = resourceHelper

    override fun getItemViewType(position: Int): Int {
        // Items of any other class get viewTypeUnknown, which onCreateViewHolder answers by
        // throwing.
        return when (getItem(position)) {
            is MonthYear -> viewTypeMonthYear
            is TestSeriesSectionTest -> viewTypeTest
            else -> viewTypeUnknown
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when (holder) {
            is MonthYearViewHolder -> holder.bind(item as MonthYear)
            is TestSeriesSectionItemHolder -> {
                // force the quiz flag and quiz test type on items of quiz lists
                if (item is TestSeriesSectionTest) {
                    // This runs on every bind, so with viewAllQuiz false the flag is cleared even
                    // on items that had it set, while the type is only overwritten when
                    // viewAllQuiz is true.
                    item.isTypeQuiz = viewAllQuiz
                    if (viewAllQuiz) {
                        item.type = "QUIZ"
                    }
                }
                holder.bindTestSeriesTest(
                    item as TestSeriesSectionTest
                )
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            viewTypeMonthYear -> MonthYearViewHolder.create(
                parent.context,
                inflater,
                parent
            )
            viewTypeTest -> TestSeriesSectionItemHolder.create(
                parent.context,
                inflater,
                parent,
                null,
                getResourceHelper()
            )
            else -> throw NullPointerException()
        }
    }


    override fun submitList(list: List<Any>?) {
        super.submitList(list)
        items = list
    }
}

/*
 * Shows a horizontal strip of enrolled test series, with dividers, inside one list row. create
 * inflates the row and adds the divider once. setupList then installs a fresh layout manager and
 * EnrolledTestSeriesAdapter on every call and passes the click-related arguments through to the
 * adapter. It submits the items pulled from whichever of two response types it is given.
 */
package app.testseries.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quicknav.QuickNavClickListener
import app.testseries.adapter.EnrolledTestSeriesAdapter
import app.testseries.binding.ItemPririRiaLayoutBinding
import app.ui.util.ContextCallback
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.testSeries.enrolledTest.PririRia
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeriesResponse

class EnrolledTestSeriesListViewHolder(
    private val binding: ItemPririRiaLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun setupList(
        list: Any,
        isSuper: Boolean = false,
        goalId: String? = null,
        goalTitle: String? = null,
        quickNavClickListener: QuickNavClickListener? = null,
        contextCallback: ContextCallback? = null,
        postTestClickedEvent: (String, String) -> Unit
    ) {
        // A new manager and adapter on each call replace whatever a previous bind of this recycled
        // holder installed.
        val layoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.HORIZONTAL, false)
        val adapter = EnrolledTestSeriesAdapter(isSuper, goalId, goalTitle, postTestClickedEvent, quickNavClickListener, contextCallback)
        with(binding.recyclerView) {
            setLayoutManager(layoutManager)
            setAdapter(adapter)
        }
        var listSend: MutableList<Any> = ArrayList()
        // Only PririRia and LatestTestSeriesResponse are read; any other type submits an
        // empty list.
        when (list) {
            is PririRia -> {
                listSend = list.testSeries as MutableList<Any>
            }
            is LatestTestSeriesResponse -> {
                // A null latestTestSeriesData or list gives an empty list rather than a null
                // submission.
                listSend = (list.latestTestSeriesData?.latestTestSeriesList as MutableList<Any>?) ?: ArrayList()
            }
        }
        adapter.submitList(listSend)
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_enrolled_tests_layout

        fun create(inflater: LayoutInflater, parent: ViewGroup): EnrolledTestSeriesListViewHolder {
            val binding = DataBindingUtil.inflate<ItemPririRiaLayoutBinding>(inflater, LAYOUT_RES, parent, false)
            // The decoration is added here rather than in setupList, so rebinding a recycled
            // holder does not stack extra dividers. If the drawable cannot be loaded, the
            // decoration keeps its default divider.
            val decoration = DividerItemDecoration(binding.recyclerView.context, RecyclerView.HORIZONTAL)
            ContextCompat.getDrawable(binding.recyclerView.context, com.dornerio.tbapp.resource_module.R.drawable.item_divider_widht)
                ?.let { decoration.setDrawable(it) }
            binding.recyclerView.addItemDecoration(decoration)
            return EnrolledTestSeriesListViewHolder(binding)
        }

        fun getLayoutResId() = LAYOUT_RES

        /**
         * The JvmName keeps this getter from clashing on the JVM with getLayoutResId(); both
         * return the same resource.
         */
        @get:JvmName("layoutResIdValue")
        val layoutResId: Int get() = LAYOUT_RES
    }
}

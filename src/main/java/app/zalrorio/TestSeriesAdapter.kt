/*
 * Shows a mixed list of header titles and test series in one RecyclerView. Each position's view
 * type is its row's layout resource id, so getItemViewType and onCreateViewHolder share one key.
 * onBindViewHolder then casts the item according to the holder's type, and test-series rows also
 * receive the shared TestSeriesViewModel.
 */
package app.zalrorio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.zalroRio.data.models.HeaderTitle
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response.TestSeries
import testpass.TestSeriesViewModel
import testseries.ui.HeaderTitleViewHolder
import testseries.ui.TestSeriesViewHolder

class TestSeriesAdapter(private val items: ArrayList<Any>, private val viewModel: TestSeriesViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // Layout ids serve as view types, which keeps the types distinct. Any item that is neither
        // a HeaderTitle nor a TestSeries maps to 0.
        return when (items[position]) {
            is HeaderTitle -> R.layout.list_item_title_header

            is TestSeries -> R.layout.list_item_testpass_test_series

            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        // A holder of any other type is left unbound.
        when (holder) {
            is HeaderTitleViewHolder -> {
                holder.bind(item as HeaderTitle)
            }

            is TestSeriesViewHolder -> {
                holder.bind(item as TestSeries, viewModel)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)

        // A viewType of 0, produced by an unrecognised item, yields null here, and the !! below
        // then throws a NullPointerException.
        val viewHolder: RecyclerView.ViewHolder? = when (viewType) {

            R.layout.list_item_title_header -> {
                HeaderTitleViewHolder.Factory.create(layoutInflater, parent, viewType)
            }

            R.layout.list_item_testpass_test_series -> {
                TestSeriesViewHolder.Factory.create(layoutInflater, parent, viewType)
            }


            else -> null
        }
        return viewHolder!!
    }
}

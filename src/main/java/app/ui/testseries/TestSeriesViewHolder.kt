/*
 * Shows one test series as a card. The companion inflates the card layout, and bind fills the
 * icon, name and test counts from the properties and makes the card open the series' sections
 * screen.
 */
package app.ui.testseries

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.testseries.binding.PopularTestSeriesBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.models.selvoLia.unerolledTestSeries.TestSeriesProperties
import app.ui.util.ThrottleListeners.setThrottledClickListener

class TestSeriesViewHolder(private val binding: PopularTestSeriesBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {

    fun bind(testSeriesProperties: TestSeriesProperties) {
        // The icon value gets an https: prefix before Glide loads it into the image view, and a
        // null icon skips the load.
        testSeriesProperties.icon?.let { icon ->
           Glide.with(itemView.context).load("https:${icon}").into(binding.icon)
        }
        testSeriesProperties.name?.let {
            binding.name.text = it
        }
        // Counts are truncated by toInt, so 12.0 shows as "12 Total Tests". A null field leaves
        // that view's text as it was.
        testSeriesProperties.paidTestCount?.let {
            binding.paidTests.text = "${it.toInt()} Total Tests"
        }
        testSeriesProperties.freeTestCount?.let {
            binding.freeTests.text = " | ${it.toInt()} Free Test"
        }

        // Taps are throttled, and no screen opens when the id is null.
        setThrottledClickListener(binding.cardView) {
            testSeriesProperties.id?.let {
                TestSeriesSectionsActivity.launchForTestSeries(itemView.context, it)
            }
        }
    }

    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TestSeriesViewHolder {
            val binding: PopularTestSeriesBinding =
                DataBindingUtil.inflate(
                    inflater, R.layout.item_your_exams,
                    viewGroup, false
                )
            return TestSeriesViewHolder(binding)
        }
    }
}

/*
 * Binds a test series card: bind sets the click handlers first, then fills in the background,
 * progress, icon and test counts from the TestSeries model. Tapping either the whole card or the
 * icon leads to the same steps. Those steps may post an analytics event on the default EventBus,
 * then open TestSeriesSectionsActivity for the series id. create inflates the layout detached from
 * its parent and gives the root an elevation of 4.
 */
package app.testseries.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsEvent
import app.databinding2.ItemEnrolledExamsBinding
import app.ui.util.ToastUtils
import app.ui.util.ThemeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus

class TestSeriesCardViewHolder(private val binding: ItemEnrolledExamsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun bindClicks(testSeries: TestSeries) {
        itemView.setOnClickListener { onRootClick(testSeries) }
        binding.examIcon.setOnClickListener { onButtonClick(testSeries) }
    }

    private fun onRootClick(testSeries: TestSeries) {
        trackSearchEvent(testSeries)

        val id = testSeries.id
        TestSeriesSectionsActivity.launchForTestSeries(this.binding.root.context, id)
    }

    private fun onButtonClick(testSeries: TestSeries) {
        trackSearchEvent(testSeries)

        val id = testSeries.id
        TestSeriesSectionsActivity.launchForTestSeries(this.binding.root.context, id)
    }

    private fun trackSearchEvent(testSeries: TestSeries) {
        // Only these two searchPage values post an event, each with its own event name, and any
        // other value, including null, posts nothing.
        if (testSeries.searchPage == "IndividualTestSeriesSearchPage") {
            EventBus.getDefault().post(AnalyticsEvent(testSeries, "search_test_series_click"))
        } else if (testSeries.searchPage == "AllResultsPage") {
            EventBus.getDefault()
                .post(AnalyticsEvent(testSeries, "search"))
        }
    }

    private fun bindDetails(testSeries: TestSeries) {
        val isFirst = testSeries.isFirstItem
        val isLast = testSeries.isLastItem
        // isFirst is checked first, so an item flagged both first and last gets the top
        // background.
        when {
            isFirst -> itemView.background =
                ContextCompat.getDrawable(
                    itemView.context,
                    ThemeUtils.resolveAttr(itemView.context, R.attr.bg_test_card_top_rounded)
                )

            isLast -> itemView.background =
                ContextCompat.getDrawable(
                    itemView.context,
                    ThemeUtils.resolveAttr(itemView.context, R.attr.bg_test_card_bottom_rounded)
                )

            else -> itemView.background =
                ContextCompat.getDrawable(
                    itemView.context,
                    ThemeUtils.resolveAttr(itemView.context, R.attr.bg_test_card_middle)
                )
        }
        // The attempted text and the progress change only when the attempted count and both free
        // and paid counts are present; otherwise a recycled holder keeps the values from its
        // previous binding.
        val testsAttemptedValue = testSeries.studentStats.testsAttempted
        if (testsAttemptedValue != null) {
            val testsAttempted = testsAttemptedValue.toInt()
            val freeTestCount = testSeries.freeTestCount?.toInt()
            val paidTestCount = testSeries.paidTestCount?.toInt()
            if (freeTestCount != null && paidTestCount != null) {
                // For example, 3 attempted with 5 free and 15 paid tests shows 3/20.
                binding.attemptedText.text = "${testsAttempted}/${(freeTestCount + paidTestCount)}"

                val progress = ToastUtils.calculateProgress(
                    testsAttempted,
                    freeTestCount,
                    paidTestCount
                )
                binding.progressBar.progress = progress
            }
        }

        testSeries.icon
        // The stored icon value is given an https: prefix, so it must be a scheme-relative URL
        // such as //host/path; the default logo shows while loading and when loading fails.
        Glide.with(itemView).load("https:" + testSeries.icon)
            .apply(
                RequestOptions()
                    .placeholder(R.drawable.default_logo_exam)
                    .error(R.drawable.default_logo_exam)
            )
            .into(binding.examIcon)

        binding.nameText.text = testSeries.name
        // The count texts are written only when both paid and free counts are present.
        if (testSeries.paidTestCount != null && testSeries.freeTestCount != null) {
            val totalTests =
                testSeries.paidTestCount!!.toInt() + testSeries.freeTestCount!!.toInt()

            binding.totalTestsText.text =
                totalTests.toString() + " " + binding.root.context.getString(R.string.total_test)
            // Cleared first so that a recycled holder never shows the free count of an earlier
            // series.
            binding.freeTestsText.text = ""
            // The outer check already ensures freeTestCount is present, so this branch runs
            // exactly when the free count is non-zero. It then adds a separator to the total text
            // and fills the free text, for example 20 total plus 5 free.
            if (testSeries.freeTestCount == null || testSeries.freeTestCount!!.toInt() != 0) {
                binding.totalTestsText.text =
                    "$totalTests ${binding.root.context.getString(R.string.total_test)} | "
                binding.freeTestsText.text =
                    "${testSeries.freeTestCount} ${binding.root.context.getString(R.string.free_tests)}"
            }
        }
    }


    fun bind(testSeriesData: TestSeries) {
        bindClicks(testSeriesData)
        bindDetails(testSeriesData)
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): TestSeriesCardViewHolder {
            val binding = DataBindingUtil.inflate<ItemEnrolledExamsBinding>(
                inflater,
                com.dornerio.tbapp.R.layout.item_enrolled_exams,
                viewGroup,
                false
            )

            ViewCompat.setElevation(binding.root, 4f)

            return TestSeriesCardViewHolder(binding)
        }
    }

}

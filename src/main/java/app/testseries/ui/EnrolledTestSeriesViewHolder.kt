/*
 * Binds one enrolled test series card and routes its click. bind first sets the click listener,
 * then fills the gradient background, title, attempted-over-total progress and icon from the
 * TestSeries. On click, the handler writes the super flag and goal fields onto that same
 * TestSeries object. It optionally posts the super click callback and analytics event, opens
 * search and reports to the context callback when those listeners are given. It finally emits the
 * series with a navigation target through BaseTestSeriesModule. create inflates the card and gives
 * it elevation.
 */
package app.testseries.ui

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ZalteTiaClickAttributes
import app.analytics.trackers.ZalteTiaClickEvent
import app.goals.GoalTitleHelper
import app.testseries3.BaseTestSeriesModule
import app.prefs.AppPrefs
import app.quicknav.QuickNavClickListener
import app.testseries.binding.ItemPririRiaBinding
import app.ui.util.ContextCallback
import app.ui.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.libs.ProgressUtils
import com.dornerio.tbapp.models.livePanel.model.TestSeries

class EnrolledTestSeriesViewHolder(
    private val binding: ItemPririRiaBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        testSeries: TestSeries,
        isSuper: Boolean,
        goalId: String?,
        goalTitle: String?,
        postTestClickedEvent: (String, String) -> Unit,
        quickNavClickListener: QuickNavClickListener?,
        contextCallback: ContextCallback?
    ) {
        // setOnClickListener replaces the previous listener, so a recycled holder's click always
        // refers to the series and arguments of its latest bind.
        bindClickListener(testSeries, isSuper, goalId, goalTitle, postTestClickedEvent, quickNavClickListener, contextCallback)

        binding.cardBackground.background =
            ImageUtils.gradientDrawable(itemView.context, testSeries.colourHex, GradientDrawable.Orientation.TOP_BOTTOM)!!.apply {
                // GradientDrawable corner radius is in pixels, so the rounding does not scale with
                // screen density.
                cornerRadius = 10f
            }

        binding.titleText.setText(testSeries.name)
        // The safe calls keep a missing count as null, which sends the card down the
        // cleared-progress branch below.
        val testsAttempted = testSeries.studentStats.testsAttempted?.toInt()
        val freeTestCount = testSeries.freeTestCount?.toInt()
        val paidTestCount = testSeries.paidTestCount?.toInt()

        with(binding) {
            // Progress is set only when all three counts are present; otherwise both views are
            // cleared. The total is free plus paid, e.g. 3 attempted with 10
            // free and 20 paid shows "3/30".
            if (testsAttempted != null && freeTestCount != null && paidTestCount != null) {
                progressText.setText("$testsAttempted/${freeTestCount + paidTestCount}")
                progressBar.setProgress(ProgressUtils.progressPercent(testsAttempted, freeTestCount, paidTestCount))
            } else {
                progressText.setText("")
                progressBar.setProgress(0)
            }
        }

        // a missing icon fails here instead of loading an invalid url
        testSeries.icon.length
        // The icon is appended directly after "https:", so it yields a usable address only when it
        // begins with the host part that follows the scheme. The same default logo shows while
        // loading and on failure.
        Glide
            .with(itemView)
            .load("https:${testSeries.icon}")
            .apply(
                RequestOptions()
                    .placeholder(
                        com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam
                    )
                    .error(
                        com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam
                    )
            )
            .into(binding.iconImage)
    }

    private fun bindClickListener(
        testSeries: TestSeries,
        isSuper: Boolean,
        goalId: String?,
        goalTitle: String?,
        postTestClickedEvent: (String, String) -> Unit,
        quickNavClickListener: QuickNavClickListener?,
        contextCallback: ContextCallback?
    ) {
        binding.root.setOnClickListener {
            val seriesId = testSeries.id
            // These setters change the TestSeries model on every click, before it is emitted, so
            // whatever receives it sees the flags from this card's latest bind.
            testSeries.setSuper(isSuper)
            testSeries.setGoalId(goalId)
            testSeries.setGoalTitle(goalTitle)
            with(it.context) {
                if (isSuper) {
                    postTestClickedEvent.invoke(seriesId, testSeries.name)
                    val eventAttributes = ZalteTiaClickAttributes()
                    // Analytics use the goal stored in AppPrefs, not the goalId passed to bind.
                    eventAttributes.goalId = AppPrefs.getSelectedGoalId()
                    eventAttributes.source = "ZalteTiaEnrolledTestSeries"
                    eventAttributes.screen = Analytics.getCurrentScreenName()
                    eventAttributes.goalName = GoalTitleHelper.getGoalTitle(AppPrefs.getSelectedGoalId())
                    Analytics.sendEvent(
                        ZalteTiaClickEvent(eventAttributes),
                        binding.root.context
                    )
                }
                if (quickNavClickListener != null) {
                    quickNavClickListener.openSearch(binding.root.context)
                }
                if (contextCallback != null) {
                    contextCallback.onResult(binding.root.context, "EnrolledTestSeriesClicked")
                }
                // This runs on every click, super or not; the first element is the clicked view's
                // context from the enclosing with block.
                BaseTestSeriesModule.emitTriple(
                    Triple(
                        this,
                        testSeries,
                        BaseTestSeriesModule.NavigationTarget.START_TEST_SERIES_SECTION_ACTIVITY
                    )
                )
            }
        }
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_enrolled_tests

        fun create(inflater: LayoutInflater, parent: ViewGroup): EnrolledTestSeriesViewHolder {
            val binding = DataBindingUtil.inflate<ItemPririRiaBinding>(inflater, LAYOUT_RES, parent, false)
            // Elevation is given in pixels, and ViewCompat applies it only where the platform
            // supports elevation.
            ViewCompat.setElevation(binding.root, 4f)
            return EnrolledTestSeriesViewHolder(binding)
        }
    }
}

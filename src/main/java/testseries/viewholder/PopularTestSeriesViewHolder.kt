/*
 * Shows one popular test series card and routes its clicks. create inflates the item_your_exams
 * layout through data binding and raises the card. bind first attaches the card and icon click
 * listeners, capturing the series and search arguments, then fills the views from the series. A
 * card click logs analytics, may post a SearchClickedEvent on the EventBus, writes some arguments
 * back into the series, and asks BaseTestSeriesModule to open the test series section screen for
 * the series id. An icon click only tracks the search and navigates. Both end by reporting to the
 * optional ContextCallback.
 */
package testseries.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.SearchResultEvent
import com.dornerio.tbapp.base_test_series_module.R
import com.dornerio.tbapp.models.search.SearchClickedEvent
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import app.ui.util.ThemeUtils
import app.ui.util.ContextCallback
import app.ui.util.setThrottledClickListener
import events.CourseClickEvent
import app.analytics.events.CourseClickEventBuilder
import app.analytics.events.SearchResultAnalyticsEvent
import app.testseries3.BaseTestSeriesModule
import app.quicknav.QuickNavClickListener
import app.testseries.binding.PopularTestSeriesBinding
import app.prefs.AppPrefs
import analytics.AnalyticsEvent
import app.goals.GoalTitleHelper
import de.greenrobot.event.EventBus
import java.util.ArrayList

class PopularTestSeriesViewHolder(val binding: PopularTestSeriesBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object FACTORY {

        private val LAYOUT_ID = R.layout.item_your_exams

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PopularTestSeriesViewHolder {
            val binding = DataBindingUtil.inflate<PopularTestSeriesBinding>(
                inflater,
                R.layout.item_your_exams,
                viewGroup,
                false
            )

            // Every created card gets an elevation of 4 on its root, set in code.
            ViewCompat.setElevation(binding.root, 4f)

            return PopularTestSeriesViewHolder(binding)
        }

        fun getLayoutId(): Int = LAYOUT_ID
    }

    fun bind(
        testSeriesData: PopularTestSeries,
        isFromEditText: Boolean = false,
        searchType: String? = null,
        searchTerm: String? = null,
        searchPage: String? = "",
        listener: QuickNavClickListener? = null,
        callback: ContextCallback? = null
    ) {
        bindClickListeners(
            testSeries = testSeriesData,
            isFromEditText = isFromEditText,
            searchType = searchType,
            searchTerm = searchTerm,
            searchPageName = searchPage,
            listener = listener,
            callback
        )
        bindSeries(testSeriesData)
    }

    fun bindWithPosition(testSeriesData: PopularTestSeries, position: Int) {
        // The position is written into the model itself before a bind with default arguments, so
        // no listener or callback is attached.
        testSeriesData.position = position
        bind(testSeriesData)
    }

    private fun bindClickListeners(
        testSeries: PopularTestSeries,
        isFromEditText: Boolean,
        searchType: String?,
        searchTerm: String?,
        searchPageName: String?,
        listener: QuickNavClickListener?,
        callback: ContextCallback?
    ) {
        with(binding) {
            // Listeners are replaced on every bind, so a recycled holder always acts on the series
            // and arguments of its latest bind.
            root.setOnClickListener { onCardClicked(this@PopularTestSeriesViewHolder, testSeries, searchPageName,
                isFromEditText,listener,searchType,searchTerm,callback,it) }
            testSeriesIcon.setOnClickListener { onActionClicked(this@PopularTestSeriesViewHolder, testSeries,callback,it) }
        }
    }

    private fun onCardClicked(holder: PopularTestSeriesViewHolder, testSeries: PopularTestSeries, searchPageName: String?, isFromEditText: Boolean,
                              listener: QuickNavClickListener?, searchType: String?, searchTerm: String?, callback: ContextCallback?, it: View) {
        // searchPageName fills the searchTerm slot of trackSuggestionClick, where it becomes the
        // logged search source.
        holder.trackSuggestionClick(testSeries, searchPageName, isFromEditText)
        // The SearchClickedEvent is posted only when the series carries both a search id and a
        // search page. It reports the holder's current layout position and the item type
        // "TestSeries".
        if (testSeries.searchId != null && testSeries.searchPage != null) {
            EventBus.getDefault().post(
                SearchClickedEvent(
                    testSeries.searchId.toString(),
                    testSeries.id.toString(),
                    testSeries.name.toString(),
                    testSeries.searchPage.toString(),
                    holder.layoutPosition,
                    "TestSeries"
                )
            )
        }
        listener?.openEbooks(holder.binding.root.context)
        holder.trackSearchClick(testSeries)
        val id = testSeries.id
        // These lines overwrite fields of the series object itself. Any later reader of the same
        // instance sees isSuper equal to isFromEditText, goalId equal to searchType and goalTitle
        // equal to searchTerm.
        testSeries.isSuper = isFromEditText
        testSeries.goalId = searchType
        testSeries.goalTitle = searchTerm

        val context = holder.binding.root.context

        // Without an id no navigation is emitted, but the callback below still runs.
        if (id != null) {
            BaseTestSeriesModule.emitTriple(
                Triple(
                    context,
                    id,
                    BaseTestSeriesModule.NavigationTarget.START_TEST_SERIES_SECTION_ACTIVITY
                )
            )
        }

        callback?.onResult(holder.itemView.context, "SuggestedTestSeriesClicked")
    }

    /**
     * Works like a card click but skips suggestion tracking, the SearchClickedEvent, the listener
     * call and the writes into the series.
     */
    private fun onActionClicked(holder: PopularTestSeriesViewHolder, testSeries: PopularTestSeries, callback: ContextCallback?, it: View){
        holder.trackSearchClick(testSeries)
        val id = testSeries.id

        val context = holder.binding.root.context

        if (id != null) {
            BaseTestSeriesModule.emitTriple(
                Triple(
                    context,
                    id,
                    BaseTestSeriesModule.NavigationTarget.START_TEST_SERIES_SECTION_ACTIVITY
                )
            )
        }
        callback?.onResult(holder.itemView.context, "SuggestedTestSeriesClicked")
    }

    private fun trackSearchClick(testSeries: PopularTestSeries) {
        // Only two search page values post an event, each with its own event name. Any other
        // value, including null, posts nothing.
        if (testSeries.searchPage == "IndividualTestSeriesSearchPage") {
            EventBus.getDefault().post(
                AnalyticsEvent(
                    testSeries,
                    "search_test_series_click"
                )
            )
        } else if (testSeries.searchPage == "AllResultsPage") {
            EventBus.getDefault().post(
                AnalyticsEvent(
                    testSeries,
                    "search"
                )
            )
        }
    }

    private fun trackSuggestionClick(testSeries: PopularTestSeries, searchTerm: String?, isFromEditText: Boolean) {
        // The course click event is logged only for clicks not flagged as coming from the edit
        // text.
        if (!isFromEditText) {
            val eventBuilder = CourseClickEventBuilder()
            eventBuilder.setItemName(testSeries.name.toString())
            eventBuilder.setItemId(testSeries.id.toString())
            eventBuilder.setItemType("TestSeries")
            eventBuilder.setSource("TestSeriesSuggestions")
            // The logged position is one less than the adapter position, so a card at adapter
            // position 3 is logged as 2.
            eventBuilder.setPosition(adapterPosition - 1)
            eventBuilder.setScreen("All Test Series")
            val event = CourseClickEvent(eventBuilder)
            Analytics.logEvent(event, itemView.context)
        }
        // This check does not depend on the one above. A search result event is logged whenever
        // the series' searchType is "search", with the goal id and title taken from the stored
        // selected goal.
        if (testSeries.searchType == "search") {
            val searchEvent = SearchResultAnalyticsEvent()
            val goalId = AppPrefs.getSelectedGoalId()
            val title = GoalTitleHelper.getGoalTitle(goalId)
            searchEvent.setGoalId(goalId)
            searchEvent.setGoalTitle(title)
            searchEvent.setSearchTerm(testSeries.searchTerm)
            // A null id or name is logged as an empty string.
            searchEvent.setItemId(testSeries.id ?: "")
            searchEvent.setItemName(testSeries.name ?: "")
            searchEvent.setSearchSource(if (searchTerm != null) searchTerm else "")
            val testSeriesString = itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.test_series)
            searchEvent.setItemType(testSeriesString)
            Analytics.logEvent(
                SearchResultEvent(searchEvent),
                itemView.context
            )
        }
    }

    private fun bindSeries(series: PopularTestSeries) {
        var position = 0
        // The first-item flag wins over the last-item flag, so a series flagged as both gets the
        // top-rounded background, and one flagged as neither gets the middle one. Each attribute
        // is resolved against the current theme to a drawable resource id.
        if (series.isFirstItem) {
            position = ThemeUtils.getAttrResourceId(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.bg_test_card_top_rounded
            )
        } else if (series.isLastItem) {
            position = ThemeUtils.getAttrResourceId(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.bg_test_card_bottom_rounded
            )
        } else {
            position = ThemeUtils.getAttrResourceId(
                itemView.context,
                com.dornerio.tbapp.resource_module.R.attr.bg_test_card_middle
            )
        }
        itemView.background = ContextCompat.getDrawable(itemView.context, position)

        val image = series.icon
        // The icon value gets "https:" prepended before loading. Glide shows default_logo_exam
        // while loading and when the load fails.
        val limitedImage = "https:" + series.icon
        Glide.with(itemView)
            .load(limitedImage).apply(
                RequestOptions()
                    .placeholder(com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam)
                    .error(com.dornerio.tbapp.resource_module.R.drawable.default_logo_exam)
            )
            .into(binding.testSeriesIcon)

        binding.testSeriesName.text = series.name

        val testCount = series.paidTestCount
        val freeCount = series.freeTestCount
        // Counts are shown only when both are known. Example: 10 paid and 5 free give "15
        // <total_test> | " followed by "5 <free_tests>". With 0 free, the total has no separator
        // and the free text is cleared.
        if (testCount != null && freeCount != null) {
            val totalCount = (testCount + freeCount).toString()
            binding.totalTestsText.text = totalCount + " " + binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.total_test)
            binding.freeTestsText.text = ""
            if (freeCount != 0) {
            binding.totalTestsText.text = totalCount + " " + binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.total_test) + " | "
                binding.freeTestsText.text = series.freeTestCount.toString() + " " + binding.root.context.getString(com.dornerio.tbapp.resource_module.R.string.free_tests)
            }
        }
        // Both language views are hidden first, so a recycled card whose series has no language
        // list shows neither.
        binding.languageInfo.visibility = View.GONE
        binding.languageHintLayout.visibility = View.GONE

        val languageList: ArrayList<String>? = series.languages
        var languageText = ""
        if (languageList != null) {
            val size = languageList.size
            var allLanguages = ""
            for (item in languageList) {
                allLanguages += "$item, "
            }
            // Only the first two languages are named and the rest are counted. Example: [A, B, C,
            // D] gives "A, B +2 more".
            for ((index, i) in languageList.withIndex()) {
                if (index < 2) {
                    languageText += if (index == 0) i else ", $i"
                }
            }
            if (size > 2) {
                languageText += " +" + (size - 2) + " more"
            }
            binding.languageInfo.text = languageText
            binding.languageInfo.visibility = View.VISIBLE


            // Shows the full language list briefly, then hides it again
            binding.languageInfo.setThrottledClickListener {
                if (languageList.isNotEmpty()) {
                    // allLanguages ends with ", ", so dropping its last two characters turns [A,
                    // B, C, D] into "A, B, C, D". The isNotEmpty check keeps this substring from
                    // running on an empty string. The hint hides again 5000 ms after it is shown.
                    binding.languageHintText.text = "\u2022 In " + allLanguages.subSequence(0, allLanguages.length - 2)
                    binding.languageHintLayout.visibility = View.VISIBLE
                    binding.languageHintLayout.postDelayed({ binding.languageHintLayout.visibility = View.GONE }, 5000)
                }
            }

        }
    }
}

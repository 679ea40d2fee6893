/*
 * Feeds a mixed list of post-purchase items into a RecyclerView and uses the layout resource id of
 * each item's holder as its view type. getItemViewType picks the layout id from the item's class.
 * onCreateViewHolder turns that id back into the matching holder. onBindViewHolder then dispatches
 * on the holder's class and casts the item back to the type that produced it. The goal id and
 * title given at construction go to every holder that accepts them, and list updates are diffed by
 * PostPurchaseDiffCallback through ListAdapter.
 */
package postpurchase.roundedtabs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jallarix.ViewAttemptedTestCardViewHolder
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.fragments.sections.models.suggestedTestsResponse.SuggestedTests
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.testSeries.enrolledTest.PririRia
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.tb_super.R
import diffutil.PostPurchaseDiffCallback
import app.testseries.ui.EnrolledTestSeriesListViewHolder
import heading.SuperLandingScreenHeadingHolder
import app.testseries3.SectionRepository
import app.testseries.ui2.SectionTitleViewHolder
import tabmodel.RoundedTabModel
import testserieshelpers.TestSeriesHelper
import app.testseries.TestSeriesSectionItemHolder
import youtube.YoutubeHelper

/**
 * postTestClickedEvent is passed unchanged to the enrolled-test-series holder; the adapter never
 * calls it itself.
 */
class PostPurchaseAdapter(
    val context: Context,
    private val goalId: String,
    private val goalTitle: String,
    private val fromScreen: String,
    private val postTestClickedEvent: (String, String) -> Unit
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    PostPurchaseDiffCallback()
) {

    private var roundedTabHolder: RoundedTabViewHolder? = null
    /**
     * Built on first access from the constructor context's resources, then shared by every
     * TestSeriesSectionItemHolder this adapter creates.
     */
    val resourceHelper: SectionRepository by lazy { SectionRepository(context.resources) }
    private var helper: YoutubeHelper? = null

    init {
        initHelper()
    }

    private fun initHelper() {
        helper = YoutubeHelper()
    }

    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Each view type is a layout resource id, so the ids here must be distinct and must match
        // the branches of onCreateViewHolder; an item of any other class, including a bare
        // TestSeriesSectionTest, gets 0.
        return when (val item = getItem(position)) {
            is ViewAttemptedTestCard -> R.layout.item_view_attempted_test_card
            is SuggestedTests -> TestSeriesSectionItemHolder.layoutId
            is SyriLinScreenHeading -> SuperLandingScreenHeadingHolder.layoutId
            is PririRia -> EnrolledTestSeriesListViewHolder.layoutResId
            is RoundedTabModel -> RoundedTabViewHolder.layoutResId
            else -> 0
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below hold only because a holder's class is fixed by the view type chosen from
        // this same item's class; e.g. a RoundedTabModel yields item_rounded_tab, which creates a
        // RoundedTabViewHolder, and the item is cast back to RoundedTabModel.
        val item = getItem(position)
        when (holder) {
            is TestSeriesSectionItemHolder -> {
                when (item) {
                    is SuggestedTests -> {
                        val suggestedTests = item
                        val test = suggestedTests.testSeriesSectionTest
                        if (test != null) {
                            TestSeriesHelper.getBtnCTAState(context, test)
                                .run { TestSeriesHelper.getRemainingTimeStr(test) }
                        }
                        holder.bindSuggestedTests(
                            suggestedTests,
                            principle = true,
                            goalId = goalId,
                            goalTitle = goalTitle
                        )
                    }

                    is TestSeriesSectionTest -> {
                        holder.bindTestSeriesTest(
                            test = item,
                            principle = true,
                            goalId = goalId,
                            goalTitle = goalTitle
                        )
                    }
                }
            }

            is ViewAttemptedTestCardViewHolder -> {
                holder.bind(item as ViewAttemptedTestCard)
            }

            is SuperLandingScreenHeadingHolder -> {
                holder.bind(item as SyriLinScreenHeading)
            }

            is EnrolledTestSeriesListViewHolder -> {
                // The item is passed uncast, so the holder decides how to read it; it also
                // receives the click callback from the constructor.
                holder.setupList(
                    item,
                    true,
                    goalId = goalId,
                    goalTitle = goalTitle,
                    postTestClickedEvent = postTestClickedEvent
                )
            }

            is RoundedTabViewHolder -> {
                // isSuper is always true here, so the holder installs its analytics tab-selection
                // listener on every bind.
                holder.bind(item as RoundedTabModel, true, goalId, goalTitle)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        // The view type is the layout id from getItemViewType; an id with no branch, such as the 0
        // given to unknown items, makes the when yield null, and the trailing !! then throws a
        // NullPointerException.
        return when (viewType) {
            TestSeriesSectionItemHolder.layoutId -> {
                TestSeriesSectionItemHolder.create(
                    context,
                    inflater,
                    viewGroup,
                    null,
                    resourceHelper
                )
            }
            R.layout.item_view_attempted_test_card ->{
                ViewAttemptedTestCardViewHolder.create(inflater,viewGroup, false, goalId, goalTitle, isSuper = true)
            }

            R.layout.item_test_series_section_title -> {
                SectionTitleViewHolder.create(
                    viewGroup.context,
                    inflater,
                    viewGroup
                )
            }

            SuperLandingScreenHeadingHolder.layoutId -> {
                SuperLandingScreenHeadingHolder.create(inflater, viewGroup)
            }

            EnrolledTestSeriesListViewHolder.layoutResId -> {
                EnrolledTestSeriesListViewHolder.create(inflater, viewGroup)
            }

            RoundedTabViewHolder.layoutResId -> {
                // Only the most recently created rounded-tab holder is kept in roundedTabHolder;
                // each new one overwrites the previous reference.
                RoundedTabViewHolder.create(inflater, viewGroup)
                    .also { roundedTabHolder = it }
            }

            else -> {
                null
            }
        }!!
    }

}

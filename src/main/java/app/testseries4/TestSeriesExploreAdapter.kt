/*
 * Turns the explore page's mixed list of models into rows, with one kind of view holder per model
 * class. getItemViewType maps each item's class to an int, mostly a layout id. onCreateViewHolder
 * maps that int to the matching holder factory. onBindViewHolder then dispatches on the holder's
 * class and casts the item at the same position to the model type paired with that holder. Most
 * holders get the view model as their click or listener target. The two nested-list holders share
 * one view pool.
 */
package app.testseries4

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.passes.ui.HowItWorksViewHolder
import app.passes.ui2.TestPassViewHolder
import app.passes.ui2.TestSeriesFeatureViewHolder
import app.quicknav.QuickNavSectionViewHolder
import app.testseries.adapter.ExamsSectionTitleViewHolder
import app.testseries.ui.EnrolledTestSeriesListViewHolder
import app.testseries.ui2.SectionTitleViewHolder
import app.courses.ui.TestPassCouponViewHolder
import app.courses.ui.TestPassNoticeViewHolder
import app.examcategories.ExamsCategoryViewHolder
import app.livepanel.LivePanelSectionTitleViewHolder
import app.livepanel.LivePanelViewHolder
import app.nps.NpsDashboardViewHolder
import referral.ReferralCardViewHolder
import app.ui.components.EmptyItemViewHolder
import app.viewattempted.ViewAttemptedTestCardViewHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.carousel.LoopingBannerViewHolder
import com.dornerio.tbapp.models.livePanel.model.LivePanelWrapper
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.mockTest.TestPassStartsFrom
import com.dornerio.tbapp.models.nps.uiState.NPSDashboardUIState
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.passes.models.HowItWorks
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.testSeries.enrolledTest.PririRia
import com.dornerio.tbapp.models.testSeries.examCategories.TestCategoryResponse
import com.dornerio.tbapp.models.testSeries.explore.EnrolledExamsSectionTitleViewAllViewType
import com.dornerio.tbapp.models.testSeries.explore.LivePanelSectionTitleViewType
import com.dornerio.tbapp.models.testSeries.explore.QuickNavigationSectionViewType
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesUniqueFeatures
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeries.explore.YourExamsSectionTitleViewAllViewType
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.models.testSeriesSections.models.LatestTestSeriesResponse
import exam.targets.ui.PeltedorViewHolder
import testseries.viewholder.PopularTestSeriesViewHolder
import testseries.viewholder.YourExamsTitleViewHolder
import zenvedor.UriViewModel

/**
 * uriViewModel is optional: when it is null, PeltedorData items get view type -1 and show as empty
 * rows, and the Peltedor bind branch returns early. The lifecycle is only handed to the looping
 * banner holder.
 */
class TestSeriesExploreAdapter(
    private val context: Context,
    val viewModel: TestSeriesExploreViewModel,
    private val fragmentManager: FragmentManager,
    private val uriViewModel: UriViewModel?,
    private val lifecycle: Lifecycle
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    ExploreItemDiffCallback()
) {
    companion object

    /**
     * One pool per adapter, passed to every LivePanelViewHolder and ExamsCategoryViewHolder bind
     * so their inner lists can reuse each other's item views.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Layout ids serve as view types so they can double as keys in onCreateViewHolder. The small
     * ints 0, 1 and 2 cover models without a layout id here; -1 is the fallback for unknown
     * items. PririRia and LatestTestSeriesResponse share one layout id, so both get
     * EnrolledTestSeriesListViewHolder.
     */
    override fun getItemViewType(position: Int) = when (val data = getItem(position)) {
        is PeltedorData -> if (uriViewModel != null) PeltedorViewHolder.viewType() else -1
        is ReferralCardResponse -> com.dornerio.tbapp.referral.R.layout.referral_card_layout
        is TestPassNoticeItem -> R.layout.test_pass_notice_item
        is TestSeriesExploreSectionTitle -> R.layout.item_test_series_section_title
        is PririRia -> R.layout.item_enrolled_tests_layout
        is YourExamsSectionTitleViewAllViewType -> R.layout.item_your_exams_title
        is EnrolledExamsSectionTitleViewAllViewType -> R.layout.item_enrolled_exams_title
        is PopularTestSeries -> R.layout.item_your_exams
        is LivePanelSectionTitleViewType -> R.layout.item_live_test_section_heading
        is LivePanelWrapper -> R.layout.item_live_test_list_layout
        is TestCategoryResponse -> R.layout.item_exams_category_rv
        is TestPassStartsFrom -> com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item
        is TBPass -> R.layout.test_pass_item
        is HowItWorks -> R.layout.passes_how_it_works_items
        is TestPassCouponItem -> R.layout.test_pass_coupon_item
        is ViewAttemptedTestCard -> R.layout.item_view_attempted_test_card
        is TestSeriesUniqueFeatures -> R.layout.item_test_series_unique_features
        is LatestTestSeriesResponse -> R.layout.item_enrolled_tests_layout
        is NPSDashboardUIState -> 0
        is AppBannerData -> 1
        is QuickNavigationSectionViewType -> 2
        else -> -1
    }

    /**
     * Each branch below must match a value that getItemViewType can return; any other value,
     * including -1, falls through to EmptyItemViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // The when is nullable only because of the Peltedor branch, and the trailing !! makes it
        // non-null. Since uriViewModel is a val and getItemViewType already yields -1 for
        // PeltedorData when it is null, that branch's null is not reached through this adapter's
        // own view types.
        return when (viewType) {
            // This branch keys on R.layout.item_peltedor_layout, so it is reached only when
            // PeltedorViewHolder.viewType() returns that id.
            R.layout.item_peltedor_layout -> if (uriViewModel != null) PeltedorViewHolder.create(
                layoutInflater,
                parent
            ) else null
            // Only this holder and the payment TestPassViewHolder are given the fragmentManager.
            R.layout.test_pass_notice_item -> TestPassNoticeViewHolder.create(
                context,
                layoutInflater,
                parent,
                fragmentManager
            )
            R.layout.item_test_series_section_title -> SectionTitleViewHolder.create(
                parent.context,
                layoutInflater,
                parent
            )
            // Shared by PririRia and LatestTestSeriesResponse items, which is why setupList in
            // onBindViewHolder receives the item uncast.
            R.layout.item_enrolled_tests_layout -> EnrolledTestSeriesListViewHolder.create(
                layoutInflater,
                parent
            )
            R.layout.item_your_exams_title -> YourExamsTitleViewHolder.create(layoutInflater, parent)
            // PopularTestSeries rows reuse the your-exams layout id but get their own holder
            // class.
            R.layout.item_your_exams -> PopularTestSeriesViewHolder.create(layoutInflater, parent)
            R.layout.item_enrolled_exams_title -> ExamsSectionTitleViewHolder.create(
                layoutInflater,
                parent
            )
            R.layout.item_live_test_section_heading -> LivePanelSectionTitleViewHolder.create(
                layoutInflater,
                parent
            )
            R.layout.item_live_test_list_layout -> LivePanelViewHolder.create(layoutInflater, parent)
            // This is the TestPassViewHolder imported from app.passes.ui2. The next branch builds
            // a different class with the same simple name from app.courses.ui, and
            // onBindViewHolder tells the two apart by their full types.
            com.dornerio.tbapp.payment.R.layout.test_pass_starts_from_item -> TestPassViewHolder.create(
                context,
                layoutInflater,
                parent,
                fragmentManager
            )
            // Reached by TBPass items. It is fully qualified to avoid a clash with the imported
            // TestPassViewHolder.
            R.layout.test_pass_item -> app.courses.ui.TestPassViewHolder.create(context, layoutInflater, parent)
            R.layout.item_exams_category_rv -> ExamsCategoryViewHolder.create(layoutInflater, parent)
            R.layout.passes_how_it_works_items -> HowItWorksViewHolder.create(
                context,
                layoutInflater,
                parent
            )
            R.layout.test_pass_coupon_item -> TestPassCouponViewHolder.create(layoutInflater, parent)
            R.layout.item_view_attempted_test_card -> ViewAttemptedTestCardViewHolder.create(
                layoutInflater,
                parent,
                false
            )
            R.layout.item_test_series_unique_features -> TestSeriesFeatureViewHolder.create(
                context,
                layoutInflater,
                parent
            )
            // The layout id comes from the referral module's R class, matching the id
            // getItemViewType returns for ReferralCardResponse.
            com.dornerio.tbapp.referral.R.layout.referral_card_layout -> ReferralCardViewHolder.create(
                layoutInflater,
                parent,
                "testSeries"
            )
            // 0, 1 and 2 cannot collide with the cases above, because Android resource ids are
            // large positive ints.
            0 -> NpsDashboardViewHolder.create(parent.context, layoutInflater, parent)
            // The banner holder is the one row given the adapter's lifecycle.
            1 -> LoopingBannerViewHolder.create(layoutInflater, parent, lifecycle)
            2 -> QuickNavSectionViewHolder.create(layoutInflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }!!
    }

    /**
     * Each cast below relies on the type pairing set up by getItemViewType and onCreateViewHolder.
     * If a model reached a holder meant for another class, the cast would throw
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // The when has no else, so holders without a branch, such as EmptyItemViewHolder, are left
        // unbound. The Peltedor branch returns before binding when uriViewModel is null. The
        // banner callback turns a null start or end into 0 before passing both to
        // viewModel.setBannerPosition.
        when (holder) {
            is PeltedorViewHolder -> holder.bind(uriViewModel ?: return, viewModel)
            is TestPassNoticeViewHolder -> holder.bind(null, data as TestPassNoticeItem, viewModel)
            is SectionTitleViewHolder -> holder.bind(data as TestSeriesExploreSectionTitle)
            is EnrolledTestSeriesListViewHolder -> holder.setupList(
                data,
                quickNavClickListener = viewModel,
                postTestClickedEvent = { _, _ -> }
            )
            is YourExamsTitleViewHolder -> holder.bind(
                data as YourExamsSectionTitleViewAllViewType,
                viewModel
            )
            is PopularTestSeriesViewHolder -> holder.bind(data as PopularTestSeries, listener = viewModel)
            is ExamsSectionTitleViewHolder -> holder.bind(data as EnrolledExamsSectionTitleViewAllViewType, viewModel)
            is LivePanelSectionTitleViewHolder -> holder.bind(
                data as LivePanelSectionTitleViewType,
                viewModel
            )
            is LivePanelViewHolder -> holder.bind(
                data as LivePanelWrapper,
                viewModel,
                recycledViewPool,
                viewModel
            )
            is ExamsCategoryViewHolder -> holder.bind(viewModel, data as TestCategoryResponse, recycledViewPool, viewModel)
            is TestPassViewHolder -> {
                // The type check comes before the mutation, but the cast on the bind line below is
                // unconditional. Only TestPassStartsFrom items get this view type, so the cast
                // holds for them.
                if (data is TestPassStartsFrom) {
                    // These writes go into the tbPass object held by the adapter's current list,
                    // not a copy. They therefore persist across rebinds and are visible to
                    // anything else holding that item.
                    data.tbPass.itemType = "allTestSeriesPage"
                    data.tbPass.itemId = ""
                }
                // The first argument is passed as null, and the third as an empty string.
                holder.bind(null, data as TestPassStartsFrom, "", true, viewModel)
            }
            is app.courses.ui.TestPassViewHolder -> {
                // The same tagging as in the branch above, but here the fields sit on the TBPass
                // item itself rather than on a nested tbPass.
                if (data is TBPass) {
                    data.apply {
                        itemType = "allTestSeriesPage"
                        itemId = ""
                    }
                }

                // The cast to TBPass holds because getItemViewType gives only TBPass items the
                // test_pass_item view type.
                holder.bind(null, data as TBPass, "", viewModel)
            }
            is HowItWorksViewHolder -> holder.bind(data as HowItWorks)
            is TestPassCouponViewHolder -> holder.bind(subscriptionDetails = viewModel, data = data as TestPassCouponItem)
            is ViewAttemptedTestCardViewHolder -> holder.bind(data as ViewAttemptedTestCard)
            is TestSeriesFeatureViewHolder -> holder.bind(data as TestSeriesUniqueFeatures)
            is ReferralCardViewHolder -> holder.bind(data as ReferralCardResponse)
            is NpsDashboardViewHolder -> holder.bind(data as NPSDashboardUIState, viewModel)
            is LoopingBannerViewHolder -> holder.bind(true, data as AppBannerData, viewModel) { s, e ->
                viewModel.setBannerPosition(data as AppBannerData, s ?: 0, e ?: 0)
            }
            is QuickNavSectionViewHolder -> holder.bind(data as QuickNavigationSectionViewType, viewModel)
        }
    }
}

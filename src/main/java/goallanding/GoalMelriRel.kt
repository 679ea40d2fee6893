/*
 * Adapts a mixed list in three steps. getItemViewType maps each item class to a number from 1 to
 * 13, onCreateViewHolder maps that number to a holder, and onBindViewHolder picks the bind by the
 * holder's class and casts the item back. The three mappings must stay in step. A class with no
 * number gets 0 and an EmptyItemViewHolder, which no bind branch matches. Changes in the list are
 * diffed by SyriLinDiffCallback.
 */
package goallanding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.obredex.landing.SyriLinDiffCallback
import app.goals.ui.SimilarGoalsViewHolder
import app.testanalysis.holder.HeadingViewHolder
import app.passes.ui.FaqViewHolder
import app.ui.components.EmptyItemViewHolder
import app.zaltetia.ui.StudyPlannerViewHolder
import app.zaltetia.ui.SuperFacultyViewHolder
import app.zaltetia.ui.SyriLinPitchesViewHolder
import app.course.landing.SyriLinCoursesViewHolder
import com.dornerio.tbapp.android.carousel.LoopingBannerViewHolder
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.MasterClass.SyriLinMasterClassItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPitchesItem
import com.dornerio.tbapp.models.tb_super.goalpage.StudyPlannerComponentData
import syrilin.masterseries.SyriLinMasterClassViewHolder
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.passes.models.PassFAQs
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.AboutTheGoalItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinFacultyListItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPageFAQItem
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinPurchaseButtonItem
import com.dornerio.tbapp.models.tb_super.goalpage.MiniSimilarGoalsWrapper
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import pelvalin.PelvaLinViewModel
import requestcallback.RequestCallbackViewModel
import supercards.SyriLinHeadingViewHolder
import testseries.ui2.TestSeriesViewHolder

/**
 * The goal landing page's overview list: one row per item of the overview response, its holder
 * picked by the item's class. getItem is public so that SyriLinItemDecoration can space the rows
 * by their items.
 *
 * The banners, pitches, courses, about-the-goal, live series, study plan, test series, educators,
 * FAQ and buy-button rows have their holders; other items (study subjects, feedback forms) show
 * as empty rows.
 */
class GoalMelriRel(
    private val viewModel: ObreDexLandingSharedViewModel,
    private val sharedViewModel: RequestCallbackViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val isV3Goal: Boolean,
    private val pelvaLinViewModel: PelvaLinViewModel,
    private val goalTitle: String,
) : ListAdapter<Any, RecyclerView.ViewHolder>(SyriLinDiffCallback()) {

    /**
     * Reads the adapter's current list, so a position outside it throws, as it would in the list.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    /**
     * The first matching check wins, so an item that is an instance of two listed classes takes
     * the earlier number. Every unlisted class falls to 0.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SyriLinScreenHeading -> 1
        is HeadingItem -> 2
        is MiniSimilarGoalsWrapper -> 3
        is AboutTheGoalItem -> 4
        is TestSeriesList -> 5
        is SyriLinFacultyListItem -> 6
        is SyriLinPageFAQItem -> 7
        is SyriLinPurchaseButtonItem -> 8
        is AppBannerData -> 9
        is SyriLinPitchesItem -> 10
        is SyriLinCoursesItem -> 11
        is SyriLinMasterClassItem -> 12
        is StudyPlannerComponentData -> 13
        else -> 0
    }

    /**
     * Each number made here must be the one getItemViewType gives for the class that the matching
     * bind branch casts to. Otherwise binding fails with a cast error.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> SyriLinHeadingViewHolder.factory.create(inflater, parent)
            2 -> HeadingViewHolder.factory.create(inflater, parent)
            3 -> SimilarGoalsViewHolder.create(inflater, parent)
            4 -> AboutTheGoalViewHolder.create(inflater, parent)
            5 -> TestSeriesViewHolder.create(inflater, parent)
            6 -> SuperFacultyViewHolder.create(inflater, parent)
            7 -> FaqViewHolder.create(inflater, parent)
            8 -> OverviewPurchaseButtonViewHolder.create(inflater, parent)
            // The banner holder is the only one given the lifecycle when it is created. The
            // courses and master class holders get the owner only when bound.
            9 -> LoopingBannerViewHolder.create(inflater, parent, lifecycleOwner.lifecycle)
            10 -> SyriLinPitchesViewHolder.create(inflater, parent)
            11 -> SyriLinCoursesViewHolder.create(inflater, parent)
            12 -> SyriLinMasterClassViewHolder.create(inflater, parent)
            13 -> StudyPlannerViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    /**
     * The holder is chosen by class, not view type. A recycled holder only meets items whose class
     * produced its number, so each cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Some holders take fixed values: null first arguments for similar goals and FAQ, true for
        // faculty and courses, false and an empty click handler for banners, and a fixed page name
        // for the study planner. FAQ items are wrapped in PassFAQs first.
        when (holder) {
            is SyriLinHeadingViewHolder -> holder.bind(item as SyriLinScreenHeading)
            is HeadingViewHolder -> holder.bind(item as HeadingItem)
            is SimilarGoalsViewHolder -> holder.bind(null, item as MiniSimilarGoalsWrapper, viewModel)
            is AboutTheGoalViewHolder -> holder.bind(item as AboutTheGoalItem, viewModel)
            is TestSeriesViewHolder -> holder.bind(item as TestSeriesList, viewModel)
            is SuperFacultyViewHolder -> holder.bind(item as SyriLinFacultyListItem, viewModel, true)
            is FaqViewHolder -> holder.bind(null, PassFAQs((item as SyriLinPageFAQItem).faqItems))
            is OverviewPurchaseButtonViewHolder -> holder.bind(item as SyriLinPurchaseButtonItem, viewModel)
            is LoopingBannerViewHolder -> holder.bind(false, item as AppBannerData) { _, _ -> }
            is SyriLinPitchesViewHolder -> holder.bindPitches(item as SyriLinPitchesItem, viewModel)
            is SyriLinCoursesViewHolder -> holder.bind(item as SyriLinCoursesItem, viewModel, lifecycleOwner, true)
            is SyriLinMasterClassViewHolder -> holder.bind(item as SyriLinMasterClassItem, viewModel, lifecycleOwner)
            is StudyPlannerViewHolder -> holder.bindStudyPlanner(item as StudyPlannerComponentData, "ZalteTia Landing Page", viewModel)
        }
    }
}

/*
 * Feeds a RecyclerView with a mixed list of unrelated analysis item types, held as Any in a
 * ListAdapter whose diffing is done by TestAnalysis2DiffCallback. Each item passes through three
 * steps. getItemViewType maps its class to a view type, mostly a layout resource id taken from the
 * holder class. onCreateViewHolder maps that id back to a holder, and onBindViewHolder picks the
 * bind call by holder class and casts the item to match. The three mappings must change together:
 * a view type returned without a matching create branch reaches the trailing !! and throws.
 */
package testanalysis.adapter

import app.testanalysis.holder.DiscussionViewHolder
import app.testanalysis.holder.DownloadTestAnalysisViewHolder
import app.testanalysis.holder.EditorNotesViewHolder
import app.testanalysis.holder.HeadingViewHolder
import app.testanalysis.holder.QuickStatsViewHolder
import app.testanalysis.holder.RankPredictorViewHolder
import app.testanalysis.holder.RatingViewHolder
import test.analysis.TestAnalysis2ViewModel
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.compare.graph.CompareGraphViewHolder
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalWithSubData
import com.dornerio.tbapp.models.tests.analysis2.DownloadTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2DiscussionItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2EditorNotesItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RankPredictorItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RatingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2SingleAttemptQuickStatusItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.personality_skills.PersonalitySkillData
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.MelvaVoData
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.StrengthsAndWeaknessesItem
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.ui.R
import app.doubt.answer.DoubtAnalysisViewHolder
import doubt.moderation.DoubtItemViewHolder
import app.ui.components.EmptyItemViewHolder
import app.zaltetia.ui.GoalSelectionViewHolder
import personalityskills.PersonalitySkillViewHolder
import app.melvavo.MelvaVoViewHolder
import app.testanalysis.strengths.StrengthsAndWeaknessesViewHolder
import postpurchase.dashboard.SuperPurchasedDashboardViewModel

/**
 * The lifecycle owner, view model, lifecycle and fragment manager are passed through to holder
 * create and bind calls. testName and testId are read only by the two doubt holders.
 */
class TestAnalysis2Adapter(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: TestAnalysis2ViewModel,
    private val superPurchasedDashboardViewModel: SuperPurchasedDashboardViewModel,
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val testName: String,
    private val testId: String,
    private val context: Context
) : ListAdapter<Any, RecyclerView.ViewHolder>(TestAnalysis2DiffCallback()) {

    // View type for GoalWithSubData items
    private val GOAL_DETAILS = 4

    /**
     * Widened from protected to public so code holding the adapter can read the item at a
     * position; it still just returns the ListAdapter's current list entry.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Branches are tested top to bottom and the first matching class wins. An item of any class
     * not listed, for example an AllPopularClasses entry, gets the empty_item_layout type and so
     * an EmptyItemViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        return when {
            item is TestAnalysis2SingleAttemptQuickStatusItem -> QuickStatsViewHolder.layoutId
            item is MelvaVoData -> MelvaVoViewHolder.getLayoutId()
            item is PersonalitySkillData -> PersonalitySkillViewHolder.factory.getLayoutId()
            item is TestAnalysis2EditorNotesItem -> EditorNotesViewHolder.factory.getLayoutId()
            item is TestAnalysis2DiscussionItem -> DiscussionViewHolder.factory.getLayoutId()
            item is StrengthsAndWeaknessesItem -> StrengthsAndWeaknessesViewHolder.factory.getLayoutId()
            item is HeadingItem -> HeadingViewHolder.factory.getLayoutId()
            item is TestAnalysis2RankPredictorItem -> RankPredictorViewHolder.factory.getLayoutId()
            item is TestAnalysis2RatingItem -> RatingViewHolder.factory.getLayoutId()
            // GoalWithSubData is keyed by the plain constant 4 instead of a layout resource id, so
            // onCreateViewHolder resolves it only in its inner fallback when.
            item is GoalWithSubData -> GOAL_DETAILS
            item is CompareGraphItem -> CompareGraphViewHolder.layoutResId
            item is DoubtsOnAnalysisResultInformation -> DoubtAnalysisViewHolder.layoutId
            item is DoubtsResponseOnAnalysis -> DoubtItemViewHolder.getLayoutResId()
            item is DownloadTestAnalysisData -> DownloadTestAnalysisViewHolder.factory.getLayoutId()
            else -> R.layout.empty_item_layout
        }
    }

    /**
     * Each branch value comes from the same holder accessor used in getItemViewType, so a type
     * round-trips only while both methods read the same source. When no outer id matches, the
     * inner when handles the constant goal type and the empty layout. Any other view type yields
     * null, and the trailing !! then throws NullPointerException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            QuickStatsViewHolder.layoutId -> QuickStatsViewHolder.create(inflater, parent)
            MelvaVoViewHolder.getLayoutId() -> MelvaVoViewHolder.create(inflater, parent)
            PersonalitySkillViewHolder.factory.getLayoutId() -> PersonalitySkillViewHolder.factory.create(inflater, parent)
            EditorNotesViewHolder.factory.getLayoutId() -> EditorNotesViewHolder.factory.create(inflater, parent)
            DiscussionViewHolder.factory.getLayoutId() -> DiscussionViewHolder.factory.create(inflater, parent)
            StrengthsAndWeaknessesViewHolder.factory.getLayoutId() -> StrengthsAndWeaknessesViewHolder.factory.create(inflater, parent)
            HeadingViewHolder.factory.getLayoutId() -> HeadingViewHolder.factory.create(inflater, parent)
            RankPredictorViewHolder.factory.getLayoutId() -> RankPredictorViewHolder.factory.create(inflater, parent)
            RatingViewHolder.factory.getLayoutId() -> RatingViewHolder.factory.create(inflater, parent)
            CompareGraphViewHolder.layoutResId -> CompareGraphViewHolder.create(inflater, parent)
            // This is the only holder that receives testName at creation rather than at bind time.
            DoubtAnalysisViewHolder.layoutId -> DoubtAnalysisViewHolder.create(testName, inflater, parent)
            // This is the only holder given the adapter's fragmentManager.
            DoubtItemViewHolder.getLayoutResId() -> DoubtItemViewHolder.createHolder(
                inflater, parent, fragmentManager, false
            )
            DownloadTestAnalysisViewHolder.factory.getLayoutId() -> DownloadTestAnalysisViewHolder.factory.create(inflater, parent)
            else -> {
                when (viewType) {
                    GOAL_DETAILS -> GoalSelectionViewHolder.create(inflater, parent)
                    R.layout.empty_item_layout -> EmptyItemViewHolder.create(parent)
                    else -> null
                }
            }
        }!!
    }

    /**
     * Dispatch is on the holder's class, not the item's, so each cast assumes getItemViewType and
     * onCreateViewHolder paired this item with this holder; a mismatched pair throws
     * ClassCastException. Holders matching no branch, such as EmptyItemViewHolder, are left
     * unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is QuickStatsViewHolder -> (holder as QuickStatsViewHolder).bind(item as TestAnalysis2SingleAttemptQuickStatusItem, viewModel, lifecycle, lifecycleOwner)
            is MelvaVoViewHolder -> (holder as MelvaVoViewHolder).bind(item as MelvaVoData, lifecycleOwner, viewModel, lifecycle)
            is PersonalitySkillViewHolder -> (holder as PersonalitySkillViewHolder).bind(item as PersonalitySkillData)

            is EditorNotesViewHolder -> (holder as EditorNotesViewHolder).bind(item as TestAnalysis2EditorNotesItem)
            is DiscussionViewHolder -> (holder as DiscussionViewHolder).bind(item as TestAnalysis2DiscussionItem)
            is StrengthsAndWeaknessesViewHolder -> (holder as StrengthsAndWeaknessesViewHolder).bind(item as StrengthsAndWeaknessesItem, lifecycleOwner, viewModel)
            is HeadingViewHolder -> (holder as HeadingViewHolder).bind(item as HeadingItem)
            is RankPredictorViewHolder -> (holder as RankPredictorViewHolder).bind(item as TestAnalysis2RankPredictorItem)
            is RatingViewHolder -> (holder as RatingViewHolder).bind(item as TestAnalysis2RatingItem, viewModel)
            is CompareGraphViewHolder -> (holder as CompareGraphViewHolder).bind(item as CompareGraphItem, viewModel)
            is DoubtAnalysisViewHolder -> (holder as DoubtAnalysisViewHolder).bind(item as DoubtsOnAnalysisResultInformation)
            is DoubtItemViewHolder -> {
                // The is check smart-casts holder, so no explicit cast is needed. The raw
                // DoubtsResponseOnAnalysis is converted to a view-type model through one new
                // DoubtRepository, and a second new DoubtRepository is passed in, so every bind of
                // this row creates two repositories.
                holder.bindForAnalysis(
                    testId, testName, DoubtRepository().toViewType(item as DoubtsResponseOnAnalysis, "all_doubts_page"),
                    DoubtRepository()
                )
            }

            is DownloadTestAnalysisViewHolder -> (holder as DownloadTestAnalysisViewHolder).bind(item as DownloadTestAnalysisData, viewModel)
            is GoalSelectionViewHolder -> {
                (holder as GoalSelectionViewHolder).bind(getItem(position) as GoalWithSubData)
            }
            else -> {
            }
        }
    }
}

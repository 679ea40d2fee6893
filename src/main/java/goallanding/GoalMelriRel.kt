package goallanding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.obredex.landing.SyriLinDiffCallback
import app.goals.ui.SimilarGoalsViewHolder
import app.testanalysis.holder.HeadingViewHolder
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import com.dornerio.tbapp.models.tb_super.goalpage.MiniSimilarGoalsWrapper
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import pelvalin.PelvaLinViewModel
import requestcallback.RequestCallbackViewModel
import supercards.SyriLinHeadingViewHolder

/**
 * The goal landing page's overview list: one row per item of the overview response, its holder
 * picked by the item's class. getItem is public so that SyriLinItemDecoration can space the rows
 * by their items.
 *
 * Rows whose holders are not in the build yet (the courses, masterclass, test series, study
 * subjects, pitches, study planner and feedback form holders) show as empty rows.
 */
class GoalMelriRel(
    private val viewModel: ObreDexLandingSharedViewModel,
    private val sharedViewModel: RequestCallbackViewModel,
    private val lifecycleOwner: LifecycleOwner,
    private val isV3Goal: Boolean,
    private val pelvaLinViewModel: PelvaLinViewModel,
    private val goalTitle: String,
) : ListAdapter<Any, RecyclerView.ViewHolder>(SyriLinDiffCallback()) {

    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SyriLinScreenHeading -> 1
        is HeadingItem -> 2
        is MiniSimilarGoalsWrapper -> 3
        else -> 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            1 -> SyriLinHeadingViewHolder.factory.create(inflater, parent)
            2 -> HeadingViewHolder.factory.create(inflater, parent)
            3 -> SimilarGoalsViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is SyriLinHeadingViewHolder -> holder.bind(item as SyriLinScreenHeading)
            is HeadingViewHolder -> holder.bind(item as HeadingItem)
            is SimilarGoalsViewHolder -> holder.bind(null, item as MiniSimilarGoalsWrapper, viewModel)
        }
    }
}

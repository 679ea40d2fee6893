package onboarding.ui.targets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding2.ItemDiffCallback
import app.onboarding2.OnboardingSharedViewModel
import com.dornerio.tbapp.models.onboarding.Target
import onboarding.ui.viewholder.SuperGroupViewHolder

/** A plain list of exams, each a tickable exam row. */
class TargetAdapter(
    private val viewModel: OnboardingSharedViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /** Public so the list's item decoration can read the item at a position. */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        SuperGroupViewHolder.create(parent.context, LayoutInflater.from(parent.context), parent, null)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SuperGroupViewHolder).bind(getItem(position) as Target, viewModel, false, false)
    }
}

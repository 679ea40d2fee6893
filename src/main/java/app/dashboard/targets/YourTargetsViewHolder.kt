/*
 * Shows a horizontal list of target cards inside one dashboard row. Each holder owns one
 * TargetListAdapter and one spacing decoration, attached the first time any bind method runs. The
 * three bind methods accept different model types. The suggested variant shows the targets
 * container, the student variant hides it, and bindItem unwraps one of three wrapper types without
 * touching visibility.
 */
package app.dashboard.targets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.DashboardItemYourTargetsBinding
import app.examscreen.OnItemActionListener
import app.ui.util.ContextCallback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.dashboard.userTargets.SuggestedTargets
import com.dornerio.tbapp.models.onboarding.Data
import com.dornerio.tbapp.models.students.StudentTargetsResponse
import com.dornerio.tbapp.models.suggestedTargets.TargetsData
import targetlist.TargetItemDecoration
import targetlist.TargetListAdapter

class YourTargetsViewHolder(
    private val context: Context,
    private val binding: DashboardItemYourTargetsBinding,
    private val examScreenListener: OnItemActionListener,
    private val expandable: Boolean,
    private val clickListener: ContextCallback?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Built from the constructor flags and kept for the holder's life, so expandable and the
     * listeners cannot change after creation.
     */
    private var targetsAdapter =
        TargetListAdapter(context, expandable, examScreenListener, clickListener)
    private var spacingDecoration = TargetItemDecoration()

    /**
     * A null adapter marks first use, so the layout manager, decoration and adapter are set only
     * once. Adding the decoration again on each rebind would stack extra spacing.
     */
    private fun ensureAdapterAttached() {
        if (binding.targetsList.adapter == null) {
            binding.targetsList.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            binding.targetsList.addItemDecoration(spacingDecoration)
            binding.targetsList.adapter = targetsAdapter
        }
    }

    fun bindSuggestedTargets(suggestedTargets: SuggestedTargets) {
        binding.targetsContainer.visibility = View.VISIBLE
        ensureAdapterAttached()
        // When targets is null nothing is submitted, and the adapter keeps whatever it already
        // held.
        suggestedTargets.targets?.let { targetsAdapter.submitList(it) }
    }

    fun bindStudentTargets(studentTargetsResponse: StudentTargetsResponse) {
        binding.targetsContainer.visibility = View.GONE
        ensureAdapterAttached()
        targetsAdapter.submitList(studentTargetsResponse.items)
    }

    fun bindItem(item: Any) {
        ensureAdapterAttached()
        // Any other type submits an empty list.
        val targets = when (item) {
            is TargetsData -> item.targets as List<Any>
            is Data -> item.targets as List<Any>
            is com.dornerio.tbapp.android.home.dashboard.SuggestedTargets -> item.suggestedItemLists as List<Any>
            else -> emptyList()
        }
        targetsAdapter.submitList(targets)
        targetsAdapter.notifyDataSetChanged()
    }

    fun refresh() {
        targetsAdapter.notifyDataSetChanged()
    }

    companion object Factory {
        @LayoutRes
        val layoutRes = R.layout.dashboard_item_your_targets

        /**
         * expandable defaults to false and clickListener to null, so most callers pass only the
         * listener.
         */
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            examScreenListener: OnItemActionListener,
            expandable: Boolean = false,
            clickListener: ContextCallback? = null
        ): YourTargetsViewHolder {
            val binding = DataBindingUtil.inflate<DashboardItemYourTargetsBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return YourTargetsViewHolder(
                context,
                binding,
                examScreenListener,
                expandable,
                clickListener
            )
        }
    }
}

/*
 * Inflates and binds a dashboard header row for live classes from a TitleHeaderItem. create
 * inflates the data-binding layout and wraps it in a holder. bind fills the title, subtitle,
 * action text and description, and picks strings and the icon by item.isSkill. The companion
 * exposes the same layout id as both layoutRes and viewType, so an adapter can use one value to
 * pick the view type and to inflate.
 */
package app.masterclass.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import masterclassdata.TitleHeaderItem
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.masterclass.databinding.ItemLiveViewAllForDashboardBinding
import com.dornerio.tbapp.resource_module.R as ResourceR

class LiveViewAllViewHolder(
        private var context: Context,
        private val binding: ItemLiveViewAllForDashboardBinding,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Creates instances of this ViewHolder
     */
    companion object {
        private val LAYOUT_RES = R.layout.item_live_view_all_for_dashboard

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): LiveViewAllViewHolder {
            // Passing false for attachToParent leaves attaching to RecyclerView, which adds the
            // item view itself; attaching here as well would add it twice.
            val binding: ItemLiveViewAllForDashboardBinding =
                DataBindingUtil.inflate(
                    inflater,
                    layoutRes,
                    parent,
                    false
                )

            return LiveViewAllViewHolder(
                    context = context,
                    binding = binding
            )
        }

        val layoutRes get() = LAYOUT_RES

        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = layoutRes
    }

    fun bind(item: TitleHeaderItem) {
        // Visibility is reset on every bind because holders are recycled; the icon stays hidden
        // even though a drawable is set on it below.
        binding.ivIcon.visibility = View.GONE
        binding.tvTitle.visibility = View.VISIBLE
        binding.tvSubtitle.visibility = View.VISIBLE

        binding.tvTitle.text = context.getString(item.titleRes)
        binding.tvAction.text = context.getString(item.actionRes)
        // The listener is replaced on each bind, so a recycled row calls only the current item's
        // onClick, passing the clicked view.
        binding.tvAction.setOnClickListener { item.onClick(it) }
        if (item.isSkill) {
            binding.tvSubtitle.text = context.getString(ResourceR.string.live_class_skill_title)
        } else {
            binding.tvSubtitle.text = context.getString(item.labelRes)
        }
        val icon = if (item.isSkill) DimensionUtils.getIconRes(1) else DimensionUtils.getIconRes(0)
        binding.ivIcon.setImageDrawable(
            ContextCompat.getDrawable(
                binding.root.context,
                icon
            )
        )
        // Skill sections use a fixed description. Others read simpleTitleText from the
        // RemoteConfigHelper singleton at bind time.
        val description = if (item.isSkill) {
            binding.root.context.getString(ResourceR.string.live_class_component_description)
        } else {
            RemoteConfigHelper.getInstance().simpleTitleText
        }
        binding.tvDescription.text = description
    }
}

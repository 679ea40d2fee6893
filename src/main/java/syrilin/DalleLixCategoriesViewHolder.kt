/*
 * Shows one category row with a header and a nested vertical list of its goals, which the user
 * expands and collapses by tapping the header. Each bind with a non-null category builds a new
 * LastAwareGoalAdapter, resets the row to collapsed, sets the plus icon, fills the title and
 * nested list, and sets the header's click listener. The expanded state lives in the nested list's
 * tag as a Boolean, kept in step with its visibility, so it is reset on every bind rather than
 * kept across recycling.
 */
package syrilin

import android.animation.AnimatorInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DalleLixCategoriesBinding
import app.jalvoza.LastAwareGoalAdapter
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import com.dornerio.tbapp.tb_super.R
import tellaNia.TellaNiaViewModel

class DalleLixCategoriesViewHolder(
    private val binding: DalleLixCategoriesBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val LAYOUT_RES = R.layout.item_pre_landing_categories_with_inner_goals
        fun create(inflater: LayoutInflater, parent: ViewGroup): DalleLixCategoriesViewHolder {
            return DalleLixCategoriesViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), parent, false))
        }

        fun getLayoutId(): Int {
            return LAYOUT_RES
        }
    }

    private var recyclerView: RecyclerView? = null
    private var adapter: LastAwareGoalAdapter? = null

    private fun setupAdapter(model: TellaNiaViewModel) {
        val layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        adapter = LastAwareGoalAdapter(model)
        binding.subRv.apply {
            this.layoutManager = layoutManager
            this.adapter = this@DalleLixCategoriesViewHolder.adapter
        }
    }

    private fun collapse() {

        binding.apply {
            subRv.visibility = View.GONE
            subRv.tag = false
        }

    }

    /**
     * A missing or non-Boolean tag counts as collapsed.
     */
    private fun isExpanded() = binding.subRv.tag as? Boolean ?: false

    private fun updateToggleIcon() {
        // The icon follows visibility rather than the tag; right after collapse both say closed,
        // so the plus icon is chosen.
        val iconRes = if (binding.subRv.visibility == View.VISIBLE)
            R.drawable.ic_minus_svg_grey_70
        else
            R.drawable.ic_plus_svg_grey_70

        binding.imgToggleIcon.setImageResource(iconRes)
    }

    private fun bindTitle(category: GoalsByCategory) {
        // Falls back to "Goal" only when there is no first goal or it has no properties
        val title = category.goalCategory?.title ?: category.goals?.getOrNull(0)?.goalProperties
            .let { if (it != null) it.title else "Goal" }

        binding.txtGoalTitle.text = title

        adapter?.submitList(category.goals)
    }

    private fun setupClickListener() {
        binding.llCategoryHeader.setOnClickListener {

            // Traced toggle: tag false gives VISIBLE, the minus icon and tag true; the next tap
            // gives GONE, the plus icon and tag false.
            binding.subRv.visibility = if (isExpanded()) View.GONE else View.VISIBLE
            binding.imgToggleIcon.setImageResource(
                if (binding.subRv.visibility == View.VISIBLE)
                    R.drawable.ic_minus_svg_grey_70
                else
                    R.drawable.ic_plus_svg_grey_70
            )
            val anim = AnimatorInflater.loadStateListAnimator(itemView.context, R.animator.bg_elevation_12dp)
            binding.llCategoryHeader.stateListAnimator = anim

            // The tag is written after the visibility so that the next tap's isExpanded sees the
            // state just shown.
            binding.subRv.tag = binding.subRv.visibility == View.VISIBLE
        }

    }

    fun bind(category: GoalsByCategory?, model: TellaNiaViewModel) {
        if (category != null) {
            if (recyclerView == null) {
                setupAdapter(model)
            }
            // Collapsing before updateToggleIcon makes the icon match a closed list, since the
            // icon is picked from visibility.
            collapse()
            updateToggleIcon()
            bindTitle(category)
            setupClickListener()
        }
    }

}

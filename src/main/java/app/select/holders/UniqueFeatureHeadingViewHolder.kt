/*
 * Fills a heading row from a single flag. When isFromCalveDex is true, it shows the skill academy
 * heading with DimensionUtils.getIconRes(4). Otherwise it shows the select features heading and
 * description with getIconRes(2). The item argument is never read, and create inflates the layout
 * unattached.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.UniqueFeatureHeadingBinding
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.select.R

class UniqueFeatureHeadingViewHolder(private val binding: UniqueFeatureHeadingBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Text and icon depend only on isFromCalveDex, which defaults to false.
     */
    fun bind(item: Any, isFromCalveDex: Boolean = false) {
        // iconRes is a val assigned in each branch, so the compiler guarantees both paths set it
        // before it is used.
        val iconRes: Int
        if (isFromCalveDex) {
            binding.headingTv.text = binding.root.context.getString(R.string.skill_academy_heading)
            iconRes = DimensionUtils.getIconRes(4)
         } else {
            binding.headingTv.text = binding.root.context.getString(R.string.select_features_heading_title)
            // The description view is not present in every layout variant
            binding.descriptionTv?.text = binding.root.context.getString(R.string.select_features_heading_description)
            iconRes = DimensionUtils.getIconRes(2)
        }

        // The drawable is loaded through ContextCompat with the row's context, so it resolves
        // against that context's theme.
        binding.iconIv.setImageDrawable(ContextCompat.getDrawable(binding.root.context,iconRes))
    }

    companion object {
        /** The course dashboard's names for the same row. */
        val factory get() = this
        val viewType get() = layoutRes

        val layoutRes: Int = R.layout.tb_select_unique_feature_heading

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): UniqueFeatureHeadingViewHolder {
            val binding =
                DataBindingUtil.inflate<UniqueFeatureHeadingBinding>(inflater, layoutRes, viewGroup, false)
            return UniqueFeatureHeadingViewHolder(binding)
        }
    }
}

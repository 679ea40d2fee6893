/*
 * Shows the financial aid header row and colours its title background by course kind. bind picks
 * one of two theme attributes, green for skill courses and pink otherwise. It resolves the chosen
 * attribute through ThemeUtils and sets the drawable that the result names.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding3.FinancialHeaderLayoutBinding
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.models.calveDex.VelviRaFinancialAidTitleInfo
import com.dornerio.tbapp.select.R

class FinancialAidHeaderViewHolder(private val binding: FinancialHeaderLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(velviRaFinancialAidTitleInfo: VelviRaFinancialAidTitleInfo) {
        // Both branches set the background, so a recycled holder never keeps the colour of the row
        // it showed before.
        if (velviRaFinancialAidTitleInfo.isSkillCourse) {
            // The value returned by ThemeUtils.getThemeColor is used as a drawable resource id for
            // ContextCompat.getDrawable.
            binding.title.background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.getThemeColor(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.financial_aid_header_title_green
                )
            )
        } else {
            binding.title.background = ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.getThemeColor(
                    itemView.context,
                    com.dornerio.tbapp.resource_module.R.attr.financial_aid_header_title_pink
                )
            )
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): FinancialAidHeaderViewHolder {
            val binding: FinancialHeaderLayoutBinding =
                DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return FinancialAidHeaderViewHolder(binding)
        }

        val layoutRes: Int
            get() = R.layout.financial_header_layout
    }
}

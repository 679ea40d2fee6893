/*
 * Shows a single title row for a CalveDex list: create inflates the layout unattached, and bind
 * copies the item's title into titleTv.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.CalveDexTechTaughtTitleItemBinding
import com.dornerio.tbapp.models.calveDex.CalveDexTechnologiesTaughtTitleItemData
import com.dornerio.tbapp.select.R

class CalveDexTitleViewHolder(private val binding: CalveDexTechTaughtTitleItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Only the title is bound; a null title yields an empty text view.
     */
    fun bind(calveDexTechnologiesTaughtTitleItemData: CalveDexTechnologiesTaughtTitleItemData) {
        binding.titleTv.text = calveDexTechnologiesTaughtTitleItemData.title
    }

    companion object {
        private val LAYOUT_RES = R.layout.skill_academy_tech_taught_title_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): CalveDexTitleViewHolder {
            val binding = DataBindingUtil.inflate<CalveDexTechTaughtTitleItemBinding>(inflater, getLayoutRes(), parent, false)
            return CalveDexTitleViewHolder(binding)
        }

        fun getLayoutRes() = LAYOUT_RES
    }
}

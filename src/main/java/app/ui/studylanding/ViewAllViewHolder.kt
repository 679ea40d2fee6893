/*
 * Binds a section title row that also has a view-more control. The companion inflates the layout
 * through data binding, and bind sets the title and wires the control to report the section's
 * position to the listener.
 */
package app.ui.studylanding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.base_study_module.ui.components.title.StudyLandingScreenTitleListener
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import studybindings.ItemLandingScreenTitleViewAllBinding

class ViewAllViewHolder(private val binding: ItemLandingScreenTitleViewAllBinding) :
    RecyclerView.ViewHolder(binding.getRoot()) {

    fun bind(data: LandingScreenTitleWithPosition, viewModelListener: StudyLandingScreenTitleListener) {
        binding.title.text = data.title

        // Each bind replaces the previous click listener, so a recycled holder reports the
        // position of the item it was last bound to.
        binding.viewMore.setOnClickListener {
            viewModelListener.onViewMoreClicked(data.position)
        }
    }


    companion object Factory {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ViewAllViewHolder {
            val binding: ItemLandingScreenTitleViewAllBinding =
                DataBindingUtil.inflate(
                    inflater, layoutRes,
                    viewGroup, false
                )
            return ViewAllViewHolder(binding)
        }


        @LayoutRes
        val layoutRes = R.layout.item_landing_screen_title_view_all
    }
}

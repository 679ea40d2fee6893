/*
 * Binds one title row of a list: it shows the title and, when "view all" is tapped, writes the
 * row's position into the view model's positionLive so observers of that LiveData can react.
 * create inflates the row through data binding, and layoutId doubles as the view type that
 * SavedItemsAdapter maps back to this holder.
 */
package saved.items.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.userlibrary.ReferralListViewModel
import com.dornerio.tbapp.base_study_module.R
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import studybindings.ItemLandingScreenTitleViewAllBinding

class LandingTitleViewHolder(private val binding: ItemLandingScreenTitleViewAllBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Each bind replaces the click listener, so a recycled holder reports the position of the data
     * it shows now.
     */
    fun bind(data: LandingScreenTitleWithPosition, viewModel: ReferralListViewModel) {
        binding.title.text = data.title
        binding.viewAll.setOnClickListener { v ->
            selectPosition(viewModel, data, v)
        }
    }

    companion object {
        private val LAYOUT_RES = R.layout.item_landing_screen_title_view_all

        @get:LayoutRes
        val layoutId: Int
            get() = LAYOUT_RES

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): LandingTitleViewHolder {
            val binding: ItemLandingScreenTitleViewAllBinding = DataBindingUtil.inflate(
                inflater,
                layoutId,
                parent,
                false
            )
            return LandingTitleViewHolder(binding)
        }

        /**
         * The clicked view is not used; only the row's stored position is published.
         */
        private fun selectPosition(
            onClickListener: ReferralListViewModel,
            data: LandingScreenTitleWithPosition,
            v: View
        ) {
            onClickListener.positionLive().value = data.position
        }
    }
}

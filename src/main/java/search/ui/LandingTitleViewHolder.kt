/*
 * Shows one title row in a RecyclerView through data binding; the adapter uses getLayoutId as the
 * row's view type and to decide when to call create, then calls bind with the title item.
 */
package search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.search.binding.LandingScreenTitleViewAllBinding
import com.dornerio.tbapp.models.galveVan.components.LandingScreenTitleWithPosition
import com.dornerio.tbapp.search.R

class LandingTitleViewHolder(private val binding: LandingScreenTitleViewAllBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: LandingScreenTitleWithPosition) {
        binding.name.text = data.title
    }

    companion object {

        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.super_item_landing_screen_title_view_all
        }

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): LandingTitleViewHolder {
            // attachToRoot is false because RecyclerView attaches the row itself; the parent is
            // passed only so the layout params resolve against it.
            val binding: LandingScreenTitleViewAllBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)

            return LandingTitleViewHolder(binding)
        }
    }
}

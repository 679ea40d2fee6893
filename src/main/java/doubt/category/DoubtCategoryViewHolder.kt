package doubt.category

import android.os.Build
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.doubt.addDoubtCategory.model.DoubtCategory
import com.dornerio.tbapp.resource_module.R
import databinding.ItemDoubtCategoryBinding

/**
 * Draws one DoubtCategory row. It shows the name and switches between an active look (indicator
 * shown, blue border, link text style) and an inactive look (indicator gone, grey border,
 * secondary text style). Both states set all three properties, so a recycled row never keeps the
 * previous item's look. The tap listener is set again on each bind and reads the position only
 * when tapped.
 */
class DoubtCategoryViewHolder(private val binding: ItemDoubtCategoryBinding)
    : RecyclerView.ViewHolder(binding.root) {
    private fun showActiveState() {
        binding.indicator.visibility = View.VISIBLE
        binding.container.setBackgroundResource(R.drawable.bg_rounded_border_blue)
        // The one-argument setTextAppearance exists only from API 23 (M). Older devices need the
        // overload that takes a Context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.categoryName.setTextAppearance(binding.categoryName.context, R.style.Body1DarkLinkCenter);
        } else {
            binding.categoryName.setTextAppearance(R.style.Body1DarkLinkCenter);
        }
    }

    private fun showInactiveState() {
        binding.indicator.visibility = View.GONE
        binding.container.setBackgroundResource(R.drawable.bg_rounded_border_grey)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            binding.categoryName.setTextAppearance(binding.categoryName.context, R.style.Body1SecondaryCenter)
        } else {
            binding.categoryName.setTextAppearance(R.style.Body1SecondaryCenter)
        }
    }

    fun bindData(doubtCategory: DoubtCategory, listener: DoubtCategoryAdapter.OnCategoryClickListener) {
        binding.categoryName.text = doubtCategory.categoryName
        // Choosing a state on every bind is required because RecyclerView reuses views between
        // items.
        if(doubtCategory.isActive) {
            showActiveState()
        } else {
            showInactiveState()
        }
        binding.root.setOnClickListener {
            // adapterPosition is read at tap time, so it reflects moves since binding. It can be
            // RecyclerView.NO_POSITION (-1) if the item was removed.
            listener.onCategoryClick(adapterPosition)
        }
    }
}

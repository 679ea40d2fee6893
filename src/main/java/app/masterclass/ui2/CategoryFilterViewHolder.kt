/*
 * Renders one category chip in a horizontal filter row and highlights it when its position matches
 * the selected index passed in by the adapter. The companion inflates the layout through data
 * binding and wraps it in a holder. bind sets the name, wires the click to the caller's callback
 * and to a global EventBus post, then applies one of two styles. The holder keeps no selection
 * state, so the adapter must rebind items when the selection changes for the highlight to move.
 */
package app.masterclass.ui2

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.databinding.CategoryFilterDashboardBinding
import app.ui.util.ThemeUtils
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.velviRa.SelectExploreEvent
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import de.greenrobot.event.EventBus

class CategoryFilterViewHolder(private var context: Context, private val binding: CategoryFilterDashboardBinding) :
    RecyclerView.ViewHolder(binding.root) {


    /**
     * The highlight comes from comparing position with selectedIndex, so selectedIndex 2 styles
     * only the holder bound at position 2 as selected.
     */
    fun bind(item: MCSuperGroup, position: Int, selectedIndex: Int, listener: (Int, MCSuperGroup) -> Unit) {
        binding.categoryText.run {
            text = item.name
            // The click lambda captures the position and item from this bind, and the callback
            // runs before the event is posted.
            setOnClickListener {
                listener(position, item)
                EventBus.getDefault().post(SelectExploreEvent("MasterclassCategory", item.name))
            }
        }

        // Both colors are resolved from theme attributes on every bind, so they follow the theme
        // of the root view's context.
        val selectedColor = ThemeUtils.resolveColor(
            binding.root.context,
            com.dornerio.tbapp.resource_module.R.attr.color_secondary
        )
        val headingColor = ThemeUtils.resolveColor(
            binding.root.context,
            com.dornerio.tbapp.resource_module.R.attr.heading
        )
        // Selected gives white text, no stroke and a secondary-color fill. Unselected gives
        // heading-color text, a stroke width of 2 and a transparent fill.
        if (selectedIndex == position) {
            applyStyle(Color.WHITE, 0, selectedColor)
        } else {
            applyStyle(headingColor, 2, Color.TRANSPARENT)
        }
    }

    /**
     * Every call sets all three properties, so a recycled holder never keeps the previous item's
     * look.
     */
    private fun applyStyle(textColor: Int, strokeWidth: Int, backgroundColor: Int) {
        binding.categoryText.setTextColor(textColor)
        binding.categoryTextLayout.strokeWidth = strokeWidth
        binding.categoryText.setBackgroundColor(backgroundColor)
    }

    companion object factory {
        /**
         * JvmName renames the getter so Java sees layoutIdValue() and not getLayoutId(), which
         * would clash with the function of that name.
         */
        @get:JvmName("layoutIdValue")
        val layoutId: Int get() = getLayoutId()


        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.item_category_filter_dashboard
        }

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): CategoryFilterViewHolder {
            val binding =
                DataBindingUtil.inflate<CategoryFilterDashboardBinding>(inflater, getLayoutId(), parent, false)
            return CategoryFilterViewHolder(context, binding)
        }
    }
}

/*
 * Feeds a mixed list of Category entries and a more-categories entry into a RecyclerView, diffed
 * by CategoryDiffCallback. Each entry's view type is a layout ID chosen from its kind and checked
 * state. onCreateViewHolder turns that ID into the matching holder, and onBindViewHolder binds by
 * holder class. Every holder gets the click listener passed in at construction, so taps go back to
 * whoever owns the adapter.
 */
package app.livetest.ongoing

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.Category
import com.dornerio.tbapp.base_test_series_module.R
import viewholders.LivePanelCategoryViewHolder
import viewholders.MoreCategoriesViewHolder
import viewholders.UnselectedCategoryViewHolder

class LivePanelCategoryAdapter (
    context: Context,
    private val livePanelClickListeners: LivePanelClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(CategoryDiffCallback()) {

    override fun getItemViewType(position: Int): Int {

        // Layout IDs double as view types, which CategorySpacingDecoration also matches on; a null
        // item or a position of -1 maps to 0.
        return if (position > -1) {
            when (val item = getItem(position)) {
                is Category -> {
                    if (item.isChecked) {
                        R.layout.selected_exam_category_item
                    } else {
                        R.layout.unselected_exam_category_item
                    }
                }
                null -> {
                    0
                }
                else -> {
                    R.layout.more_categories_item
                }
            }
        } else {
            0
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (position > -1) {
            val item = getItem(position)
            // The Category casts hold because these holder classes are only created for Category
            // view types.
            if (holder is LivePanelCategoryViewHolder) {
                holder.bind(item as Category, livePanelClickListeners)
            } else if (holder is UnselectedCategoryViewHolder) {
                holder.bind(item as Category, livePanelClickListeners)
            } else if (holder is MoreCategoriesViewHolder) {
                // The more-categories holder gets only the listener, not the item.
                holder.bind(livePanelClickListeners)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Default for view types no branch matches, such as 0.
        var viewHolder: RecyclerView.ViewHolder =
            LivePanelCategoryViewHolder.LivePanelCategoryViewHolderFactory.create(
                inflater,
                parent
            )


        when (viewType) {
            R.layout.selected_exam_category_item -> {
                viewHolder =
                    LivePanelCategoryViewHolder.LivePanelCategoryViewHolderFactory.create(
                        inflater,
                        parent
                    )
            }

            R.layout.unselected_exam_category_item -> {
                viewHolder =
                    UnselectedCategoryViewHolder.create(inflater, parent)
            }

            R.layout.more_categories_item -> {
                viewHolder = MoreCategoriesViewHolder.create(inflater, parent)

            }

        }

        return viewHolder
    }
}

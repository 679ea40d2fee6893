/*
 * Feeds a RecyclerView with a mixed list of instruction titles, info entries and optional
 * sections, and applies list updates through InstructionDiffCallback. Each item's class picks a
 * view type, and the view type picks which holder to create. Binding then casts the item back to
 * the class its holder expects. agreeEnabled is fixed at construction and handed to every
 * optional-section row.
 */
package app.test.instructions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.instructions.OptionalSection
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.models.tests.instructions.TestInstructionTitle

class InstructionsAdapter(private var agreeEnabled: Boolean) :
    ListAdapter<Any, RecyclerView.ViewHolder>(InstructionDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        // Layout resource IDs double as view type numbers, so onCreateViewHolder can map them
        // straight back to a factory. Any other item class gets 0, which no factory matches.
        val viewTypes: Int = when (getItem(position)) {
            is TestInstructionTitle -> InstructionTitleViewHolder.Factory.layoutRes
            is TestInstructionInfo -> InfoViewHolder.Factory.getLayoutId()
            is OptionalSection -> OptionalSectionViewHolder.Factory.getLayoutId()
            else -> 0
        }
        return viewTypes
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is InstructionTitleViewHolder -> {
                holder.bind(item as TestInstructionTitle)
            }
            is InfoViewHolder -> {
                holder.bind(item as TestInstructionInfo)
            }
            is OptionalSectionViewHolder -> {
                holder.bind(item as OptionalSection, agreeEnabled)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types come only from getItemViewType. A value that matches no layout, including 0,
        // throws instead of creating a holder.
        return when (viewType) {
            InstructionTitleViewHolder.Factory.layoutRes -> InstructionTitleViewHolder.Factory.create(
                inflater,
                parent
            )
            InfoViewHolder.Factory.getLayoutId() -> InfoViewHolder.Factory.create(
                inflater,
                parent
            )
            OptionalSectionViewHolder.Factory.getLayoutId() -> OptionalSectionViewHolder.Factory.create(inflater, parent)
            else -> throw NullPointerException()
        }
    }
}

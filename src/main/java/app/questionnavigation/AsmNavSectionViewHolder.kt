/*
 * Binds one section row of the navigator from either of two item types, choosing the branch by
 * runtime type. Both branches set the title and progress bar, and only the expanded type reveals
 * the details block with its three labelled counts. create inflates the row through data binding
 * and wraps it, and bind is then called for each item the row shows. Because rows are reused, each
 * branch sets the details block's visibility itself.
 */
package app.questionnavigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemNavFragSectionDetailsBinding
import com.dornerio.tbapp.models.tests.asm.customClasses.CollapsedNavItemData
import com.dornerio.tbapp.models.tests.asm.customClasses.ExpandedNavItemData
import com.dornerio.tbapp.test.R

/**
 * A section's row in the ASM question navigator: its title and progress; the current section
 * (ExpandedNavItemData) also shows its answered, marked and unanswered counts.
 */
class AsmNavSectionViewHolder(private val binding: ItemNavFragSectionDetailsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * An item of any other type matches no branch, so the row keeps whatever the previous item
     * left in its views.
     */
    fun bind(item: Any) {
        val context = itemView.context
        when (item) {
            is ExpandedNavItemData -> {
                binding.sectionTitle.text = item.title
                binding.progressBar.progress = item.progress
                binding.detailsLayout.visibility = View.VISIBLE
                // Each count line is the localized label, a colon and a space, then the number: a
                // label L with attempted 4 gives "L: 4".
                binding.attemptedText.text = context.getString(com.dornerio.tbapp.resource_module.R.string.answered) + ": " + item.attempted
                binding.markedText.text = context.getString(com.dornerio.tbapp.resource_module.R.string.marked) + ": " + item.marked
                binding.unattemptedText.text = context.getString(com.dornerio.tbapp.resource_module.R.string.unattempted) + ": " + item.unattempted
            }
            is CollapsedNavItemData -> {
                binding.sectionTitle.text = item.title
                binding.progressBar.progress = item.progress
                // Hiding the block matters on reuse, because a row that last showed an expanded
                // section would otherwise keep its stale counts visible.
                binding.detailsLayout.visibility = View.GONE
            }
        }
    }

    companion object {
        fun getLayoutRes(): Int = R.layout.item_nav_frag_section_details

        /**
         * The layout is inflated with attachToParent false, so the RecyclerView adds the row to
         * the parent when it needs to.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): AsmNavSectionViewHolder =
            AsmNavSectionViewHolder(DataBindingUtil.inflate(inflater, getLayoutRes(), parent, false))
    }
}

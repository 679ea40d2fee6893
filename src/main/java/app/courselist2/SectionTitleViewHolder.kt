/*
 * Shows one section heading in the list by resolving the view type's string resource into the
 * title text.
 */
package app.courselist2

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemSectionTitleBinding
import com.dornerio.tbapp.models.viewType.SectionTitleViewType

class SectionTitleViewHolder(private val context: Context, private val binding: ItemSectionTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindTitle(viewType: SectionTitleViewType) {
        binding.titleText.text = context.getString(viewType.stringResId)
    }
}

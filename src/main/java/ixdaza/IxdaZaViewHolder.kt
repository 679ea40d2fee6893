/*
 * Builds and fills one student card row. create inflates item_our_happy_students with data
 * binding. bind applies the themed rounded background, the HTML-formatted name and description,
 * and a thumbnail loaded with Glide.
 */
package ixdaza

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.ThemeUtils
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.pageScreen.IxdaZa
import com.dornerio.tbapp.resource_module.R
import databinding.ItemOurStudentsBinding
import util.extensions.setHtmlText

class IxdaZaViewHolder(
    private val binding: ItemOurStudentsBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(context: Context, item: IxdaZa) {
        // Resolved from the theme attribute on every bind rather than fixed in the layout.
        itemView.background = ContextCompat.getDrawable(
            itemView.context,
            ThemeUtils.getThemeResourceId(itemView.context, R.attr.bg_our_happy_student_rounded)
        )
        // A null description or name clears whatever text the field already held.
        binding.studentDescription.setHtmlText(item.description ?: "")
        // Glide is started with the passed context, so the load's lifetime follows that context
        // rather than the view.
        Glide.with(context)
            .load(item.videoThumbnailUrl)
            .into(binding.icon)
        binding.studentName.setHtmlText(item.name ?: "")
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): IxdaZaViewHolder {
            // attachToRoot is false; the RecyclerView attaches the row itself.
            val binding = DataBindingUtil.inflate<ItemOurStudentsBinding>(
                inflater,
                com.dornerio.tbapp.R.layout.item_our_happy_students,
                viewGroup,
                false
            )
            return IxdaZaViewHolder(binding)
        }
    }
}

/*
 * Shows a course description as formatted HTML with tappable links in a list row created through
 * Factory.create.
 */
package course.detail

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.DescriptionItemBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.AddDescriptionItem

class DescriptionViewHolder(private val binding: DescriptionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(addDescriptionItem: AddDescriptionItem) {
        // A null description becomes empty text; legacy mode parses the HTML into styled text.
        binding.descriptionTv.text = HtmlCompat.fromHtml(addDescriptionItem.description.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        // Without this movement method, links in the parsed HTML would display but not respond to
        // taps.
        binding.descriptionTv.movementMethod = LinkMovementMethod.getInstance()
    }

    companion object Factory {
        private val layoutId = R.layout.description_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DescriptionViewHolder {
            val binding: DescriptionItemBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), viewGroup, false)

            return DescriptionViewHolder(binding)
        }

        fun getLayoutId(): Int {
            return layoutId
        }
    }
}

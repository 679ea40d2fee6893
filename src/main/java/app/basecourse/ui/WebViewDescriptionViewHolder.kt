/*
 * Shows a WebViewItem's rich text in a WebView: DimensionUtils.toHtml turns it into HTML, which
 * loadDataWithBaseURL loads as UTF-8 text/html with no history URL.
 */
package app.basecourse.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.WebDescriptionBinding
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.models.course.overview.WebViewItem

class WebViewDescriptionViewHolder(
    private val binding: WebDescriptionBinding
) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(description: WebViewItem) {
        binding.webView.loadDataWithBaseURL(
            "",
            DimensionUtils.toHtml(itemView.context, description.richText),
            "text/html",
            "utf-8",
            null
        )
    }
}

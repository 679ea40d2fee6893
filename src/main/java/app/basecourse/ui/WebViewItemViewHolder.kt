/*
 * Shows a WebViewItem's rich text through a data-bound WebView. The WebView is set up once per
 * holder in init, and bind supplies a new WebViewItemViewModel whose richText the layout reads.
 */
package app.basecourse.ui

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemRichTextBinding
import com.dornerio.tbapp.models.course.overview.WebViewItem

class WebViewItemViewHolder constructor(
    private val binding: ItemRichTextBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        setupWebView()
    }

    private fun setupWebView() {
        // JavaScript and the transparent background are set once at construction, so every later
        // bind of this recycled holder keeps them.
        binding.richTextWebView.settings.javaScriptEnabled = true
        binding.richTextWebView.setBackgroundColor(Color.TRANSPARENT)
    }

    fun bind(description: WebViewItem) {
        val viewModel = WebViewItemViewModel(description)
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }
}

/*
 * Holds a WebViewItem's richText, read once at construction, for the rich-text layout's data
 * binding.
 */
package app.basecourse.ui

import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.course.overview.WebViewItem

class WebViewItemViewModel constructor(
    item: WebViewItem
) : ViewModel() {

    val richText = item.richText
}

/*
 * Shows a pass page's centred heading. The factory inflates the data-binding layout without
 * attaching it. bindCenterHeading then hands the model's center_heading string to setHtmlText for
 * the heading view. The stored context is not read by the bind method.
 */
package app.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NewTestbookPassCenterHeadingLayoutBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.passes.PassTitleCenterHeading
import html.HtmlUtils.setHtmlText

class PassTitleCenterHeadingViewHolder(private val context: Context, private val binding: NewTestbookPassCenterHeadingLayoutBinding)  :
    RecyclerView.ViewHolder(binding.root) {

    fun bindCenterHeading(passTitleCenterHeading: PassTitleCenterHeading) {
        // The string goes through setHtmlText rather than a plain text setter, so it is treated as
        // HTML.
        setHtmlText(binding.passCenterheading, passTitleCenterHeading.center_heading)

    }




    companion object Factory {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PassTitleCenterHeadingViewHolder {
            val binding: NewTestbookPassCenterHeadingLayoutBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.new_testbbook_pass_center_heading_layout,
                viewGroup,
                false)

            return PassTitleCenterHeadingViewHolder(context, binding)
        }
    }
}

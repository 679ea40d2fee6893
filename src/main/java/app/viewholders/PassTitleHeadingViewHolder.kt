/*
 * Shows a pass section heading, preferring HTML text from the server and falling back to a local
 * string resource; create inflates the layout and wraps it in the holder.
 */
package app.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.NewTestbookPassHeadingLayoutBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.passes.PassTitleHeading
import util.extensions.setHtmlText

class PassTitleHeadingViewHolder(private val context: Context, private val binding: NewTestbookPassHeadingLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(passesTitleHeading: PassTitleHeading){
        // An empty serverString means localString must be a valid string resource id, or getString
        // throws.
        if(passesTitleHeading.serverString.isNotEmpty()){
            binding.passesHeading.setHtmlText(passesTitleHeading.serverString)
        }else{
            binding.passesHeading.text = itemView.context.getString(passesTitleHeading.localString)
        }
    }

    companion object Factory{
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): PassTitleHeadingViewHolder {
            // Not attached to the parent, because RecyclerView adds the item view itself.
            val binding =
                DataBindingUtil.inflate<NewTestbookPassHeadingLayoutBinding>(
                    inflater,
                    R.layout.new_testbook_pass_heading_layout,
                    viewGroup,
                    false
                )
            return PassTitleHeadingViewHolder(context, binding)
        }
    }
}

/*
 * Shows one step of a pass's how-it-works list: the factory inflates the data-bound row, and bind
 * fills its image and two text lines from the resource ids carried by a HowItWorks value.
 */
package app.passes.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.passes.models.HowItWorks
import app.databinding2.HowItWorksItemBinding

class HowItWorksViewHolder(private val context: Context, private val binding: HowItWorksItemBinding)
    : RecyclerView.ViewHolder(binding.root) {

    /**
     * The model holds resource ids rather than text, so heading and subHeading are resolved to
     * strings through the stored context, and image is set as a drawable resource.
     */
    fun bind(howItWorks: HowItWorks){
        binding.image.setImageResource(howItWorks.image)
        binding.heading.text = context.getString(howItWorks.heading)
        binding.subHeading.text = context.getString(howItWorks.subHeading)
    }

    companion object HowItWorksViewHolderFactory {

        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): HowItWorksViewHolder {
            val binding = DataBindingUtil.inflate<HowItWorksItemBinding>(inflater, R.layout.passes_how_it_works_items, viewGroup, false)
            return HowItWorksViewHolder(context, binding)
        }
    }
}

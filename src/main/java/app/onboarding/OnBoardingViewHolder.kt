/*
 * Binds one OnBoarding item to its inflated item layout: heading and sub-heading text come from
 * string resource ids, and Glide loads the image asynchronously. The companion's layout id is also
 * the adapter's view type, so changing it changes both.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.studybinding.DrariRoOnBoardingItemBinding
import com.bumptech.glide.Glide
import com.dornerio.study_module.R
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding

class OnBoardingViewHolder(
        private val binding: DrariRoOnBoardingItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        val layoutResId = R.layout.study_notes_on_boarding_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): OnBoardingViewHolder {

            // attachToParent is false because RecyclerView adds the holder's view to the parent
            // itself.
            val binding = DataBindingUtil.inflate<DrariRoOnBoardingItemBinding>(
                    inflater,
                    layoutResId,
                viewGroup,
                false
            )

            return OnBoardingViewHolder(binding)
        }
    }

    fun bind(item: OnBoarding) {

        // getString needs heading and sub_heading to be valid string resource ids, or it throws
        // Resources.NotFoundException.
        binding.heading.text = itemView.context.getString(item.heading)
        binding.subHeading.text = itemView.context.getString(item.sub_heading)
        Glide.with(itemView.context).load(item.image).into(binding.image)
    }
}

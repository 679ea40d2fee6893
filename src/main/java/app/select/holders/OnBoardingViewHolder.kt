/*
 * Builds a plain onboarding row and fills it in. Inflate creates the data binding detached from
 * the parent, and bind fills the heading and sub-heading from string resource ids and loads the
 * image through Glide. Unlike the enroll row, it holds no view model and sets no click handling.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.OnBoardingBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoarding
import com.dornerio.tbapp.select.R

class OnBoardingViewHolder(private var binding: OnBoardingBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutId = R.layout.on_boarding_rv_item_view
        val factory get() = this

        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup): OnBoardingViewHolder {
            val binding = DataBindingUtil.inflate<OnBoardingBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            )
            return OnBoardingViewHolder(binding)
        }
    }

    fun bind(item: OnBoarding) {
        // getString needs resource ids in heading and sub_heading; an id that is not a string
        // resource throws Resources.NotFoundException.
        binding.headingTv.text = itemView.context.getString(item.heading)
        binding.subHeadingTv.text = itemView.context.getString(item.sub_heading)
        Glide.with(itemView.context)
            .load(item.image)
            .into(binding.imageIv)
    }
}

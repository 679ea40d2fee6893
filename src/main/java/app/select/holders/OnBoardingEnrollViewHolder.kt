/*
 * Builds the enroll-now row of the onboarding list and fills it in. The companion's inflate
 * creates the data binding without attaching it to the parent, because RecyclerView attaches item
 * views itself. It also hands over the onboarding view model, which the holder keeps. Then bind
 * sets the heading and sub-heading from string resource ids, loads the image with Glide, and
 * routes the enroll button to the view model to dismiss onboarding.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.OnBoardingEnrollBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingEnrollView
import com.dornerio.tbapp.select.R
import select.viewmodels.OnBoardingViewModel

class OnBoardingEnrollViewHolder(
    private var binding: OnBoardingEnrollBinding,
    private val viewModel: OnBoardingViewModel
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val layoutId = R.layout.tb_select_onboarding_enrollnow_item
        val factory get() = this

        /**
         * Reaches the view model through the holder passed in, so a companion function can act on
         * one row's view model; the clicked view is not read.
         */
        private fun onEnrollClicked(holder: OnBoardingEnrollViewHolder, it: View) {
            holder.viewModel.dismissOnBoarding()
        }

        fun inflate(inflater: LayoutInflater, viewGroup: ViewGroup, viewModel: OnBoardingViewModel): OnBoardingEnrollViewHolder {
            val binding = DataBindingUtil.inflate<OnBoardingEnrollBinding>(
                inflater,
                layoutId,
                viewGroup,
                false
            )
            return OnBoardingEnrollViewHolder(binding,viewModel)
        }
    }

    fun bind(item: OnBoardingEnrollView) {
        // sub_heading and heading go through getString, so they must be string resource ids, not
        // text.
        binding.subHeadingTv.text = itemView.context.getString(item.sub_heading)
        binding.headingTv.text = itemView.context.getString(item.heading)
        Glide.with(itemView.context)
                .load(item.image)
                .into(binding.imageIv)
        // Setting the listener on every bind replaces the previous one, so a recycled holder never
        // keeps an older row's click.
        binding.enrollBtn.setOnClickListener { onEnrollClicked(this, it) }
    }

}

/*
 * Shows one onboarding highlight row: a sub-heading looked up from a string resource and an image
 * loaded by Glide into the branding view. create inflates the data-bound layout without attaching
 * it to the parent.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.OnBoardingBrandingItemBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.models.testbookSelect.OnBoarding.OnBoardingHighLight
import com.dornerio.tbapp.select.R

class OnBoardingHighlightViewHolder (
    private var binding: OnBoardingBrandingItemBinding
) : RecyclerView.ViewHolder(
    binding.root
) {

    fun bind(onBoardingHighLight: OnBoardingHighLight) {
        // sub_heading is a string resource id, resolved through the item view's context.
        binding.subHeadingTv.setText(itemView.context.getString(onBoardingHighLight.sub_heading))
        // Glide is bound to the context of the root view, and whatever the image field holds is
        // passed to it unchanged.
        Glide.with(binding.root.context).load(onBoardingHighLight.image).into(binding.brandingIv);
    }

    companion object {
        private val LAYOUT_RES = R.layout.onboarding_branding_item

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): OnBoardingHighlightViewHolder {
            return OnBoardingHighlightViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    viewGroup,
                    false
                )
            )
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }
    }

}

/*
 * Builds a RecyclerView row that shows a search-results heading. create inflates the data-bound
 * layout into a holder, and bind puts the query into a localized template and sets the title's
 * bottom margin.
 */
package onboarding.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.resource_module.R
import databinding.OnboardingSubtitleItemBinding

class OnboardingSubtitleViewHolder(
    private val context: Context,
    private val binding: OnboardingSubtitleItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Casts the view's layout params to margin params, so the parent must supply
     * MarginLayoutParams or the cast throws; assigning them back makes the view request a new
     * layout.
     */
    private fun setViewMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        (view.getLayoutParams() as ViewGroup.MarginLayoutParams).apply {
            setMargins(left, top, right, bottom)
            view.layoutParams = this
        }
    }

    fun bind(searchSubtitle: SearchQuery) {
        val currentText = itemView.context.getString(R.string.search_results_x)
        // Replaces every {query} in the template, so a query of "physics" appears wherever the
        // placeholder sits; a template without the placeholder is shown unchanged.
        binding.onboardingSubcategoryTitleTv.text =  currentText.replace("{query}",searchSubtitle.query)
        // setMargins takes pixels, so this is 32 raw pixels and is not scaled by screen density.
        setViewMargins(binding.onboardingSubcategoryTitleTv,0,0,0,32)
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): OnboardingSubtitleViewHolder {
            val binding = DataBindingUtil.inflate<OnboardingSubtitleItemBinding>(inflater, com.dornerio.tbapp.onboarding.R.layout.onboarding_subtitle_item, viewGroup, false)
            return OnboardingSubtitleViewHolder(context, binding)
        }
    }
}

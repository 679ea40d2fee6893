/*
 * Holds a data-bound header row and copies a HeaderTitle's title into its text view; Factory
 * inflates the given layout without attaching it and leaves attachment to the RecyclerView.
 */
package testseries.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.HeaderTitleBinding
import com.dornerio.tbapp.android.ui.activities.zalroRio.data.models.HeaderTitle

class HeaderTitleViewHolder(
    private val binding: HeaderTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(title: HeaderTitle) {
        binding.tvHeaderTitle.text = title.title
    }

    companion object Factory {
        /**
         * layoutId must name a layout whose generated binding is HeaderTitleBinding, or the
         * inflated binding cannot be typed as one.
         */
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup,
            @LayoutRes layoutId: Int
        ): HeaderTitleViewHolder = DataBindingUtil.inflate<HeaderTitleBinding>(
            inflater, layoutId, parent, false
        ).let {
            HeaderTitleViewHolder(it)
        }
    }
}

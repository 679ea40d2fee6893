/*
 * Shows a divider row between sections of the chapter analysis list. bind carries no data and only
 * makes the included divider view visible. The companion inflates the divider layout whose id
 * ChapterAnalysisAdapter uses as the view type.
 */
package app.testanalysis.strengths

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DividerItemBinding
import com.dornerio.tbapp.test.R

class DividerViewHolder(
    private val context: Context,
    private val binding: DividerItemBinding,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind() {
        binding.apply {
            // Visibility is set explicitly on every bind, so the row does not depend on the
            // visibility declared in the layout.
            dividerContainer.divider.visibility = View.VISIBLE
        }
    }

    companion object {
        @LayoutRes
        private val layoutId =
            R.layout.item_test_analysis_divider_item

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): DividerViewHolder {
            val binding: DividerItemBinding =
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutId(),
                    parent,
                    false
                )
            return DividerViewHolder(context, binding)
        }

        @LayoutRes
        fun getLayoutId() = layoutId
    }


}

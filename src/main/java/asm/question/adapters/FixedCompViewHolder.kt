/*
 * Shows an image from item.imageUrl in questionIv and opens a zoom dialog of item.rawData on a
 * throttled tap. The dialog is shown through the fragment manager of the hosting
 * ASMTestQuestionActivity. create inflates item_fixed_comp_layout and wraps the binding.
 */
package asm.question.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFixedCompBinding
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.models.tests.asm.customClasses.ASMFixedComp
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.asm.activity.ASMTestQuestionActivity
import zoom.TestContentDialogs

class FixedCompViewHolder(
    private val binding: ItemFixedCompBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: ASMFixedComp) {
        app.ui.util.ImageUtils.ImageLoader.load(itemView.context, binding.questionIv, item.imageUrl)

        // The tap casts itemView's context to ASMTestQuestionActivity. Inflating this holder under
        // any other context makes that cast throw.
        binding.questionIv.setThrottledClickListener {
            TestContentDialogs.zoom.newInstance(
                item.rawData,
                true
            )
                .show((itemView.context as ASMTestQuestionActivity).supportFragmentManager, "ZoomTestContentDialogFragment")
        }
    }

    companion object {

        val layoutRes: Int
            get() = R.layout.item_fixed_comp_layout

        /**
         * The view is inflated with attachToParent false, so viewGroup supplies only layout
         * parameters.
         */
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): FixedCompViewHolder {
            val binding = DataBindingUtil.inflate<ItemFixedCompBinding>(
                inflater, layoutRes, viewGroup, false
            )

            return FixedCompViewHolder(binding)
        }
    }
}

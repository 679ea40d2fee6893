/*
 * Shows a section heading whose text comes from a string resource id and whose look comes from a
 * text appearance style id, both carried by the model. create inflates the layout and wraps it,
 * and bind only reads the model.
 */
package app.masterclass.ui2

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.databinding.ItemHeadingHolderBinding
import com.dornerio.tbapp.masterclass.R
import com.dornerio.tbapp.models.masterclassmodule.HeadingModel

class HeadingViewHolder(private var context: Context, private val binding: ItemHeadingHolderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: HeadingModel) {
        // headingTitle is used as a string resource id, so it must name an existing string.
        binding.headingText.text = context.getString(item.headingTitle)
        // setTextAppearance(int) exists from API 23 (M), and older devices use the overload that
        // also takes a Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.headingText.setTextAppearance(item.style)
        } else {
            binding.headingText.setTextAppearance(context, item.style)
        }
    }

    companion object factory {
        @get:JvmName("layoutIdValue")
        val layoutId: Int get() = getLayoutId()

        @LayoutRes
        fun getLayoutId(): Int {
            return R.layout.item_heading_holder
        }

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): HeadingViewHolder {
            val binding =
                DataBindingUtil.inflate<ItemHeadingHolderBinding>(inflater, getLayoutId(), parent, false)
            return HeadingViewHolder(context, binding)
        }
    }
}

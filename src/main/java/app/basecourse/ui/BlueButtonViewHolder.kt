/*
 * Shows one blue call-to-action button in a RecyclerView row. create inflates the item layout
 * through data binding, and bind sets the button label from the view type's getCta. A click is not
 * handled here: it posts a ViewClickedEvent carrying the bound view type on the default EventBus,
 * and subscribers there decide what happens.
 */
package app.basecourse.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBlueButtonBinding
import de.greenrobot.event.EventBus
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.BlueButtonViewType
import com.dornerio.tbapp.models.ViewClickedEvent

class BlueButtonViewHolder(
    private var context: Context,
    private val binding: ItemBlueButtonBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(blueButtonViewType: BlueButtonViewType) {
        val cta = blueButtonViewType.getCta(context)
        binding.button.apply {
            text = cta
            // The listener is replaced on every bind, so a recycled holder reports the view type
            // it was last bound to.
            setOnClickListener { button ->
                onButtonClicked(blueButtonViewType,button)
            }
        }
    }

    companion object {
        @LayoutRes
        val layoutRes = R.layout.item_blue_button

        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): BlueButtonViewHolder {
            val binding = DataBindingUtil.inflate<ItemBlueButtonBinding>(
                inflater,
                layoutRes,
                parent,
                false
            )
            return BlueButtonViewHolder(context, binding)
        }

        private fun onButtonClicked(blueButtonViewType: BlueButtonViewType , view: View) {
            EventBus.getDefault().post(ViewClickedEvent(blueButtonViewType))
        }
    }
}

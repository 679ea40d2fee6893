/*
 * Shows one report option as a checkbox row and announces selections over the default EventBus.
 * create inflates the row, and bind sets the label and checked state before wiring the listener.
 * Only a check posts an event, never an uncheck.
 */
package app.reportvideo

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemReportVideoBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.courseVideo.reportVideo.firebaseOptions.OptionsItem
import de.greenrobot.event.EventBus

class OptionViewHolder(private val binding: ItemReportVideoBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): OptionViewHolder {
            val binding = DataBindingUtil.inflate<ItemReportVideoBinding>(
                inflater,
                R.layout.item_report_video_item,
                viewGroup,
                false
            )
            return OptionViewHolder(binding)
        }

        /**
         * Posts a copy with checked set to true, so subscribers receive the selected option.
         * Unchecking posts nothing.
         */
        private fun onOptionChecked(options: OptionsItem, button: CompoundButton, isChecked: Boolean) {
            if (isChecked) {
                EventBus.getDefault().post(options.copy(checked = isChecked))
            }
        }
    }

    fun bind(options: OptionsItem) {
        binding.checkBox.text = options.option
        // The listener is cleared first so that setting isChecked below does not fire the previous
        // item's listener when this holder is recycled.
        binding.checkBox.setOnCheckedChangeListener(null)
        // Both branches amount to isChecked = options.checked.
        if(options.checked){
            binding.checkBox.isChecked = options.checked
        }else{
            binding.checkBox.isChecked = false
        }
        binding.checkBox.setOnCheckedChangeListener { button, isChecked ->
            onOptionChecked(options, button, isChecked)
        }
    }

}

/*
 * Displays one report option in a RecyclerView row and keeps its highlight state in the holder
 * rather than in the data item. create inflates the item_report_question layout. bind picks the
 * option text for the device language, hides the divider on the last option, restores the
 * unhighlighted style and installs a click handler. Each click flips selected, swaps background,
 * icon and text colour, then passes the option's English value to the listener.
 */
package app.reportquestion.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.reportquestion.adapter.ReportQuestionClickListener
import app.ui.util.ThemeUtils
import app.ui.util.setDebouncedClickListener
import binding.ItemReportQuestionBinding
import com.dornerio.tbapp.models.tests.asm.customClasses.ReportQuestionData
import com.dornerio.tbapp.resource_module.R

class ReportOptionSelectableViewHolder(val binding: ItemReportQuestionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Companion factory, so callers build holders without an instance and always get the same
     * layout.
     */
    companion object FACTORY {
        fun getLayoutRes(): Int {
            return LAYOUT_ID
        }

        /**
         * Inflates with attachToRoot false, leaving the RecyclerView to add the row to its parent.
         */
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ReportOptionSelectableViewHolder {
            val binding: ItemReportQuestionBinding = DataBindingUtil.inflate(
                inflater, getLayoutRes(),
                viewGroup, false
            )

            return ReportOptionSelectableViewHolder(binding)
        }

        private val LAYOUT_ID = com.dornerio.tbapp.ui.R.layout.item_report_question
    }

    /**
     * true means the next click applies the highlighted style and flips this to false. bind
     * resets it and the default style, so a recycled holder starts unhighlighted.
     */
    var selected: Boolean = true


    fun bind(
        item: ReportQuestionData,
        clickListener: ReportQuestionClickListener?
    ) {
        // Only the language part of the primary locale is used, so a locale such as fr-CA looks up
        // the key "fr" in optionLanguageMap.
        val languageCode = itemView.context.resources.configuration.locale.language

        // The cast throws if the map holds a non-String for this key; a missing key, null or empty
        // text falls back to englishValue.
        val optionText = item.optionLanguageMap[languageCode] as String?
        if (optionText.isNullOrEmpty()) {
            binding.optionText.text = item.englishValue
        } else {
            binding.optionText.text = optionText
        }

        if (item.isLastOption) {
            binding.divider.visibility = View.GONE
        } else {
            binding.divider.visibility = View.VISIBLE
        }

        selected = true
        binding.optionText.setTextColor(
            ThemeUtils.getThemeColor(itemView.context, R.attr.color_textPrimary)
        )
        binding.root.setBackgroundColor(
            ThemeUtils.getThemeColor(itemView.context, R.attr.color_appSecondaryBackground)
        )
        binding.icon.setImageDrawable(
            ContextCompat.getDrawable(
                itemView.context,
                ThemeUtils.getThemeResourceId(itemView.context, R.attr.ic_report)
            )
        )


        // The handler captures this bind's item and listener; rebinding replaces it, so a reused
        // row reports its current option.
        binding.root.setDebouncedClickListener {
            selected = if (selected) {
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.grayish_blue
                    )
                )
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_danger
                    )
                )
                binding.optionText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.black
                    )
                )
                // The if expression's last value becomes the new selected: false after
                // highlighting, true after restoring the default.
                false
            } else {
                binding.optionText.setTextColor(
                    ThemeUtils.getThemeColor(itemView.context, R.attr.color_textPrimary)
                )
                binding.root.setBackgroundColor(
                    ThemeUtils.getThemeColor(itemView.context, R.attr.color_appSecondaryBackground)
                )
                binding.icon.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        ThemeUtils.getThemeResourceId(itemView.context, R.attr.ic_report)
                    )
                )
                true
            }
            // Runs after either branch, so the listener gets the English value when the row is
            // highlighted and again when it is unhighlighted; two clicks send the same value
            // twice.
            clickListener?.onNoteEntered(item.englishValue)
        }
    }
}

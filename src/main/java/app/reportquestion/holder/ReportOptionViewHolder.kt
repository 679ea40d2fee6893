/*
 * Displays one report option whose highlight comes entirely from the data item's isClicked flag.
 * bind sets the localized text and the divider, then styles the row from isClicked. A click only
 * forwards the item to the listener's onQuestionClicked and does not restyle anything. The row's
 * look therefore changes only when the adapter rebinds it after isClicked has been updated.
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

class ReportOptionViewHolder(private val binding: ItemReportQuestionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object FACTORY {
        fun getLayoutRes(): Int {
            return LAYOUT_ID
        }

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ReportOptionViewHolder {
            val binding: ItemReportQuestionBinding = DataBindingUtil.inflate(
                inflater, getLayoutRes(),
                viewGroup, false
            )

            return ReportOptionViewHolder(binding)
        }

        private val LAYOUT_ID = com.dornerio.tbapp.ui.R.layout.item_report_question
    }

    /**
     * Sets background, icon and text colour on both paths, so a reused holder keeps nothing from a
     * previous item: grayish_blue, ic_danger and black when clicked, theme attributes otherwise.
     */
    private fun updateSelectionStyle(data: ReportQuestionData) {
        if (data.isClicked) {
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
        }
    }

    fun bind(
        item: ReportQuestionData,
        clickListener: ReportQuestionClickListener
    ) {

        val languageCode = itemView.context.resources.configuration.locale.language

        // Looks up the device language code, such as "de". A missing, null or empty entry shows
        // englishValue instead, and a non-String value makes the cast throw.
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

        // Styling is applied on every bind, so the way to show a change is to update isClicked and
        // rebind this position.
        updateSelectionStyle(item)

        binding.root.setDebouncedClickListener {
            onOptionClicked(item, clickListener)
        }
    }

    /**
     * Passes the item unchanged; it neither flips isClicked nor restyles the row.
     */
    fun onOptionClicked(
        item: ReportQuestionData,
        clickListener: ReportQuestionClickListener
    ) {
        clickListener.onQuestionClicked(item)
    }
}
